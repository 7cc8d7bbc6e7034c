// Stand-in for XDroidMvp's permission helper (cn.droidlover.xdroidmvp.kit.n), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class n {

    /** Asks for one permission; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
