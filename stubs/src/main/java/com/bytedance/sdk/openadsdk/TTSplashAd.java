/* Stand-in for the CSJ (Pangle China) ad SDK's TTSplashAd: a placeholder view that shows, then times out. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.ads.AdStubs;

public class TTSplashAd {

    private final View view;

    TTSplashAd(Context context, AdSlot slot) {
        view = AdStubs.view(context, "CSJ splash " + slot.codeId);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 1);
            }
        });
        // onAdSkip never fires here, as the placeholder has no skip button; the CSJ SDK calls it
        // when the user skips.
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        });
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
