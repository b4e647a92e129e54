/*
 * Tracks the app-download lifecycle of an interstitial ad in V2AdStateCache, keyed by
 * AdManager.interactionSrc with the CSJ and cp tags. One instance records at most one
 * download-start entry, written on the first progress callback. It adds one finish entry for each
 * finished callback and one install entry for each installed callback. Pause, idle and failure
 * callbacks record nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.V2AdStateCache;

final class InteractionDownloadListener implements TTAppDownloadListener {
	/**
	 * Never reset, so a second download reported through the same instance adds no second start
	 * entry.
	 */
	private boolean downloadStartRecorded;

	@Override
	public final void onDownloadActive(long total, long current, String fileName, String appName) {

		// Only the first progress callback of a download counts as its start, so later progress
		// updates add no further start entries.
		if (!downloadStartRecorded && AdManager.interactionSrc != null) {
			// Set only when the entry is actually written, so while interactionSrc is null a later
			// progress callback can still record the start.
			downloadStartRecorded = true;
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.cp, true);
		}
	}

	@Override
	public final void onInstalled(String fileName, String appName) {

		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.cp, true);
		}
	}

	@Override
	public final void onDownloadPaused(long total, long current, String fileName, String appName) {
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onDownloadFinished(long total, String fileName, String appName) {

		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.cp, true);
		}
	}

	@Override
	public final void onDownloadFailed(long total, long current, String fileName, String appName) {
	}
}
