// Stand-in for XDroidMvp's activity launcher (cn.droidlover.xdroidmvp.kit.e), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.Intent;

public class e {

    /** Starts the activity class from context. */
    public static void a(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
