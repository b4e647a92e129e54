/*
 * One ad source in a V2 tag: the platform code plus its app id, key and slot id.
 */
package com.valdavo.bean;

/**
 * V2 广告源：平台类型与其应用、广告位 id。
 */
public class V2AdSrc {
    private int type;
    private String appId;
    private String appKey;
    private String slotId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /** 平台类型码对应的平台，未知时为 null。 */
    public SdkTypeEnum getSdkTypeEnum() {
        // A linear search over the eight platforms compares string forms, so type 3 gives CSJ and
        // 9 gives null.
        for (SdkTypeEnum sdkTypeEnum : SdkTypeEnum.values()) {
            if (sdkTypeEnum.getValue().equals(String.valueOf(type))) {
                return sdkTypeEnum;
            }
        }
        return null;
    }
}
