/*
 * Describes one beginner task shown to a user: an id from the ID_ constants, integer resource ids
 * for its picture, title, message and button text, and a done flag. Tasks are built either with
 * the full constructor or with the no-arg constructor plus setters. Equality and hashing use only
 * the id. Two tasks with the same id but different text or done state therefore count as the same
 * element in a set or map.
 */
package com.gm.gumi.model.entity;

/**
 *
 * 新手任务实体类.
 *
 */

public class NewbieTask extends BaseEntity{
    /**
     * 注册
     */
    public static final int ID_REGISTER = 1;
    /**
     * 实名
     */
    public static final int ID_REAL_NAME = 2;
    /**
     * 绑卡
     */
    public static final int ID_FIRST_BIND_BANK_CARD = 3;
    /**
     * 首充
     */
    public static final int ID_FIRST_TOP_UP = 4;
    /**
     * 首单
     */
    public static final int ID_FIRST_TRADE = 5;
    /**
     * 免费试用版
     */
    public static final int ID_FREE_TRADE = 6;
    /**
     * 推荐
     */
    public static final int ID_POPULARIZE = 7;

    /**
     * Expected to hold one of the ID_ constants above, 1 through 7. It also serves directly as the
     * hash code.
     */
    private int id;
    private int drawableId;
    private int nameStrId;
    private int messageStrId;
    private int btnStrId;
    private boolean done;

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

    public int getMessageStrId() {
        return messageStrId;
    }

    public void setMessageStrId(int messageStrId) {
        this.messageStrId = messageStrId;
    }

    public int getBtnStrId() {
        return btnStrId;
    }

    public void setBtnStrId(int btnStrId) {
        this.btnStrId = btnStrId;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public NewbieTask() {
    }

    public NewbieTask(int id, int drawableId, int nameStrId, int messageStrId, int btnStrId, boolean done) {
        this.id = id;
        this.drawableId = drawableId;
        this.nameStrId = nameStrId;
        this.messageStrId = messageStrId;
        this.btnStrId = btnStrId;
        this.done = done;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null or for a different runtime class. When o is this same object the
        // check falls through, and the id comparison then trivially succeeds.
        if (this != o && (o == null || getClass() != o.getClass()))
            return false;
        NewbieTask that = (NewbieTask) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, which is consistent with equals comparing ids only; for
        // example, a task with ID_FIRST_TOP_UP hashes to 4.
        return id;
    }
}
