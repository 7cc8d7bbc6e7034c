/*
 * A user the current user has referred, with real name, registration time and totalGuerdonMonery,
 * all as text.
 */
package com.gm.gumi.model.entity;

/**
 * 我推广的用户
 */
public class MyPopularizeUser extends BaseEntity {

    private String realName;
    private String registrationTime;
    private String totalGuerdonMonery;

    public String getRealName() {
        return realName;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getTotalGuerdonMonery() {
        return totalGuerdonMonery;
    }
}
