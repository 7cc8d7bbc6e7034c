/*
 * Base result callback, which ExtendedResultCallback extends with onExtendedResult.
 */
package com.gm.gumi.callback;

/**
 * 结果的通用回调接口
 */
public interface ResultCallback {
    void onResult(int position, boolean success, int code, String msg, Object successData);
}
