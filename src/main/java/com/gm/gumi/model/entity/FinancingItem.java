/*
 * Entry tile for a financing type, built in app code from a type, an icon and a background
 * drawable resource id, a title and a message. It has no setters, so a tile never changes after
 * construction.
 */
package com.gm.gumi.model.entity;

/**
 * 配资类型入口
 */
public class FinancingItem extends BaseEntity {

    private int type;
    private int drawableResId;
    private int bgResId;
    private String title;
    private String message;

    public FinancingItem(int type, int drawableResId, int bgResId, String title, String message) {
        this.type = type;
        this.drawableResId = drawableResId;
        this.bgResId = bgResId;
        this.title = title;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getBgResId() {
        return bgResId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
