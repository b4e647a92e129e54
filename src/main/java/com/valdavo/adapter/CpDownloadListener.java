/*
 * Records the download progress of an app promoted by a cp ad into AdStateCache: one start entry,
 * then finish and install entries, each keyed by the slot id taken from AdConfig2.csjCpId with
 * AdTypeEnum.cp. Idle, pause and failure callbacks record nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;

 final class CpDownloadListener implements TTAppDownloadListener {
    /**
     * Only ever set, never cleared, so one instance records at most one start. A second download
     * through the same listener adds no start entry.
     */
    private boolean downloadStartRecorded;

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first progress callback of a download counts as its start, so later progress
        // updates add no further start entries.
        if (!downloadStartRecorded) {
            downloadStartRecorded = true;
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.cp, true);
        }
    }

    @Override
    public final void onIdle() {
    }

    /**
     * 应用安装完成
     */
    @Override
    public final void onInstalled(String fileName, String appName) {
        // Install and finish are recorded on every call, with no guard like the start flag, so
        // repeated callbacks add repeated entries.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.cp, true);
    }

    /**
     * 应用下载完成
     */
    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.cp, true);
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }
}
