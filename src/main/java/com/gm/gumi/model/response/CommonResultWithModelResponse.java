package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;

/**
 * result 直接是数据对象的返回
 * @param <T> result 的类型
 */
public class CommonResultWithModelResponse<T> extends BaseModel {

    private T result;

    public T getResult() {
        return result;
    }
}
