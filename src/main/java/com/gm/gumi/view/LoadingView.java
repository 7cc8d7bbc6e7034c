/*
 * Extends b with onLoading, which receives only the cache flag and no code or message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

public interface LoadingView<P> extends b<P> {

    void onLoading(boolean isFromCache);

}
