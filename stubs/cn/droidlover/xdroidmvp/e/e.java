// Stand-in for XDroidMvp's VDelegateBase (cn.droidlover.xdroidmvp.e.e), written from its callers.
package cn.droidlover.xdroidmvp.e;

import android.content.Context;

/**
 * The lifecycle delegate that the base screens keep. It holds its host's context until the host
 * is destroyed.
 */
public class e implements d {

    private Context context;

    private e(Context context) {
        this.context = context;
    }

    public static d a(Context context) {
        return new e(context);
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        context = null;
    }
}
