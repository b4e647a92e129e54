package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;

/**
 * Records CSJ app-download stages against the first slot taken from AdConfig2.csjRewardId split on
 * commas. These are always filed under the reward-video type; idle, pause and failure are not
 * recorded.
 */
final class CsjDownloadListener2 implements TTAppDownloadListener {
    private boolean downloadStartRecorded;

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first progress callback of a download counts as its start, so later progress
        // updates add no further start entries.
        if (!downloadStartRecorded) {
            downloadStartRecorded = true;
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.rewardvideo, true);
        }
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.rewardvideo, true);
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.rewardvideo, true);
    }
}
