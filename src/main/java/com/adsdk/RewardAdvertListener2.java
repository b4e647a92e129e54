/*
 * Wraps a reward video AdvertListener and keeps per-platform timestamps in V1YAPI. onShow matches
 * V1YAPI.order_reward against each SdkTypeEnum value, stamps that platform's time_reward field
 * with the current time and remembers the platform in V1YAPI.platformReward. onClosed stamps the
 * remembered platform again and clears it. Click, video-complete and error events are only
 * forwarded. onShow must run before onClosed for the close time to be recorded.
 */
package com.adsdk;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;

// Records, per platform, when its reward video was last shown or closed
final class RewardAdvertListener2 implements AdvertListener {
    private AdvertListener listener;

    RewardAdvertListener2(AdvertListener listener) {
        this.listener = listener;
    }

    public final void onClick() {
        if (this.listener != null) {
            this.listener.onClick();
        }

    }

    public final void onVideoComplete() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }

    }

    public final void onClosed() {
        // If no show was matched, platformReward is null and no timestamp changes on close.
        if (V1YAPI.platformReward != null) {
            // Example: a GDT show sets platformReward to GDT, so the close here overwrites
            // time_reward_GDT with the close time, which is later than the show time.
            switch (V1YAPI.platformReward) {
                case GDT:
                    V1YAPI.time_reward_GDT = System.currentTimeMillis();
                        break;
                case XD:
                    V1YAPI.time_reward_XD = System.currentTimeMillis();
                        break;
                case CSJ:
                    V1YAPI.time_reward_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    V1YAPI.time_reward_TW = System.currentTimeMillis();
                    break;
                case KS:
                    V1YAPI.time_reward_KS = System.currentTimeMillis();
                    break;
                case YM:
                    V1YAPI.time_reward_YM = System.currentTimeMillis();
                    break;
                case CS:
                    V1YAPI.time_reward_CS = System.currentTimeMillis();
                    break;
                case MTG:
                    // MTG maps to the field named time_reward_MT.
                    V1YAPI.time_reward_MT = System.currentTimeMillis();
                    break;
            }
        }

        // Cleared before the caller is notified, so a second close without a new show records
        // nothing.
        V1YAPI.platformReward = null;
        if (this.listener != null) {
            this.listener.onClosed();
        }

    }

    public final void onShow() {
        // The checks run in a fixed order and stop at the first match; an order_reward value equal
        // to no platform leaves the timestamps and platformReward untouched.
        if (V1YAPI.order_reward.equals(SdkTypeEnum.GDT.getValue())) {
            V1YAPI.time_reward_GDT = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.GDT;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.XD.getValue())) {
            V1YAPI.time_reward_XD = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.XD;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.CSJ.getValue())) {
            V1YAPI.time_reward_CSJ = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.CSJ;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.TW.getValue())) {
            V1YAPI.time_reward_TW = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.TW;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.KS.getValue())) {
            V1YAPI.time_reward_KS = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.KS;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.YM.getValue())) {
            V1YAPI.time_reward_YM = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.YM;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.CS.getValue())) {
            V1YAPI.time_reward_CS = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.CS;
        } else if (V1YAPI.order_reward.equals(SdkTypeEnum.MTG.getValue())) {
            V1YAPI.time_reward_MT = System.currentTimeMillis();
            V1YAPI.platformReward = SdkTypeEnum.MTG;
        }

        // The caller hears onShow only after the timestamp is set.
        if (this.listener != null) {
            this.listener.onShow();
        }

    }

    public final void onError(String message) {
        if (this.listener != null) {
            this.listener.onError(message);
        }

    }
}
