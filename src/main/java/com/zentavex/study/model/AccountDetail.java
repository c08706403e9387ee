/*
 * Pairs an Account with its PayType in one Serializable holder, filled through the no-argument
 * constructor and setters. Either part stays null until it is set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A mall withdrawal account with its kind. */
public class AccountDetail implements Serializable {
    private Account account;
    private PayType payType;

    public AccountDetail() {
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }
}
