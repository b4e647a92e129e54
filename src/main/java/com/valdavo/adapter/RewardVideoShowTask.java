/*
 * Calls show on the shared AdLoader.mtRewardHandler when run, with the stored placement id and the
 * configured mtUserId.
 */
package com.valdavo.adapter;

import com.valdavo.config.AdConfig2;

/**
 * 奖励视频展示任务
 */
final class RewardVideoShowTask implements Runnable {

    private String placementId;

    RewardVideoShowTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public final void run() {
        AdLoader.mtRewardHandler.show(placementId, AdConfig2.mtUserId);
    }
}
