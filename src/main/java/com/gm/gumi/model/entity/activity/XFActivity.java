/*
 * One entry of the activity area: an int type and an int drawableId, both fixed by the constructor
 * and only read afterwards.
 */
package com.gm.gumi.model.entity.activity;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 活动专区的活动
 */
public class XFActivity extends BaseEntity {

    private int type;
    private int drawableId;

    public XFActivity(int type, int drawableId) {
        this.type = type;
        this.drawableId = drawableId;
    }

    public int getType() {
        return type;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
