/*
 * Base for replies with two status levels: BaseModel's outer status and a nested CommonResult.
 * Success and message come from the nested result when it is present, while the code always stays
 * the outer one.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.entity.CommonResult;

import java.util.List;

/**
 * 返回出现两个业务Result类型时用的基类，某些返回中会有code/success和result/isSuccess两种
 * @param <T> result中response的类型
 */
public class CommonDoubleResultWithModelResponse<T> extends BaseModel {

    private CommonResult<T> result;

    public CommonResult<T> getResult() {
        return result;
    }

    public void setResult(CommonResult result) {
        this.result = result;
    }

    @Override
    public boolean isSuccess() {
        return result != null ? result.isSuccess() : super.isSuccess();
    }

    @Override
    public int getCode() {
        return super.getCode();
    }

    @Override
    public String getMessage() {
        // Example: errors ["a","b"] gives "a"; a null result, null list or empty list falls back
        // to the outer message.
        if (result != null) {
            List<String> errors = result.getErrors();
            if (errors != null && !errors.isEmpty()) {
                return errors.get(0);
            }
        }
        return super.getMessage();
    }
}
