/*
 * Adds a second result channel carrying a position and an int read result.
 */
package com.gm.gumi.callback;

/**
 * 扩展结果回调接口
 */
public interface ExtendedResultCallback extends ResultCallback {
    void onExtendedResult(int position, int readResult);
}
