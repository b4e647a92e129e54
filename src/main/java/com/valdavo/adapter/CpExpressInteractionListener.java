/*
 * Follows a cp express ad from render to close. Clicks and render success are recorded in
 * AdStateCache under the cp slot id, and show, click and render errors go to the app's listener.
 * After a successful render, the ad held in AdLoader.expressAd is shown over the activity given at
 * construction. Dismissal hands off to CpDelayedCloseTask, which records the close and calls
 * onClosed.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

 final class CpExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    CpExpressInteractionListener(AdvertListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Package-visible and final because CpDelayedCloseTask reads it through its owner reference.
     */
    final AdvertListener listener;
    private Activity activity;

    @Override
    public final void onAdClicked(View view, int type) {
        Lg.d("APICSJ onAdClicked: ");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ,AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (listener != null) listener.onClick();
    }

    @Override
    public final void onAdShow(View view, int type) {
        Lg.d("APICSJ onAdShow: ");
        if (listener != null) listener.onShow();
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        Lg.d("APICSJ onRenderFail: ");
        // A render failure only reaches the listener; nothing is recorded in AdStateCache and
        // nothing is shown.
        if (listener != null) listener.onError(msg);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        Lg.d("APICSJ onRenderSuccess: "+activity);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
        // Uses the ad stored in AdLoader.expressAd and shows it here after render, not when
        // loaded; onShow comes from onAdShow.
        AdLoader.expressAd.showInteractionExpressAd(activity);
    }

    /** The shown ad was closed. */
    @Override
    public final void onAdDismiss() {
        // run is called directly, so the close is recorded on this thread before onAdDismiss
        // returns.
        new CpDelayedCloseTask(this).run();
    }
}
