// Stand-in for XDroidMvp's toast helper (cn.droidlover.xdroidmvp.kit.d), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.widget.Toast;

import com.gm.gumi.App;

/**
 * Toasts on the application context: a() short, b() long.
 */
public class d {

    public static void a(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void a(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void b(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void b(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
