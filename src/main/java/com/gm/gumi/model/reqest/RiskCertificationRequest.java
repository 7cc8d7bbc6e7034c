/*
 * A risk-control request that adds an audit item type code and the content to audit on top of the
 * inherited audit flag.
 */
package com.gm.gumi.model.reqest;

/**
 *
 * 风控认证请求实体类.
 *
 */

public class RiskCertificationRequest extends RiskCertificationBaseRequest{
    /**
     * 审核项类型
     */
    private int Type;
    /**
     * 审核内容
     */
    private String Objectname;

    /**
     * Type defaults to 0 and Objectname to null when the no-arg constructor is used.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getObjectname() {
        return Objectname;
    }

    public void setObjectname(String objectname) {
        Objectname = objectname;
    }

    public RiskCertificationRequest() {
    }

    /**
     * Writes the inherited protected IsApplyAudit directly instead of passing it to the superclass
     * constructor. The resulting state is the same either way.
     */
    public RiskCertificationRequest(int type, String objectname, boolean applyAudit) {
        Type = type;
        Objectname = objectname;
        IsApplyAudit = applyAudit;
    }
}
