/*
 * Carousel slide holding an image url, a title and the url of the page it links to.
 */
package com.gm.gumi.model.entity;

/**
 * 轮播图
 */
public class GMBanner extends BaseEntity {

    private String imageUrl;
    private String title;
    private String detailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
