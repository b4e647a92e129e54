/*
 * Receives the result of a cp interaction ad load for the slot id given at construction. An error
 * records a load failure with the constructor's tag, clears AdLoader.interactionAd and reports the
 * message. A loaded ad is recorded as a success, stored in AdLoader.interactionAd and announced
 * with onReady.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

 final class InteractionAdLoadListener2 implements TTAdNative.InteractionAdListener {
     private String slotId;
     private boolean isAutoTag;
     private LoadListener listener;

    InteractionAdLoadListener2(String slotId, boolean tag, LoadListener listener) {
        this.slotId = slotId;
        this.isAutoTag = tag;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        Lg.d("cs loadInteractionAd onError>>code: " + code + "  message: " + message);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,slotId, SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.cp, isAutoTag);
        // Cleared so no ad from an earlier load remains in AdLoader.interactionAd after a failure.
        AdLoader.interactionAd = null;
        if (listener!=null) listener.onError(message);
    }

    @Override
    public final void onInteractionAdLoad(TTInteractionAd interactionAd) {
        Lg.d("cs loadInteractionAd loaded");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, slotId, SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.cp, true);
        // Stored before onReady so the listener can already read it from AdLoader.
        AdLoader.interactionAd = interactionAd;
        if (listener!=null) listener.onReady();
    }
}
