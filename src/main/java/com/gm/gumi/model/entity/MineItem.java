/*
 * Describes one entry of the "mine" menu: a fixed id from the constants below plus drawable and
 * string resource ids. equals and hashCode use only the id. Two items with the same id but
 * different icons or names therefore count as equal, and collection lookups match by id alone.
 */
package com.gm.gumi.model.entity;

/**
 * “我的”里的item实体类
 */

public class MineItem extends BaseEntity {
    /**
     * The ids run from 1 to 10 and must stay distinct, since equality depends on them alone.
     */
    public static final int ID_MY_TRADE = 1;//我的交易
    public static final int ID_MY_LUCKY_RED_PACKAGE = 2;//我的幸运红包
    public static final int ID_DISCOUNT_COUPONS = 3;//折扣券
    public static final int ID_GIFT_COUPONS = 4;//满减券
    public static final int ID_FUND_DETAIL = 5;//资金明细
    public static final int ID_POPULARIZE = 6;//推广信息
    public static final int ID_BACKSTAGE_MANAGEMENT = 7;//后台管理
    public static final int ID_POPULARIZE_MANAGEMENT = 8;//推广管理
    public static final int ID_SETTING = 9;//设置
    public static final int ID_ABOUT_US = 10;//关于我们

    private int id;
    private int drawableId;
    private int nameStrId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getNameStrId() {
        return nameStrId;
    }

    public void setNameStrId(int nameStrId) {
        this.nameStrId = nameStrId;
    }

    public MineItem() {
    }

    public MineItem(int id, int drawableId, int nameStrId) {
        this.id = id;
        this.drawableId = drawableId;
        this.nameStrId = nameStrId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MineItem item = (MineItem) o;

        // Because of the getClass check, a subclass instance never equals a MineItem, even with
        // the same id.
        return id == item.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
