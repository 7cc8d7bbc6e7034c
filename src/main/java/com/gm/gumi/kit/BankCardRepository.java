/*
 * Builds a fixed list of sixteen banks, each a BankCard with ids 1 to 16 in order, a name and
 * false as its third argument. create() returns a new repository with its own freshly built list.
 * getBankCards hands out that list itself, so changes one caller makes are seen by every other
 * holder of the same repository.
 */
package com.gm.gumi.kit;

import com.gm.gumi.model.entity.BankCard;

import java.util.ArrayList;

public class BankCardRepository {
    private final static BankCardRepository instance = new BankCardRepository();

    private ArrayList<BankCard> bankCards;

    /**
     * Each call builds a separate repository and list; callers that need to share one list must
     * keep and pass around one instance.
     */
    public static BankCardRepository create(){
        return new BankCardRepository();
    }

    private BankCardRepository() {
        initBankCards();
    }

    /**
     * Ids follow insertion order, so a card's id equals its list index plus one; adding, removing
     * or reordering entries shifts that pairing.
     */
    private void initBankCards(){
        bankCards = new ArrayList<>();

        // 中国工商银行
        BankCard icbc = new BankCard(1,"中国工商银行", false);
        bankCards.add(icbc);

        // 中国建设银行
        BankCard ccb = new BankCard(2,"中国建设银行", false);
        bankCards.add(ccb);

        // 中国银行
        BankCard boc = new BankCard(3,"中国银行", false);
        bankCards.add(boc);

        // 中国农业银行
        BankCard abc = new BankCard(4,"中国农业银行", false);
        bankCards.add(abc);

        // 交通银行
        BankCard bcm = new BankCard(5,"交通银行", false);
        bankCards.add(bcm);

        // 招商银行
        BankCard cmb = new BankCard(6,"招商银行", false);
        bankCards.add(cmb);

        // 中信银行
        BankCard ecitic = new BankCard(7,"中信银行", false);
        bankCards.add(ecitic);

        // 中国民生银行
        BankCard cmbc = new BankCard(8,"中国民生银行", false);
        bankCards.add(cmbc);

        // 兴业银行
        BankCard cib = new BankCard(9,"兴业银行", false);
        bankCards.add(cib);

        // 上海浦东发展银行
        BankCard spdb = new BankCard(10,"上海浦东发展银行", false);
        bankCards.add(spdb);

        // 中国邮政储蓄银行
        BankCard psbc = new BankCard(11,"中国邮政储蓄银行", false);
        bankCards.add(psbc);

        // 中国光大银行
        BankCard cebbank = new BankCard(12,"中国光大银行", false);
        bankCards.add(cebbank);

        // 平安银行
        BankCard spabank = new BankCard(13,"平安银行", false);
        bankCards.add(spabank);

        // 华夏银行
        BankCard hxb = new BankCard(14,"华夏银行", false);
        bankCards.add(hxb);

        // 北京银行
        BankCard bob = new BankCard(15,"北京银行", false);
        bankCards.add(bob);

        // 广发银行
        BankCard cgb = new BankCard(16,"广发银行", false);
        bankCards.add(cgb);
    }

    public ArrayList<BankCard> getBankCards() {
        return bankCards;
    }
}
