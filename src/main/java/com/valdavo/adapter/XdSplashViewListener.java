/*
 * Adapter used by AdManager3.showSplashInView. It logs each XDAPI splash callback, records XD
 * splash states in V2AdStateCache and forwards them to a SplashListener. It also holds the
 * container the splash was drawn into and empties it when the splash is dismissed.
 */
package com.valdavo.adapter;

import android.view.ViewGroup;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.util.Lg;

/**
 * 开屏广告展示在View中回调
 */
final class XdSplashViewListener implements com.obnero.listener.AdListener {
    private ViewGroup container;//广告展示容器，广告关闭时，删除广告界面
    private com.valdavo.listener.SplashListener listener;
    private V2AdSrc adSrc;
    private boolean reportFlag;
    /**
     * container must be non-null, because onADDismissed uses it without a check.
     */
    XdSplashViewListener(V2AdSrc adSrc,boolean reportFlag, com.valdavo.listener.SplashListener listener, ViewGroup container){
        this.adSrc=adSrc;
        this.reportFlag=reportFlag;
        this.listener=listener;
        this.container=container;
    }
    @Override
    public void onADLoad() {
        Lg.d("APIXD showXDSplash onADLoad");
        // Load success is recorded without a listener callback.
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);

    }

    /**
     * The caller's reportFlag applies only to this load-failure state; s1 is the message forwarded
     * to onError.
     */
    @Override
    public void onNoAD(String s, String s1) {
        Lg.d("APIXD showXDSplash onNoAD "+s1);
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportFlag);
        if (listener!=null){
            listener.onError(s1);
        }
    }

    @Override
    public void onADTick() {
        // Tick events are logged and forwarded but not recorded.
        Lg.d("APIXD showXDSplash onADTick");
        if (listener!=null){
            listener.onTick();
        }
    }

    @Override
    public void onADShow() {
        Lg.d("APIXD showXDSplash onADShow");
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (listener!=null){
            listener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        Lg.d("APIXD showXDSplash onADDismissed");
        // Views are removed before the close is recorded and onClosed fires, so the listener sees
        // an empty container. removeAllViews drops every child, including any the caller placed
        // there itself.
        container.removeAllViews();
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (listener!=null){
            listener.onClosed();
        }
    }

    @Override
    public void onADClicked() {
        Lg.d("APIXD showXDSplash onADClicked");
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (listener!=null){
            listener.onClick();
        }
    }

}
