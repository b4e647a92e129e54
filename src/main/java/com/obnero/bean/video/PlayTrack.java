package com.obnero.bean.video;

import java.io.Serializable;
import java.util.List;

/**
 * URLs to report when playback reaches the given second.
 */
public class PlayTrack implements Serializable {
    private int point;
    private List<String> urls;

    public PlayTrack(int point, List<String> urls) {
        this.point = point;
        this.urls = urls;
    }

    public int getPoint() {
        return point;
    }

    public List<String> getUrls() {
        return urls;
    }
}
