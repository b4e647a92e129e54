/*
 * Relays the events of a shown cp interaction ad. Click, show and dismiss each add a record to
 * AdStateCache under the slot id taken from AdConfig2.csjCpId, then call the matching onClick,
 * onShow or onClosed on the app's listener, which may be null.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

 final class CpInteractionAdListener implements TTInteractionAd.AdInteractionListener {
    CpInteractionAdListener(AdvertListener listener) {
        this.listener = listener;
    }

    private AdvertListener listener;

    @Override
    public final void onAdClicked() {
        Lg.d("cs onInteractionAdLoad onAdClicked");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ,AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (listener != null) listener.onClick();
    }

    @Override
    public final void onAdShow() {
        Lg.d("cs onInteractionAdLoad onAdShow");
        // Here exposure is recorded on show, since this listener gets no render callback.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")),  SdkTypeEnum.CSJ,AdStateConstants.status_exposure, AdTypeEnum.cp, true);
        if (listener != null) listener.onShow();
    }

    @Override
    public final void onAdDismiss() {
        Lg.d("cs onInteractionAdLoad onAdDismiss");
        // Each record is written before the listener is called, so the state is stored even if the
        // listener's code throws.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        if (this.listener != null) this.listener.onClosed();
    }
}
