/*
 * A server ad-type code plus its tags; getTypeEnum maps the code to AdTypeEnum.
 */
package com.valdavo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * V2 广告类型（banner 1, splash 2, xxl 3, cp 4, fullvideo 5, rewardvideo 9）及其标识。
 */
public class V2AdType {
    private int adType;
    private List<V2AdTag> tags = new ArrayList<>();

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public List<V2AdTag> getTags() {
        return tags;
    }

    public void setTags(List<V2AdTag> tags) {
        this.tags = tags;
    }

    public AdTypeEnum getTypeEnum() {
        // Codes 6 to 8, and anything else not listed, give null, so callers must handle an unknown
        // type.
        switch (adType) {
            case 1:
                return AdTypeEnum.banner;
            case 2:
                return AdTypeEnum.splash;
            case 3:
                return AdTypeEnum.xxl;
            case 4:
                return AdTypeEnum.cp;
            case 5:
                return AdTypeEnum.fullvideo;
            case 9:
                return AdTypeEnum.rewardvideo;
            default:
                return null;
        }
    }
}
