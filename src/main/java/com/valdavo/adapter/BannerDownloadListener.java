/*
 * Records download and install milestones of an app promoted by a CSJ banner into V2AdStateCache,
 * keyed by the app and slot ids of AdManager.bannerSrc. Each milestone is written only while that
 * shared source is set, so a callback that arrives while it is null records nothing. Idle, paused
 * and failed callbacks record nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.V2AdStateCache;

final class BannerDownloadListener implements TTAppDownloadListener {
    /**
     * Set once by the first progress callback that finds a source and never reset, so one listener
     * instance records at most one download start over its life.
     */
    private boolean downloadStartRecorded;

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first progress callback of a download counts as its start, so later progress
        // updates add no further start entries.
        if (!downloadStartRecorded && AdManager.bannerSrc != null) {
            downloadStartRecorded = true;
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_download_start, AdTypeEnum.banner, true);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finish and install carry no such latch, so each call adds an entry while a source is
        // set.
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_download_finish, AdTypeEnum.banner, true);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_install_finish, AdTypeEnum.banner, true);
        }
    }
}
