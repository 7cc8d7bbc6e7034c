/*
 * Extends the raw LoadingView with onModelResult2, which passes a BaseModel plus a cache flag,
 * code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.BaseModel;

public interface ModelFailView extends LoadingView {

    void onModelResult2(boolean isFromCache, int code, String msg, BaseModel model);

}
