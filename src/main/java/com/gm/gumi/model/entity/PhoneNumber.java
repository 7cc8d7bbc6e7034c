/*
 * Phone number option whose checked flag marks the selected entry in a list and is changed through
 * setChecked.
 */
package com.gm.gumi.model.entity;

/**
 * 手机号选项
 */
public class PhoneNumber extends BaseEntity {

    private String phoneNumber;
    private boolean checked;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
