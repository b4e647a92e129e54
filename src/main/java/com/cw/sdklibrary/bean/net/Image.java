/*
 * Wraps a single image URL string, null until set.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：图片
 */
public class Image {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
