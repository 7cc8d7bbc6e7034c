/*
 * Article list item with a title, a cover image address, the publish time as text and the url of
 * its detail page.
 */
package com.gm.gumi.model.entity;

/**
 * 文章
 */
public class Article extends BaseEntity {

    private String title;
    private String image1Src;
    private String publishTime;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public String getImage1Src() {
        return image1Src;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
