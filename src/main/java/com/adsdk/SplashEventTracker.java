/*
 * Records splash ad timing in shared YAPI statics and relays every SplashListener callback to a
 * wrapped listener that may be null. onShow maps YAPI.order_splash to one of eight time_splash_*
 * fields, stamps it with the current millis and remembers the type in YAPI.platformSplash.
 * onAdSkip and onClosed both end the show the same way: they stamp the remembered type's field
 * again, clear platformSplash and then forward. Whichever of skip or close comes first clears the
 * type, so the second finds null and leaves the timestamps as they were.
 */
package com.adsdk;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.SplashListener;

/**
 * 开屏广告 — 事件拦截：记录展示和关闭时间后，委托给外部 SplashListener
 */
final class SplashEventTracker implements SplashListener {
    private SplashListener delegate;

    SplashEventTracker(SplashListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick() {
        if (this.delegate != null) {
            this.delegate.onClick();
        }
    }

    /**
     * Ticks carry no bookkeeping and are relayed as is.
     */
    @Override
    public final void onTick() {
        if (this.delegate != null) {
            this.delegate.onTick();
        }
    }

    @Override
    public final void onAdSkip() {
        // Stamps the same way as onClosed. If platformSplash is null, for example because no show
        // matched, nothing is stamped but onAdSkip is still forwarded.
        if (YAPI.platformSplash != null) {
            switch (YAPI.platformSplash) {
                case GDT:
                    YAPI.time_splash_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    YAPI.time_splash_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    YAPI.time_splash_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    YAPI.time_splash_TW = System.currentTimeMillis();
                    break;
                case KS:
                    YAPI.time_splash_KS = System.currentTimeMillis();
                    break;
                case YM:
                    YAPI.time_splash_YM = System.currentTimeMillis();
                    break;
                case CS:
                    YAPI.time_splash_CS = System.currentTimeMillis();
                    break;
                case MTG:
                    // The MTG case writes time_splash_MT.
                    YAPI.time_splash_MT = System.currentTimeMillis();
                    break;
            }
        }
        // Cleared before the delegate runs, so the delegate sees no active splash type.
        YAPI.platformSplash = null;
        if (this.delegate != null) {
            this.delegate.onAdSkip();
        }
    }

    @Override
    public final void onClosed() {
        // Mirrors onAdSkip, so an ad that ends by closing is stamped the same way as one that is
        // skipped.
        if (YAPI.platformSplash != null) {
            switch (YAPI.platformSplash) {
                case GDT:
                    YAPI.time_splash_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    YAPI.time_splash_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    YAPI.time_splash_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    YAPI.time_splash_TW = System.currentTimeMillis();
                    break;
                case KS:
                    YAPI.time_splash_KS = System.currentTimeMillis();
                    break;
                case YM:
                    YAPI.time_splash_YM = System.currentTimeMillis();
                    break;
                case CS:
                    YAPI.time_splash_CS = System.currentTimeMillis();
                    break;
                case MTG:
                    YAPI.time_splash_MT = System.currentTimeMillis();
                    break;
            }
        }
        YAPI.platformSplash = null;
        if (this.delegate != null) {
            this.delegate.onClosed();
        }
    }

    @Override
    public final void onShow() {
        // Example: order_splash == CSJ sets time_splash_CSJ to now and platformSplash to CSJ, and
        // a later onAdSkip then stamps time_splash_CSJ once more. A value that matches no branch
        // leaves platformSplash as it was.
        if (YAPI.order_splash == SdkTypeEnum.GDT) {
            YAPI.time_splash_GDT = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.GDT;
        } else if (YAPI.order_splash == SdkTypeEnum.XD) {
            YAPI.time_splash_XD = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.XD;
        } else if (YAPI.order_splash == SdkTypeEnum.CSJ) {
            YAPI.time_splash_CSJ = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.CSJ;
        } else if (YAPI.order_splash == SdkTypeEnum.TW) {
            YAPI.time_splash_TW = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.TW;
        } else if (YAPI.order_splash == SdkTypeEnum.KS) {
            YAPI.time_splash_KS = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.KS;
        } else if (YAPI.order_splash == SdkTypeEnum.YM) {
            YAPI.time_splash_YM = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.YM;
        } else if (YAPI.order_splash == SdkTypeEnum.CS) {
            YAPI.time_splash_CS = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.CS;
        } else if (YAPI.order_splash == SdkTypeEnum.MTG) {
            YAPI.time_splash_MT = System.currentTimeMillis();
            YAPI.platformSplash = SdkTypeEnum.MTG;
        }
        if (this.delegate != null) {
            this.delegate.onShow();
        }
    }

    /**
     * Errors touch no timing state and leave platformSplash as it is.
     */
    @Override
    public final void onError(String error) {
        if (this.delegate != null) {
            this.delegate.onError(error);
        }
    }
}
