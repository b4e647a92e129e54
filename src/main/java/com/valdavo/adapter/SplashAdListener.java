/*
 * Receives XDAPI splash callbacks, records most of them in AdStateCache, and forwards them to an
 * optional SplashListener. Each recorded callback recomputes the slot from AdConfig2.xdSplashId at
 * the moment it fires, so a config change after the request shows up in later records. onADLoad is
 * recorded but not forwarded. onADTick is forwarded but not recorded. A null listener only turns
 * off the forwarding, not the recording.
 */
package com.valdavo.adapter;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdStateCache;

final class SplashAdListener implements AdListener {
    private SplashListener splashListener;
    /**
     * Never changed after construction, so onNoAD reports with true, just as the other callbacks
     * pass a literal true.
     */
    private boolean autoReport = true;

    SplashAdListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * Only the message reaches the listener. The code argument is neither recorded nor forwarded.
     */
    @Override
    public final void onNoAD(String code, String message) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, autoReport);
        SplashListener splashListener = this.splashListener;
        if (splashListener != null) {
            splashListener.onError(message);
        }
    }

    @Override
    public final void onADDismissed() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        SplashListener splashListener = this.splashListener;
        if (splashListener != null) {
            splashListener.onClosed();
        }
    }

    @Override
    public final void onADClicked() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        SplashListener splashListener = this.splashListener;
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public final void onADShow() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        SplashListener splashListener = this.splashListener;
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    /**
     * Only records the load. The listener first hears about a splash through onShow.
     */
    @Override
    public final void onADLoad() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

    /**
     * Forwards each tick without recording any ad state.
     */
    @Override
    public final void onADTick() {
        SplashListener splashListener = this.splashListener;
        if (splashListener != null) {
            splashListener.onTick();
        }
    }

}
