// Stand-in for XDroidMvp's ILFactory (cn.droidlover.xdroidmvp.c.b), written from its callers.
package cn.droidlover.xdroidmvp.c;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/**
 * Gives the image loader, which loads through Glide.
 */
public class b {

    private static final c LOADER = new GlideLoader();

    public static c a() {
        return LOADER;
    }

    private static class GlideLoader implements c {

        @Override
        public void a(ImageView target, String url, c.a options) {
            Glide.with(target).load(url).into(target);
        }

        @Override
        public void a(ImageView target, File file, c.a options) {
            // The same path may be written again, so the file's time is part of the cache key.
            Glide.with(target)
                    .load(file)
                    .apply(RequestOptions.signatureOf(new ObjectKey(file.lastModified())))
                    .into(target);
        }
    }
}
