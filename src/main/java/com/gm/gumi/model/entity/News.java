/*
 * News list item: title, image url, time text, detail page url and an int type whose values are
 * not defined in this class.
 */
package com.gm.gumi.model.entity;

/**
 * 资讯
 */
public class News extends BaseEntity {

    private String title;
    private String imageUrl;
    private String time;
    private String detailUrl;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getType() {
        return type;
    }
}
