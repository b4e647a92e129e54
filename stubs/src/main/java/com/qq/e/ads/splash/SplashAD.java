/* Stand-in for the GDT (Tencent YLH) ad SDK's SplashAD: puts a placeholder into the container, shows it, then dismisses. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStubs;

public class SplashAD {

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, there is no network fetch: a text view, one tick of the full play time,
     * and no click callback.
     */
    public void fetchAndShowIn(final ViewGroup container) {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (AdStubs.noFill(posId)) {
                    listener.onNoAD(AdError.NO_AD);
                    return;
                }
                container.addView(AdStubs.view(activity, "GDT splash " + posId));
                listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(AdStubs.PLAY_MS);
                AdStubs.later(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                });
            }
        });
    }
}
