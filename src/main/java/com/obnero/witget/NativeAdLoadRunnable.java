/*
 * Fetches one native feed ad in the background and reports the result on the manager activity's UI
 * thread. It requests feed ads with a timeout argument of 5 and parses the JSON with Gson into
 * Ads. An error code above zero or an empty list reports the code and message. An empty response
 * reports a no-ad error through NativeAdEmptyRunnable. Otherwise only the first ad is handed to
 * NativeAdLoadedRunnable, which wraps it in a NativeView.
 */
package com.obnero.witget;

import android.text.TextUtils;

import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.http.AdHttpManager;
import com.google.gson.Gson;

final class NativeAdLoadRunnable implements Runnable {
    /**
     * Shared with NativeAdEmptyRunnable and NativeAdLoadedRunnable, which read the listener
     * through this field.
     */
    final NativeViewManager manager;

    NativeAdLoadRunnable(NativeViewManager manager) {
        this.manager   = manager;
    }

    @Override
    public void run() {
        Ad[] adsArr = null;
        String jsonResponse = null;
        jsonResponse = AdHttpManager.requestAdsWithTimeout(AdHttpManager.TYPE_FEED, 5);
        if (!TextUtils.isEmpty(jsonResponse)) {
            Ads ads = new Gson().fromJson(jsonResponse, Ads.class);
            // An error code or an empty list posts onError to the UI thread, as the
            // no-response case below does.
            if (ads.getCode() > 0 || ads.getAds() == null || ads.getAds().size() == 0) {
                if (manager.listener != null) {
                    final String errorMsg = "code: " + ads.getCode() + " msg: " + ads.getMsg();
                    manager.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because the listener field can change
                            // between posting and running.
                            if (manager.listener != null) {
                                manager.listener.onError(errorMsg);
                            }
                        }
                    });
                }
                return;
            }
            int len = ads.getAds().size();
            adsArr = new Ad[len];
            for (int i = 0; i < len; i++)  {
                adsArr[i] = ads.getAds().get(i);
            }
        }

        if (adsArr == null || adsArr.length == 0) {
            if (manager.listener != null) {
                manager.activity.runOnUiThread(new NativeAdEmptyRunnable(this));
            }
            return;
        }
        // Ads after index 0 are discarded.
        Ad ad = adsArr[0];
        if (manager.listener != null) {
            manager.activity.runOnUiThread(new NativeAdLoadedRunnable(this, ad));
        }
    }

}
