/*
 * Adapter used by AdManager3.showSplash that turns XDAPI splash callbacks into XD splash states in
 * V2AdStateCache and into SplashListener calls. Unlike the other adapters, it takes no report flag
 * from the caller.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.SplashListener;

/**
 * XD开屏广告状态监听类
 */
final class XdSplashListener  implements com.obnero.listener.AdListener {
    private SplashListener listener;
    private V2AdSrc adSrc;
    /**
     * Set to true in the constructor and never changed, so every load failure from showSplash is
     * recorded with true.
     */
    private boolean autoReport;
    XdSplashListener(V2AdSrc adSrc, SplashListener splashListener) {
        this.adSrc=adSrc;
        autoReport=true;
        this.listener=splashListener;
    }

    @Override
    public void onADLoad() {
        // Load success is recorded only; the caller gets no callback for it.
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), com.valdavo.bean.SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    /**
     * The second string is the message passed to onError; the first is ignored.
     */
    @Override
    public void onNoAD(String s, String s1) {
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, autoReport);
        if (listener != null) {
            listener.onError(s1);
        }

    }

    /**
     * Ticks are forwarded without any state record.
     */
    @Override
    public void onADTick() {
        if (listener != null) {
            listener.onTick();
        }
    }

    @Override
    public void onADShow() {
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        // No container is cleared here, since this adapter holds none.
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onADClicked() {
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (listener != null) {
            listener.onClick();
        }
    }
    
}
