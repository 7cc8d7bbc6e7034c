/*
 * Describes a newer release: its version code and name, release notes, download link and whether
 * the update is mandatory.
 */
package com.gm.gumi.model.entity;

/**
 * 升级信息
 */
public class AppUpdateInfo extends BaseEntity {

    private int versionCode;
    private String versionName;
    //更新说明
    private String updateInfo;
    private String downloadUrl;
    //是否强制更新
    private boolean forcedUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }
}
