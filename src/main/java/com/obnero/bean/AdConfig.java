/*
 * A plain mutable holder that is filled through setters before it is handed over. Each getter
 * returns what was set, or null if nothing was set. Each slot id names the ad slot of one kind of
 * ad, so an app needs only the ids of the kinds it shows.
 */
package com.obnero.bean;

/**
 * App id, key and slot ids handed to XDAPI.setAdConfig (Cp = interstitial, Xxl = feed).
 */
public class AdConfig {
    private String appId;
    /**
     * The key that goes with appId; ActivityUtil can also persist a key under "appKey".
     */
    private String appKey;
    /**
     * Slot ids are kept exactly as given; nothing here checks them for null or empty.
     */
    private String slotidBanner;
    private String slotidCp;
    private String slotidSplash;
    private String slotidXxl;
    private String slotidRewardVideo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSlotidBanner() {
        return slotidBanner;
    }

    public void setSlotidBanner(String slotidBanner) {
        this.slotidBanner = slotidBanner;
    }

    public String getSlotidCp() {
        return slotidCp;
    }

    public void setSlotidCp(String slotidCp) {
        this.slotidCp = slotidCp;
    }

    public String getSlotidSplash() {
        return slotidSplash;
    }

    public void setSlotidSplash(String slotidSplash) {
        this.slotidSplash = slotidSplash;
    }

    public String getSlotidXxl() {
        return slotidXxl;
    }

    public void setSlotidXxl(String slotidXxl) {
        this.slotidXxl = slotidXxl;
    }

    public String getSlotidRewardVideo() {
        return slotidRewardVideo;
    }

    public void setSlotidRewardVideo(String slotidRewardVideo) {
        this.slotidRewardVideo = slotidRewardVideo;
    }
}
