/*
 * Integer codes placed in AdState.state: 1-5 cover loading, exposure, click and close, 6-16 the
 * video life cycle with progress marks, and 17-19 download and install.
 */
package com.valdavo.bean;

/**
 * 上报的广告状态码。
 */
public final class AdStateConstants {
    public static final int status_load_success = 1;
    public static final int status_load_fail = 2;
    public static final int status_exposure = 3;
    public static final int status_click = 4;
    public static final int status_ad_close = 5;
    public static final int status_video_load_success = 6;
    public static final int status_video_load_fail = 7;
    public static final int status_video_start = 8;
    public static final int status_video_pause = 9;
    public static final int status_video_continue = 10;
    public static final int status_video_complete = 11;
    public static final int status_video_play_error = 12;
    public static final int status_video_skip = 13;
    /**
     * Progress marks at 25, 50 and 75 percent of playback.
     */
    public static final int status_video_25 = 14;
    public static final int status_video_50 = 15;
    public static final int status_video_75 = 16;
    public static final int status_download_start = 17;
    public static final int status_download_finish = 18;
    public static final int status_install_finish = 19;
}
