/*
 * Tracks full-screen ad timing in shared YAPI statics and relays every AdvertListener callback to
 * a wrapped listener that may be null. onShow reads YAPI.orderFull, stamps the matching
 * time_full_* field and records that type in YAPI.platformFull. onClosed stamps the same field
 * again from platformFull and then clears it. A close with no matched show before it finds
 * platformFull null and records nothing.
 */
package com.adsdk;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;

/**
 * 全屏广告 — 事件拦截：按广告平台类型记录展示和关闭时间戳，
 * 再将所有回调转发给外部 AdvertListener
 */
final class FullScreenAdvertListener implements AdvertListener {
    private AdvertListener delegate;

    FullScreenAdvertListener(AdvertListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick() {
        if (delegate != null) {
            delegate.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (delegate != null) {
            delegate.onVideoComplete();
        }
    }

    @Override
    public final void onClosed() {
        // Uses the platformFull value saved by onShow rather than orderFull, so the close stamp
        // goes to the type that was shown even if orderFull changed in between. Only GDT, XD, CSJ,
        // TW, KS, YM and CS have cases; any other value stamps nothing.
        if (YAPI.platformFull != null) {
            switch (YAPI.platformFull) {
                case GDT:
                    YAPI.time_full_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    YAPI.time_full_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    YAPI.time_full_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    YAPI.time_full_TW = System.currentTimeMillis();
                    break;
                case KS:
                    YAPI.time_full_KS = System.currentTimeMillis();
                    break;
                case YM:
                    YAPI.time_full_YM = System.currentTimeMillis();
                    break;
                case CS:
                    YAPI.time_full_CS = System.currentTimeMillis();
                    break;
            }
        }
        // Cleared before the delegate runs, so the delegate and any later close see no active
        // full-screen type.
        YAPI.platformFull = null;
        if (delegate != null) {
            delegate.onClosed();
        }
    }

    @Override
    public final void onShow() {
        // Example: with orderFull == KS, time_full_KS gets the current millis and platformFull
        // becomes KS. An orderFull that matches none of the seven branches leaves both untouched,
        // but onShow is still forwarded.
        if (YAPI.orderFull == SdkTypeEnum.GDT) {
            YAPI.time_full_GDT = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.GDT;
        } else if (YAPI.orderFull == SdkTypeEnum.XD) {
            YAPI.time_full_XD = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.XD;
        } else if (YAPI.orderFull == SdkTypeEnum.CSJ) {
            YAPI.time_full_CSJ = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.CSJ;
        } else if (YAPI.orderFull == SdkTypeEnum.TW) {
            YAPI.time_full_TW = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.TW;
        } else if (YAPI.orderFull == SdkTypeEnum.KS) {
            YAPI.time_full_KS = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.KS;
        } else if (YAPI.orderFull == SdkTypeEnum.YM) {
            YAPI.time_full_YM = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.YM;
        } else if (YAPI.orderFull == SdkTypeEnum.CS) {
            YAPI.time_full_CS = System.currentTimeMillis();
            YAPI.platformFull = SdkTypeEnum.CS;
        }
        if (delegate != null) {
            delegate.onShow();
        }
    }

    @Override
    public final void onError(String error) {
        if (delegate != null) {
            delegate.onError(error);
        }
    }
}
