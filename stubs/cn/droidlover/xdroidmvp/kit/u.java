// Stand-in for XDroidMvp's hint helper (cn.droidlover.xdroidmvp.kit.u), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.widget.Toast;

import com.gm.gumi.App;

public class u {

    /** Shows the hint text briefly. */
    public static void a(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
