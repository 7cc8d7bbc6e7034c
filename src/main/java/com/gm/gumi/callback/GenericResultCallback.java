/*
 * Result callback carrying a position, type, code and typed data.
 */
package com.gm.gumi.callback;

/**
 * 泛型结果回调接口
 */
public interface GenericResultCallback<T> {
    void onGenericResult(int position, int type, int code, T data);
}
