/*
 * Holds VIP risk-certification state: two int status codes, a status text and remark, and URLs for
 * front, back, handheld and video ID uploads. All of it is read-only here.
 */
package com.gm.gumi.model.entity;

/**
 * VIP风险认证信息
 */
public class VipRiskCertificationInfo extends BaseEntity {

    private int status;
    /**
     * Stored independently of status, so the two codes must be checked separately.
     */
    private int uploadStatus;
    private String statusName;
    private String remark;
    private String idFrontUrl;
    private String idBackUrl;
    private String idHandUrl;
    private String idVideoUrl;

    public int getStatus() {
        return status;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public String getIdBackUrl() {
        return idBackUrl;
    }

    public String getIdHandUrl() {
        return idHandUrl;
    }

    public String getIdVideoUrl() {
        return idVideoUrl;
    }
}
