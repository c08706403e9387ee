/*
 * Serializable token pair whose accessors only store and return values; no expiry check is made
 * here.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** Access token and refresh token with their expiry times (unix seconds). */
public class Token implements Serializable {
    private String token;
    /**
     * A long of seconds. An expiry is past when it is below the current time in seconds, for
     * example System.currentTimeMillis() / 1000.
     */
    private long over_time;
    private String refresh_token;
    /**
     * Uses the same unit as over_time.
     */
    private long refresh_time;

    public Token() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getOver_time() {
        return over_time;
    }

    public void setOver_time(long over_time) {
        this.over_time = over_time;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(long refresh_time) {
        this.refresh_time = refresh_time;
    }
}
