/*
 * Wraps a SplashListener and keeps per-platform splash timestamps in V1YAPI. onShow finds which
 * SdkTypeEnum value equals V1YAPI.order_splash, writes the current time into that platform's
 * time_splash field and remembers the platform in V1YAPI.platformSplash. onAdSkip and onClosed
 * stamp the remembered platform a second time and clear it before forwarding. Click, tick and
 * error events pass straight through. Because platformSplash is a single shared field, a second
 * splash shown before the first ends replaces the remembered platform.
 */
package com.adsdk;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.SplashListener;

// Records, per platform, when its splash ad was last shown or dismissed
final class SplashPlatformTrackingListener implements SplashListener {
    private SplashListener listener;

    SplashPlatformTrackingListener(SplashListener listener) {
        this.listener = listener;
    }

    public final void onClick() {
        if (this.listener != null) {
            this.listener.onClick();
        }

    }

    public final void onTick() {
        if (this.listener != null) {
            this.listener.onTick();
        }

    }

    public final void onAdSkip() {
        // Null when onShow matched no platform or an end event already ran; then only the caller
        // is notified.
        if (V1YAPI.platformSplash != null) {
            // Example: after a KS show, platformSplash is KS, so skipping overwrites
            // time_splash_KS with the skip time.
            switch (V1YAPI.platformSplash) {
                case GDT:
                    V1YAPI.time_splash_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    V1YAPI.time_splash_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    V1YAPI.time_splash_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    V1YAPI.time_splash_TW = System.currentTimeMillis();
                    break;
                case KS:
                    V1YAPI.time_splash_KS = System.currentTimeMillis();
                    break;
                case YM:
                    V1YAPI.time_splash_YM = System.currentTimeMillis();
                    break;
                case CS:
                    V1YAPI.time_splash_CS = System.currentTimeMillis();
                    break;
                case MTG:
                    // MTG is stored in the field named time_splash_MT.
                    V1YAPI.time_splash_MT = System.currentTimeMillis();
                    break;
            }
        }

        // Clearing here means a close that follows a skip finds null and writes no second
        // timestamp.
        V1YAPI.platformSplash = null;
        if (this.listener != null) {
            this.listener.onAdSkip();
        }

    }

    public final void onClosed() {
        // Same mapping as onAdSkip; whichever end event comes first records the time.
        if (V1YAPI.platformSplash != null) {
            switch (V1YAPI.platformSplash) {
                case GDT:
                    V1YAPI.time_splash_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    V1YAPI.time_splash_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    V1YAPI.time_splash_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    V1YAPI.time_splash_TW = System.currentTimeMillis();
                    break;
                case KS:
                    V1YAPI.time_splash_KS = System.currentTimeMillis();
                    break;
                case YM:
                    V1YAPI.time_splash_YM = System.currentTimeMillis();
                    break;
                case CS:
                    V1YAPI.time_splash_CS = System.currentTimeMillis();
                    break;
                case MTG:
                    V1YAPI.time_splash_MT = System.currentTimeMillis();
                    break;
            }
        }

        // Reset before forwarding, so the next onShow starts with no remembered platform.
        V1YAPI.platformSplash = null;
        if (this.listener != null) {
            this.listener.onClosed();
        }

    }

    public final void onShow() {
        // The first SdkTypeEnum whose getValue equals order_splash wins. With no match, both the
        // timestamps and platformSplash keep their values, so a previously remembered platform
        // could still be stamped on close.
        if (V1YAPI.order_splash.equals(SdkTypeEnum.GDT.getValue())) {
            V1YAPI.time_splash_GDT = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.GDT;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.XD.getValue())) {
            V1YAPI.time_splash_XD = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.XD;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.CSJ.getValue())) {
            V1YAPI.time_splash_CSJ = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.CSJ;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.TW.getValue())) {
            V1YAPI.time_splash_TW = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.TW;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.KS.getValue())) {
            V1YAPI.time_splash_KS = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.KS;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.YM.getValue())) {
            V1YAPI.time_splash_YM = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.YM;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.CS.getValue())) {
            V1YAPI.time_splash_CS = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.CS;
        } else if (V1YAPI.order_splash.equals(SdkTypeEnum.MTG.getValue())) {
            V1YAPI.time_splash_MT = System.currentTimeMillis();
            V1YAPI.platformSplash = SdkTypeEnum.MTG;
        }

        // Forwarded after the timestamp is written, so a caller reacting to onShow already sees it
        // in V1YAPI.
        if (this.listener != null) {
            this.listener.onShow();
        }

    }

    /**
     * Errors neither stamp a time nor clear platformSplash.
     */
    public final void onError(String message) {
        if (this.listener != null) {
            this.listener.onError(message);
        }

    }
}
