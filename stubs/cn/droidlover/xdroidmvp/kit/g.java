// Stand-in for XDroidMvp's crop intent helper (cn.droidlover.xdroidmvp.kit.g), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class g {

    /** An intent for the system crop screen that reads source and writes a JPEG to dest. */
    public static Intent a(Uri source, Uri dest) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
