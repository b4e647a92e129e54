/*
 * A tag and its ordered sources; the list starts empty, so a freshly built tag can be iterated
 * without a null check.
 */
package com.valdavo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * V2 广告标识：按顺序尝试的广告源。
 */
public class V2AdTag {
    private String tag;
    private List<V2AdSrc> srcs = new ArrayList<>();

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<V2AdSrc> getSrcs() {
        return srcs;
    }

    public void setSrcs(List<V2AdSrc> srcs) {
        this.srcs = srcs;
    }
}
