/*
 * Stand-in for the GDT (Tencent YLH) ad SDK's UnifiedInterstitialAD: a popup (image) or full-screen
 * (video) ad; a show covers the activity, plays and closes, unless close() or destroy() came first.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStubs;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean video;
    private Dialog cover;
    private Object showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean fullScreen) {
        video = fullScreen;
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (AdStubs.noFill(posId)) {
                    listener.onNoAD(AdError.NO_AD);
                    return;
                }
                listener.onADReceive();
                if (fullScreen) {
                    listener.onVideoCached();
                }
            }
        });
    }

    /** 2 (video) for a full-screen ad, 1 (image) for a popup. */
    public int getAdPatternType() {
        return video ? 2 : 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Shows the same full cover as showFullScreenAD here, while GDT shows a smaller popup window
     * over the activity.
     */
    public void showAsPopupWindow() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        final Object shown = new Object();
        showing = shown;
        cover = AdStubs.cover(activity, "GDT interstitial " + posId);
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        });
        // The ad closes itself after the delay, whereas GDT keeps it up until the user closes it.
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                if (showing != shown) {
                    return;
                }
                close();
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
                listener.onADClosed();
            }
        });
    }

    /** Closes the shown ad without a callback. */
    public void close() {
        AdStubs.dismiss(cover);
        cover = null;
        showing = null;
    }

    public void destroy() {
        close();
    }
}
