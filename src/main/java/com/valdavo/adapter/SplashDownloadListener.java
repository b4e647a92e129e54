/*
 * Records download and install milestones of an app promoted by a CSJ splash ad into
 * V2AdStateCache, tagged as splash and keyed by the owning SplashAdHandler's adSrc rather than a
 * shared AdManager source, so no null check on a source is made and the owner and its adSrc must
 * be non-null. Each instance belongs to one handler and one loaded ad. Idle, paused and failed
 * callbacks record nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.V2AdStateCache;

  final class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * Latched by the first progress callback and never reset, so only one download start is
         * recorded per instance.
         */
        private boolean downloadStartRecorded;

        /**
         * Supplies the ad source for each entry.
         */
        private SplashAdHandler owner;

        SplashDownloadListener(SplashAdHandler owner) {
            this.owner = owner;
        }

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Only the first progress callback of a download counts as its start, so later progress
            // updates add no further start entries.
            if (!downloadStartRecorded) {
                downloadStartRecorded = true;
                V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                        owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                        AdStateConstants.status_download_start, AdTypeEnum.splash, true);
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
            // Finish and install are unguarded, so each call adds an entry.
            V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                    owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_download_finish, AdTypeEnum.splash, true);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                    owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_install_finish, AdTypeEnum.splash, true);
        }
    }
