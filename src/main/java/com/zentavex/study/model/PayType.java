package com.zentavex.study.model;

import java.io.Serializable;

/** Kind of payout account (Alipay or WeChat), by its name. */
public class PayType implements Serializable {
    /**
     * The account kind is known only by this name; no id is kept.
     */
    private String text;

    public PayType() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
