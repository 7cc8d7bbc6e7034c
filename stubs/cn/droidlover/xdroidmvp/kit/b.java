// Stand-in for XDroidMvp's KnifeKit (cn.droidlover.xdroidmvp.kit.b), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * View binding through ButterKnife.
 */
public class b {

    public static Unbinder a(Activity target) {
        return ButterKnife.bind(target);
    }

    public static Unbinder a(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
