/*
 * Records the app-download milestones of a reward-video ad (download start, download finish and
 * install) in V2AdStateCache, tagged with the app and slot ids of AdManager.rewardSrc and the CSJ
 * and reward-video types. The idle, pause and failure callbacks record nothing. Every entry is
 * skipped while AdManager.rewardSrc is null.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.V2AdStateCache;

final class CsjDownloadListener implements TTAppDownloadListener {
    /**
     * Set on the first progress callback and never reset, so one instance records at most one
     * start, even if the same listener sees a second download.
     */
    private boolean downloadStartRecorded;

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first progress callback of a download counts as its start, so later progress
        // updates add no further start entries.
        if(!downloadStartRecorded){
            downloadStartRecorded = true;
            // The null check sits inside the flag check, so if rewardSrc is null at the first
            // progress callback, the flag is still set and this download never gets a start entry.
            if(AdManager.rewardSrc != null) {
                V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(),
                        SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.rewardvideo, true);
            }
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
        // Finish and install have no once-only guard, so each time the SDK fires one of them,
        // another entry is added.
        if(AdManager.rewardSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.rewardvideo, true);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if(AdManager.rewardSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.rewardvideo, true);
        }
    }
}
