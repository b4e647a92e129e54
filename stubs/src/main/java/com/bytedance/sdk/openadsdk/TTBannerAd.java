/* Stand-in for the CSJ (Pangle China) ad SDK's TTBannerAd: a placeholder banner view, shown once a listener is set;
 * a long press on it stands for the dislike dialog's choice. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.ads.AdStubs;

public class TTBannerAd {

    private final View view;

    TTBannerAd(Context context, AdSlot slot) {
        view = AdStubs.view(context, "CSJ banner " + slot.codeId);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return view;
    }

    public void setBannerInteractionListener(final AdInteractionListener listener) {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 1);
            }
        });
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        AdStubs.dislikeOnLongPress(view, callback);
    }
}
