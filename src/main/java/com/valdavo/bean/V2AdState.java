/*
 * Adds the ad type and cwId to the parent's key, so both fields take part in equality and hashing.
 */
package com.valdavo.bean;

/**
 * V2 广告状态上报项：多带广告类型与触网应用 id。
 */
public class V2AdState extends AdState {
    private int adType;
    private String cwId;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    @Override
    Object[] key() {
        return new Object[]{super.key()[0], super.key()[1], super.key()[2], super.key()[3], adType, cwId};
    }
}
