/*
 * Base for an adapter's reward video ad; the constructor keeps only the listener, which subclasses
 * report their load and show results to.
 */
package com.xh.base;

import android.app.Activity;

public abstract class RewardVideoAd {
    protected AdType.AdListener2 listener;

    public RewardVideoAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener) {
        this.listener = listener;
    }

    public abstract void load();

    public abstract void show(Activity activity);
}
