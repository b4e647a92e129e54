/*
 * Runnable that plays the loaded mtg reward video for AdManager2's stored slot id.
 */
package com.valdavo.adapter;

/**
 * 显示mtg激励视频广告
 */
final class MtgRewardShowTask implements Runnable {
    @Override
    public void run() {
        //mtg中传入的是广告位id。
        AdManager2.mtgRewardVideoHandler.show(AdManager2.rewardSrc.getSlotId(), "mtg_userId");
    }
}
