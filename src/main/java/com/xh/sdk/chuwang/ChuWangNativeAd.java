/*
 * Adapts JAPI's native ad calls to the NativeAd base. load stores the NativeInfo handed to onReady
 * and reports LOAD; show renders that stored info into adView's container and relays show, click,
 * close and error events; refresh reloads, replacing the stored info.
 */
package com.xh.sdk.chuwang;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dalvaro.JAPI;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;
import com.xh.base.AdType;
import com.xh.base.NativeAd;
import com.xh.base.SdkManager;

public class ChuWangNativeAd extends NativeAd {

    /**
     * Null until a load succeeds; show passes whatever is stored, so calling show before onReady
     * passes null.
     */
    private NativeInfo nativeInfo = null;
    private int adIndex = 0;

    public ChuWangNativeAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height) {
        super(activity, sdkAppId, sdkSlotId, listener, x, y, width, height);
    }

    @Override
    public void load() {
        JAPI.loadNativeAd(SdkManager.getActivity(), new NAdLoadListener() {
            @Override
            public void onReady(Object o) {
                // The SDK hands back an Object, which is cast to NativeInfo.
                onInfoReady((NativeInfo) o);
            }

            @Override
            public void onError(String s) {
                ChuWangNativeAd.this.listener.report(AdType.LOAD, false, s);
            }

            public void onInfoReady(NativeInfo nativeInfo) {
                // Each successful load replaces the previous info.
                ChuWangNativeAd.this.nativeInfo = nativeInfo;
                ChuWangNativeAd.this.listener.report(AdType.LOAD, true, "");
            }
        });
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void show(Activity activity) {
        // adView is attached first so its container is in the activity when the SDK fills it.
        adView.attach(activity);
        try {
            JAPI.showNativeAd(activity, nativeInfo, adView.getContainerView(), new NAdShowListener() {
                @Override
                public void onShow() {
                    ChuWangNativeAd.this.listener.report(AdType.SHOW, true, "");
                }

                @Override
                public void onClick() {
                    ChuWangNativeAd.this.listener.report(AdType.CLICK, true, "");
                }

                @Override
                public void onClosed() {
                    ChuWangNativeAd.this.listener.report(AdType.CLOSE, true, "");
                }

                @Override
                public void onError(String s) {
                    // Show errors are logged and reported to the listener as a failed show.
                    Log.d("xhapp", "feeds onError" + s);
                    ChuWangNativeAd.this.listener.report(AdType.SHOW, false, s);
                }

                @Override
                public void onVideoComplete() {

                }
            });
        } catch (Exception e) {
            // Synchronous failures from showNativeAd are only printed; the listener hears nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // The reloaded info is not shown until show is called again.
        load();
    }
}
