/*
 * Holds one ad as Gson reads it from the server's reply. Its private fields are read-only through
 * getters, except clickUrl, which has a setter so it can be replaced after loading. Being
 * Serializable, it can travel in an Intent. AdStore keeps it as JSON keyed by its package name so
 * that an install can be matched back to it.
 */
package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ad of the server's reply. actionType 1 downloads an app, 2 opens a web page; clickPosition 1
 * resolves the click URL first ({ret, data{clickid, dstlink}}).
 */
public class Ad implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String imgUrl;
    private String iconUrl;
    private String clickUrl;
    private String htmlBody;
    private String appName;
    private String packageName;
    private String deeplink;
    private int actionType;
    private int clickPosition;
    private VideoBase videoBase;
    /**
     * Tracking URLs grouped by event type; AActivity fires type 1 when a splash shows, and
     * AdEventListener fires type 8 when the ad's page closes.
     */
    private List<AdTrack> tracks;
    /**
     * Public fields with no getters; clickid and dstlink carry the same names as the data of the
     * click-resolve reply.
     */
    public String clickid;
    public String dstlink;
    public int closeRate1;
    public int closeRate2;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public int getActionType() {
        return actionType;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public List<AdTrack> getTracks() {
        return tracks;
    }

    @Override
    public String toString() {
        // Only the fields that identify the ad are printed, which keeps log lines short.
        return "Ad{id=" + id + ", title=" + title + ", actionType=" + actionType + ", clickUrl=" + clickUrl + "}";
    }
}
