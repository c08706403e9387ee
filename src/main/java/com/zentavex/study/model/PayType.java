package com.zentavex.study.model;

import java.io.Serializable;

/** Kind of payout account (id 1 Alipay, 2 WeChat). */
public class PayType implements Serializable {
    private int id;
    private String text;

    public PayType() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
