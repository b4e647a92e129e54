/* Stand-in for the GDT (Tencent YLH) ad SDK's UnifiedBannerView: loadAD fills it with a placeholder, exposed once it shows in a window. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStubs;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored, so the banner never rotates; in the GDT SDK a nonzero interval reloads the banner
     * periodically.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (AdStubs.noFill(posId)) {
                    listener.onNoAD(AdError.NO_AD);
                    return;
                }
                removeAllViews();
                addView(AdStubs.view(getContext(), "GDT banner " + posId));
                AdStubs.onShown(UnifiedBannerView.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
    }
}
