/*
 * Generic wrapper holding a success flag, error messages and a result of type T. Unlike the
 * entities, it does not implement Serializable.
 */
package com.gm.gumi.model.entity;

import java.util.List;

/**
 * 业务结果：{"success":..,"errors":[..],"result":T}
 * @param <T> result 的类型
 */
public class CommonResult<T> {

    private boolean success;
    //失败原因
    private List<String> errors;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getErrors() {
        return errors;
    }

    public T getResult() {
        return result;
    }
}
