/*
 * Base for risk-control requests. It holds one protected flag saying whether auditing applies to
 * the request; the flag defaults to false, and subclasses can set it directly.
 */
package com.gm.gumi.model.reqest;

/**
 *
 * 风控请求基础实体类.
 *
 */

public class RiskCertificationBaseRequest {
    /**
     * 是否对该请求启用风控
     */
    protected boolean IsApplyAudit;

    /**
     * The accessors are named isApplyAudit and setApplyAudit, although the field is named
     * IsApplyAudit.
     */
    public boolean isApplyAudit() {
        return IsApplyAudit;
    }

    public void setApplyAudit(boolean applyAudit) {
        IsApplyAudit = applyAudit;
    }

    public RiskCertificationBaseRequest() {
    }

    public RiskCertificationBaseRequest(boolean applyAudit) {
        IsApplyAudit = applyAudit;
    }
}
