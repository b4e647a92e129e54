/*
 * Tracks reward video timing in shared YAPI statics and relays all AdvertListener callbacks to a
 * wrapped listener that may be null. onShow maps YAPI.order_reward to one of eight time_reward_*
 * fields, stamps it and stores that type in YAPI.platformReward. onClosed stamps the field for
 * platformReward again and clears it. A close without a matched show records nothing, and in both
 * methods the delegate is called after the bookkeeping.
 */
package com.adsdk;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;

/**
 * 激励视频广告 — 事件拦截：按广告平台类型记录展示和关闭时间戳，
 * 再将所有回调转发给外部 AdvertListener
 */
final class RewardAdvertListener implements AdvertListener {
    private AdvertListener delegate;

    RewardAdvertListener(AdvertListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick() {
        if (this.delegate != null) {
            this.delegate.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.delegate != null) {
            this.delegate.onVideoComplete();
        }
    }

    @Override
    public final void onClosed() {
        // Reads the type saved at show time, not order_reward, so a change to order_reward between
        // show and close does not move the stamp to another field.
        if (YAPI.platformReward != null) {
            switch (YAPI.platformReward) {
                case GDT:
                    YAPI.time_reward_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    YAPI.time_reward_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    YAPI.time_reward_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    YAPI.time_reward_TW = System.currentTimeMillis();
                    break;
                case KS:
                    YAPI.time_reward_KS = System.currentTimeMillis();
                    break;
                case YM:
                    YAPI.time_reward_YM = System.currentTimeMillis();
                    break;
                case CS:
                    YAPI.time_reward_CS = System.currentTimeMillis();
                    break;
                // MTG is stored in time_reward_MT; the field name differs from the enum name.
                case MTG:
                    YAPI.time_reward_MT = System.currentTimeMillis();
                    break;
            }
        }
        // Reset before forwarding, so a second onClosed for the same ad finds null and stamps
        // nothing.
        YAPI.platformReward = null;
        if (this.delegate != null) {
            this.delegate.onClosed();
        }
    }

    @Override
    public final void onShow() {
        // Example: order_reward == MTG sets time_reward_MT to now and platformReward to MTG. A
        // value outside the eight branches stamps nothing and leaves platformReward unchanged, yet
        // the delegate still gets onShow.
        if (YAPI.order_reward == SdkTypeEnum.GDT) {
            YAPI.time_reward_GDT = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.GDT;
        } else if (YAPI.order_reward == SdkTypeEnum.XD) {
            YAPI.time_reward_XD = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.XD;
        } else if (YAPI.order_reward == SdkTypeEnum.CSJ) {
            YAPI.time_reward_CSJ = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.CSJ;
        } else if (YAPI.order_reward == SdkTypeEnum.TW) {
            YAPI.time_reward_TW = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.TW;
        } else if (YAPI.order_reward == SdkTypeEnum.KS) {
            YAPI.time_reward_KS = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.KS;
        } else if (YAPI.order_reward == SdkTypeEnum.YM) {
            YAPI.time_reward_YM = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.YM;
        } else if (YAPI.order_reward == SdkTypeEnum.CS) {
            YAPI.time_reward_CS = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.CS;
        } else if (YAPI.order_reward == SdkTypeEnum.MTG) {
            YAPI.time_reward_MT = System.currentTimeMillis();
            YAPI.platformReward = SdkTypeEnum.MTG;
        }
        if (this.delegate != null) {
            this.delegate.onShow();
        }
    }

    @Override
    public final void onError(String error) {
        if (this.delegate != null) {
            this.delegate.onError(error);
        }
    }
}
