/*
 * Pairs one date string with whether the user signed in on that day. The date is kept as text,
 * with no parsing or format check.
 */
package com.gm.gumi.model.entity.activity;

import com.gm.gumi.model.entity.BaseEntity;

/**
 *
 * 签到日期实体类.
 *
 */

public class SignInDate extends BaseEntity {
    /**
     * Defaults to false, so an instance built with the no-arg constructor reads as not signed in.
     */
    private boolean signedIn;

    private String date;

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SignInDate() {
    }

    public SignInDate(boolean signedIn, String date) {
        this.signedIn = signedIn;
        this.date = date;
    }
}
