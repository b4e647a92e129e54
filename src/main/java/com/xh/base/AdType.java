package com.xh.base;

/**
 * The events an ad reports to SdkManager.
 */
public enum AdType {
    LOAD, SHOW, CLOSE, CLICK, VIDEO_COMPLETE;

    public interface AdListener2 {
        void report(AdType type, boolean success, String msg);
    }
}
