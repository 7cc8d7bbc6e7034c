/*
 * Response whose result is a list of GMBanner entries, held directly on a BaseModel subclass
 * instead of a shared typed result base.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.entity.GMBanner;

import java.util.List;

public class GetBannerResponse extends BaseModel {

    private List<GMBanner> result;


    public List<GMBanner> getResult() {
        return result;
    }

    public void setResult(List<GMBanner> result) {
        this.result = result;
    }
}
