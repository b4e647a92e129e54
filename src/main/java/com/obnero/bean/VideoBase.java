/*
 * Gson fills this from the ad's JSON, and Ad.getVideoBase exposes it read-only. Its Boolean and
 * Integer fields are boxed, so a value missing from the reply stays null instead of becoming false
 * or 0, and callers must check for null before unboxing.
 */
package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The video part of a reward ad.
 */
public class VideoBase implements Serializable {
    private String videoUrl;
    private Boolean prefetch;
    private Boolean clickAble;
    private String buttonText;
    private List<String> endImgUrl;
    private String endHtml;
    private Integer skipSeconds;

    public String getVideoUrl() {
        return videoUrl;
    }

    public Boolean getPrefetch() {
        return prefetch;
    }

    public Boolean getClickAble() {
        return clickAble;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<String> getEndImgUrl() {
        return endImgUrl;
    }

    public String getEndHtml() {
        return endHtml;
    }

    public Integer getSkipSeconds() {
        return skipSeconds;
    }
}
