/*
 * Records the download progress of an app promoted by a banner ad into AdStateCache: one start
 * entry, then finish and install entries, each keyed by the banner slot id taken from
 * AdConfig2.csjBannerId. Pause, idle and failure callbacks record nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;

final class BannerDownloadListener2 implements TTAppDownloadListener {
    /**
     * Set on the first progress callback and never cleared, so one instance records at most one
     * start. For example, ten progress ticks, or a second download through the same instance,
     * still leave exactly one start entry.
     */
    private boolean downloadStartRecorded;

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress callbacks repeat during a download. Only the first one records a start,
        // so repeated progress ticks add no further start events.
        if (!downloadStartRecorded) {
            downloadStartRecorded = true;
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                    AdStateConstants.status_download_start, AdTypeEnum.banner, true);
        }
    }

    /**
     * 应用安装完成
     */
    @Override
    public final void onInstalled(String fileName, String appName) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_install_finish, AdTypeEnum.banner, true);
    }

    /**
     * 应用下载完成
     */
    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_download_finish, AdTypeEnum.banner, true);
    }

    /**
     * Pauses are not recorded, so a download that is paused and resumed keeps its single start
     * entry.
     */
    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }
}
