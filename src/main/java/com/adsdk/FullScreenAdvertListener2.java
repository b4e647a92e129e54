/*
 * Wraps an AdvertListener for full-screen video and records per-platform times in V1YAPI. onShow
 * matches the string V1YAPI.orderFull against each SdkTypeEnum value, stamps that platform's
 * time_full_* field and remembers the platform in V1YAPI.platformFull. onClosed stamps the same
 * platform's field again and clears platformFull. The two callbacks share state through V1YAPI and
 * rely on onShow running before onClosed. Click, video-complete and error events are forwarded
 * unchanged.
 */
package com.adsdk;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;

final class FullScreenAdvertListener2 implements AdvertListener {

    private AdvertListener listener;

    FullScreenAdvertListener2(AdvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onClosed() {
        // platformFull is null here if onShow found no platform matching orderFull, or if a close
        // arrives without a show. In that case no time is updated.
        if (V1YAPI.platformFull != null) {
            switch (V1YAPI.platformFull) {
                case GDT:
                    // Closing overwrites the time stamped at show, so each field ends up holding
                    // the moment that platform's ad was last closed.
                    V1YAPI.time_full_GDT = System.currentTimeMillis();
                    break;
                case XD:
                    V1YAPI.time_full_XD = System.currentTimeMillis();
                    break;
                case CSJ:
                    V1YAPI.time_full_CSJ = System.currentTimeMillis();
                    break;
                case TW:
                    V1YAPI.time_full_TW = System.currentTimeMillis();
                    break;
                case KS:
                    V1YAPI.time_full_KS = System.currentTimeMillis();
                    break;
                case YM:
                    V1YAPI.time_full_YM = System.currentTimeMillis();
                    break;
                case CS:
                    V1YAPI.time_full_CS = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
        }
        // Cleared after every close, so a second close without a new show updates no platform's
        // time.
        V1YAPI.platformFull = null;
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onShow() {
        // orderFull is dereferenced here, so it must be set before any show. Values are tried in
        // order GDT, XD, CSJ, TW, KS, YM, CS, and the first match wins.
        if (V1YAPI.orderFull.equals(SdkTypeEnum.GDT.getValue())) {
            V1YAPI.time_full_GDT = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.GDT;
        } else if (V1YAPI.orderFull.equals(SdkTypeEnum.XD.getValue())) {
            V1YAPI.time_full_XD = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.XD;
        } else if (V1YAPI.orderFull.equals(SdkTypeEnum.CSJ.getValue())) {
            V1YAPI.time_full_CSJ = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.CSJ;
        } else if (V1YAPI.orderFull.equals(SdkTypeEnum.TW.getValue())) {
            V1YAPI.time_full_TW = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.TW;
        } else if (V1YAPI.orderFull.equals(SdkTypeEnum.KS.getValue())) {
            V1YAPI.time_full_KS = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.KS;
        } else if (V1YAPI.orderFull.equals(SdkTypeEnum.YM.getValue())) {
            V1YAPI.time_full_YM = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.YM;
        } else if (V1YAPI.orderFull.equals(SdkTypeEnum.CS.getValue())) {
            V1YAPI.time_full_CS = System.currentTimeMillis();
            V1YAPI.platformFull = SdkTypeEnum.CS;
        }
        // The listener is told only after the shared state is updated.
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onError(String errMsg) {
        if (listener != null) {
            listener.onError(errMsg);
        }
    }
}
