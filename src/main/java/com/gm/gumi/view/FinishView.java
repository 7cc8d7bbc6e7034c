/*
 * Extends b with an onFinish callback that, unlike most callbacks here, takes no arguments.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

public interface FinishView<P> extends b<P> {

    void onFinish();

}
