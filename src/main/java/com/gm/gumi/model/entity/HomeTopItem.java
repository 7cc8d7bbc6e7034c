/*
 * Home-screen shortcut built in app code from a drawable resource id, a title, a detail page url
 * and an int type. Its fields are fixed after construction because there are no setters.
 */
package com.gm.gumi.model.entity;

/**
 * 首页顶部入口
 */
public class HomeTopItem extends BaseEntity {

    private int drawableResId;
    private String title;
    private String detailUrl;
    private int type;

    public HomeTopItem(int drawableResId, String title, String detailUrl, int type) {
        this.drawableResId = drawableResId;
        this.title = title;
        this.detailUrl = detailUrl;
        this.type = type;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getType() {
        return type;
    }
}
