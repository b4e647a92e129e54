/*
 * Holds the V2 ad types; the list starts empty rather than null when the constructor runs.
 */
package com.valdavo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * V2 广告参数：各广告类型的配置。
 */
public class V2AdParam {
    private List<V2AdType> adTypes = new ArrayList<>();

    public List<V2AdType> getAdTypes() {
        return adTypes;
    }

    public void setAdTypes(List<V2AdType> adTypes) {
        this.adTypes = adTypes;
    }
}
