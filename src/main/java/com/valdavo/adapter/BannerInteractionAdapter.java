/*
 * Relays banner click and show callbacks from the CSJ SDK. Each callback first adds a banner state
 * entry, then calls the matching AdvertListener method, so the entry is already in the cache when
 * the app's code runs.
 */
package com.valdavo.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;

/**
 * Forwards banner clicks and shows to AdvertListener, which may be null. Each is recorded with
 * true against the first slot of AdConfig2.csjBannerId.
 */
final class BannerInteractionAdapter implements TTBannerAd.AdInteractionListener{

    /**
     * May be null for the adapter's lifetime; a null listener only skips the app callbacks, never
     * the state entries.
     */
    private AdvertListener listener;

    BannerInteractionAdapter(AdvertListener listener) {
        this.listener = listener;
    }


    /**
     * Both callbacks ignore the view and type arguments the SDK supplies.
     */
    @Override
    public final void onAdClicked(View view, int type) {
        // click
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        // show
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        if (listener != null) {
            listener.onShow();
        }
    }
}
