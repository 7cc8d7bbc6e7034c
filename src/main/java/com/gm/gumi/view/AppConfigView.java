/*
 * Extends b with one onSuccess callback that carries an AppConfigInfo plus a cache flag, code and
 * message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.entity.AppConfigInfo;

public interface AppConfigView<P> extends b<P> {

    void onSuccess(boolean isFromCache, int code, String msg, AppConfigInfo response);

}
