/*
 * Holds only the url of the online customer service page.
 */
package com.gm.gumi.model.entity;

/**
 * 在线客服
 */
public class OnlineCustomerServer extends BaseEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
