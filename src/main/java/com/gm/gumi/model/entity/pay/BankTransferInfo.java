/*
 * Bank-transfer details: an enable flag plus account name, bank image, branch name and card
 * number. Every field other than the flag is a String, and none can be changed through this class.
 */
package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 银行转账信息
 */
public class BankTransferInfo extends BaseEntity {

    private boolean enable;
    private String accountName;
    private String bankImage;
    private String branchName;
    private String cardNumber;

    public boolean isEnable() {
        return enable;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankImage() {
        return bankImage;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
