/*
 * Single-method callback that hands a listener one int index.
 */
package com.gm.gumi.callback;

/**
 * 索引的通用回调接口
 */
public interface IndexCallback {
    void onIndexResult(int index);
}
