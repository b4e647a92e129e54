/*
 * Adapts JAPI's interstitial calls to the InterstitialAd base: load reports LOAD success or
 * failure from loadCP's callbacks, and show passes SDK events to the listener as SHOW, CLICK and
 * CLOSE, while video completion is ignored.
 */
package com.xh.sdk.chuwang;

import android.app.Activity;
import android.util.Log;

import com.dalvaro.JAPI;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.xh.base.AdType;
import com.xh.base.InterstitialAd;
import com.xh.base.SdkManager;

public class ChuWangInterstitialAd extends InterstitialAd {

    public ChuWangInterstitialAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener) {
        super(sdkAppId, sdkSlotId, listener);
        setupInterstitial(activity, sdkAppId, sdkSlotId);
    }

    @Override
    public void load() {
        // showCP shows only what loadCP fetched, so LOAD is reported once JAPI has loaded it.
        JAPI.loadCP(SdkManager.getActivity(), new LoadListener() {
            @Override
            public void onReady() {
                reportLoaded();
            }

            @Override
            public void onError(String s) {
                // The SDK's error text becomes the report message.
                listener.report(AdType.LOAD, false, s);
            }
        });
    }

    private void reportLoaded() {
        listener.report(AdType.LOAD, true, "");
    }

    @Override
    public void show(Activity activity) {
        Log.d("xhapp", "ChuWangInterstitialAd show");
        // Only exceptions thrown synchronously by showCP land in the catch; they are printed and
        // nothing is reported to the listener.
        try {
            // The passed activity hosts the ad, while loading used SdkManager's activity.
            JAPI.showCP(activity, new AdvertListener() {
                @Override
                public void onClosed() {
                    ChuWangInterstitialAd.this.listener.report(AdType.CLOSE, true, "");
                }

                @Override
                public void onShow() {
                    ChuWangInterstitialAd.this.listener.report(AdType.SHOW, true, "");
                }

                // Interstitials report no completion event.
                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onError(String s) {
                    // A failed show is reported as SHOW with success false.
                    Log.d("xhapp", "插屏错误:" + s);
                    ChuWangInterstitialAd.this.listener.report(AdType.SHOW, false, s);
                }

                @Override
                public void onClick() {
                    ChuWangInterstitialAd.this.listener.report(AdType.CLICK, true, "");
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupInterstitial(Activity activity, String sdkAppId, String sdkSlotId) {
    }
}
