/*
 * Holds two address strings, url and small_url, each null until its setter runs. Neither is loaded
 * or checked here.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A picture and its thumbnail. */
public class ImageFile implements Serializable {
    private String url;
    private String small_url;

    public ImageFile() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }
}
