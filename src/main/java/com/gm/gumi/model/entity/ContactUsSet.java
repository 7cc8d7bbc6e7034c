/*
 * Pairs the contact-us details with the online customer service details. It is a plain holder with
 * only getters and setters.
 */
package com.gm.gumi.model.entity;

/**
 * 联系我们 数据类
 */

public class ContactUsSet {
    private ContactUs contactUs;
    private OnlineCustomerServer onlineCustomerServer;

    public ContactUs getContactUs() {
        return contactUs;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public OnlineCustomerServer getOnlineCustomerServer() {
        return onlineCustomerServer;
    }

    public void setOnlineCustomerServer(OnlineCustomerServer onlineCustomerServer) {
        this.onlineCustomerServer = onlineCustomerServer;
    }
}
