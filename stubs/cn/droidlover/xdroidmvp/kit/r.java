// Stand-in for XDroidMvp's ScreenKit (cn.droidlover.xdroidmvp.kit.r), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

public class r {

    /** Screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
