// Stand-in for XDroidMvp's storage helper (cn.droidlover.xdroidmvp.kit.p), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.os.Environment;

public class p {

    /** Whether external storage is mounted. */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root, ending in "/". */
    public static String b() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
