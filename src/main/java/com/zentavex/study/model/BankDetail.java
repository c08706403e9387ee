/*
 * Wraps a single Bank; bank is null until setBank is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class BankDetail implements Serializable {
    private Bank bank;

    public BankDetail() {
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }
}
