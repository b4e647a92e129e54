/*
 * Runnable that starts the ad SDK with the app id of AdManager.interactionSrc, asks for
 * permissions, creates a TTAdNative for the activity and then hands it, with the stored listener
 * and preload flag, to the interaction express ad load.
 */
package com.valdavo.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valdavo.config.AppConfig;
import com.valdavo.config.AdSdkManager;
import com.valdavo.listener.LoadListener;

final class SdkInitTask implements Runnable {

    private Activity activity;
    private LoadListener listener;
    private boolean preload;

    SdkInitTask(Activity activity, LoadListener listener, boolean preload){
        this.activity = activity;
        this.listener = listener;
        this.preload = preload;
    }

    @Override
    public void run() {
        // interactionSrc is read without a null check, so it must be set before run; init comes
        // first because the next lines use getAdManager.
        AdSdkManager.init(activity, AdManager.interactionSrc.getAppId());
        AdSdkManager.getAdManager().requestPermissionIfNecessary(AppConfig.application.getApplicationContext());
        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(activity);
        AdSdkManager.getAdManager().requestPermissionIfNecessary(activity);
        AdManager.loadInteractionExpressAd(ttAdNative, listener, preload);
    }
}
