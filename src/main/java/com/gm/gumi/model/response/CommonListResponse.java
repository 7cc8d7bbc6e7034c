/*
 * Generic paged-list wrapper, where getResult().getData() yields the items. Either call may return
 * null, because nothing in this class ever sets result or data.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import java.util.List;

/**
 * 分页列表返回：result = {"data":[T..]}
 * @param <T> 列表项类型
 */
public class CommonListResponse<T> extends BaseModel {

    private ResultBean<T> result;

    public ResultBean<T> getResult() {
        return result;
    }

    public static class ResultBean<T> {
        private List<T> data;

        public List<T> getData() {
            return data;
        }
    }
}
