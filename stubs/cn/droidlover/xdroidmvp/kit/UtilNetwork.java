// Stand-in for XDroidMvp's UtilNetwork (cn.droidlover.xdroidmvp.kit.UtilNetwork), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gm.gumi.App;

public class UtilNetwork {

    /** Whether a network connection is up. */
    public static boolean a() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
