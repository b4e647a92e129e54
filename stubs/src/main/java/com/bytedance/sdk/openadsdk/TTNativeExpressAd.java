/*
 * Stand-in for the CSJ (Pangle China) ad SDK's TTNativeExpressAd: render answers with a placeholder
 * view (shown at once, or covering the screen through showInteractionExpressAd for an interstitial,
 * as the real SDK shows the rendered ad); a() or Back closes it, which an AdInteractionListener is
 * told of; a long press on the view stands for the dislike dialog's choice.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import stubs.ads.AdStubs;

public class TTNativeExpressAd {

    private final AdSlot slot;
    private final View view;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;
    private Dialog cover;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.slot = slot;
        this.view = AdStubs.view(context, (interaction ? "CSJ interstitial " : "CSJ express ad ") + slot.codeId);
        this.interaction = interaction;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** An interstitial's listener: also told when the shown ad is closed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        AdStubs.dislikeOnLongPress(view, callback);
    }

    public int getImageMode() {
        return 3;
    }

    public void render() {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, 600, 300);
                    if (!interaction) {
                        listener.onAdShow(view, 1);
                    }
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        cover = AdStubs.cover(activity, view);
        final ExpressAdInteractionListener shown = listener;
        if (cover != null && shown instanceof AdInteractionListener) {
            cover.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((AdInteractionListener) shown).onAdDismiss();
                }
            });
        }
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 1);
                }
            }
        });
    }

    /** The close that the code reaches by reflection. */
    private void a() {
        AdStubs.dismiss(cover);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroy() {
        a();
    }
}
