// Stand-in for XDroidMvp's Router (cn.droidlover.xdroidmvp.f.a), written from its callers.
package cn.droidlover.xdroidmvp.f;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds an Intent from an activity to a target class and starts it, for a result when a request
 * code was given.
 */
public class a {

    private final Activity from;
    private final Intent intent = new Intent();
    private Class<?> to;
    private int requestCode = -1;

    private a(Activity from) {
        this.from = from;
    }

    public static a a(Activity from) {
        return new a(from);
    }

    /** Target activity. */
    public a a(Class<?> to) {
        this.to = to;
        return this;
    }

    public a a(Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return this;
    }

    /** Starts for a result with this request code. */
    public a a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public a a(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public a a(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public a a(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public a a(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Starts the target. */
    public void a() {
        intent.setClass(from, to);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
