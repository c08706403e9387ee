package com.zentavex.study.model;

import java.io.Serializable;

/** Whether the user may play a paid video (status 1). */
public class Authority implements Serializable {
    /**
     * Only 1 allows play; int defaults to 0 when the key is absent.
     */
    private int status;

    public Authority() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
