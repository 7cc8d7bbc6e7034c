package com.gm.gumi.model.entity;

/**
 * 银行卡
 */
public class BankCard extends BaseEntity {

    private int id;
    //银行名称
    private String name;
    //显示名，如 工商银行(尾号1234)
    private String displayName;
    /**
     * Mutable selection state, changed through setChecked.
     */
    private boolean checked;

    public BankCard() {
    }

    /**
     * Leaves displayName null, so cards built here return null from getDisplayName.
     */
    public BankCard(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
