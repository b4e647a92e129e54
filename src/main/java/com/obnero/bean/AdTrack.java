package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tracking URLs of one event type; sent by GET, or by POST with content.
 */
public class AdTrack implements Serializable {
    private int type;
    private List<String> urls;
    private String method;
    private String content;
    private String contentType;

    public int getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getMethod() {
        return method;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }
}
