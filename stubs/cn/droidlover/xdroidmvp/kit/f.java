// Stand-in for XDroidMvp's app check (cn.droidlover.xdroidmvp.kit.f), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.pm.PackageManager;

import com.gm.gumi.App;

public class f {

    /** Whether the app with this package name is installed. */
    public static boolean a(String packageName) {
        try {
            App.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
