/*
 * Generic over the payload type T. isSuccess is the only method with logic, and it compares code
 * with StatusCodes.SUCCESS.
 */
package com.zentavex.study.model;

import com.zentavex.study.common.net.StatusCodes;

import java.io.Serializable;

/** The envelope of every server reply: code (200 = success), msg, data and, for lists, the total row count. */
public class ReturnData<T> implements Serializable {
    /**
     * code and msg are public, so they can be set directly as well as through their setters.
     */
    public int code;
    public String msg;
    private T data;
    private int total;

    public ReturnData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * True only on an exact match; any other code counts as failure.
     */
    public boolean isSuccess() {
        return code == StatusCodes.SUCCESS;
    }
}
