/*
 * Adapter from XDAPI callbacks for cp ads to an AdvertListener, built the same way as the banner
 * adapter. Each state is stored under AdTypeEnum.cp for the source's app id and slot, and show,
 * close, click and no-ad events are forwarded.
 */
package com.valdavo.adapter;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;

/**
 * CP广告状态监听
 */
final class XdCpListener implements AdListener {
    private AdvertListener listener;
    private boolean reportFlag;
    private V2AdSrc adSrc;

    /**
     * adSrc must be non-null, since every callback reads its ids; AdManager3.showCp checks this
     * before constructing.
     */
    XdCpListener(V2AdSrc adSrc,boolean reportFlag, AdvertListener listener) {
        this.adSrc = adSrc;
        this.reportFlag = reportFlag;
        this.listener = listener;

    }

    @Override
    public void onADLoad() {
        // Load success is recorded without notifying the listener.
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), com.valdavo.bean.SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.cp, true);
    }

    /**
     * reportFlag is used for this load-failure state only; s1 becomes the error text and s is
     * unused.
     */
    @Override
    public void onNoAD(String s, String s1) {
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.cp, reportFlag);
        if (listener != null) {
            listener.onError(s1);
        }
    }

    /**
     * Countdown ticks are not used for cp ads.
     */
    @Override
    public void onADTick() {
    }

    @Override
    public void onADShow() {
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        // Dismissal records the close state first, then calls onClosed.
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onADClicked() {
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (listener != null) {
            listener.onClick();
        }
    }
}
