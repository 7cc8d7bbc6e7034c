/*
 * Extends the raw LoadingView with onModelResult, which passes a BaseModel plus a cache flag, code
 * and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.BaseModel;

public interface ModelView extends LoadingView {

    void onModelResult(boolean isFromCache, int code, String msg, BaseModel model);

}
