/*
 * A withdrawal account record holding an id and a pay_account string. It has a no-argument
 * constructor and setters, so it can be filled field by field.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A payout account for mall withdrawals. */
public class Account implements Serializable {
    private int id;
    private String pay_account;

    public Account() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPay_account() {
        return pay_account;
    }

    public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
    }
}
