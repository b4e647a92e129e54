/*
 * Adapts JAPI's reward video to the RewardVideoAd base. load reports success at once with no SDK
 * request; the only JAPI call is showRewardVideo, whose events go to the listener as SHOW, CLICK,
 * CLOSE, VIDEO_COMPLETE and failed SHOW.
 */
package com.xh.sdk.chuwang;

import android.app.Activity;
import android.util.Log;

import com.dalvaro.JAPI;
import com.valdavo.listener.AdvertListener;
import com.xh.base.AdType;
import com.xh.base.RewardVideoAd;
import com.xh.base.SdkManager;

public class ChuWangRewardVideoAd extends RewardVideoAd {

    private Activity activity;

    public ChuWangRewardVideoAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener) {
        super(activity, sdkAppId, sdkSlotId, listener);
        this.activity = activity;
        setupRewardVideo(activity, sdkAppId, sdkSlotId);
    }

    @Override
    public void load() {
        // A LOAD success here means no video has been fetched yet.
        listener.report(AdType.LOAD, true, "");
    }

    @Override
    public void show(Activity activity) {
        try {
            // The video is shown on SdkManager's activity; neither the activity argument nor the
            // stored field is used.
            JAPI.showRewardVideo(SdkManager.getActivity(), new AdvertListener() {
                @Override
                public void onClosed() {
                    ChuWangRewardVideoAd.this.listener.report(AdType.CLOSE, true, "");
                }

                @Override
                public void onShow() {
                    ChuWangRewardVideoAd.this.listener.report(AdType.SHOW, true, "");
                }

                @Override
                public void onVideoComplete() {
                    // The only path in this class that reports VIDEO_COMPLETE.
                    ChuWangRewardVideoAd.this.listener.report(AdType.VIDEO_COMPLETE, true, "");
                }

                @Override
                public void onError(String s) {
                    // Errors are logged and reported to the listener as a failed show.
                    Log.d("xhapp", "playVideo onError: " + s);
                    ChuWangRewardVideoAd.this.listener.report(AdType.SHOW, false, s);
                }

                @Override
                public void onClick() {
                    ChuWangRewardVideoAd.this.listener.report(AdType.CLICK, true, "");
                }
            });
        } catch (Exception ex) {
            // Exceptions thrown by showRewardVideo itself are only printed.
            ex.printStackTrace();
        }
    }

    private void setupRewardVideo(Activity activity, String sdkAppId, String sdkSlotId) {
    }

}
