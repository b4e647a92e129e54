/*
 * Stand-in for the CSJ (Pangle China) ad SDK's TTFeedAd: a self-drawn (large image) ad with a title,
 * description, icon and one image; registerViewForInteraction shows it and reports clicks.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import stubs.ads.AdStubs;

public class TTFeedAd implements TTNativeAd {

    private final Context context;
    private final AdSlot slot;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public String getTitle() {
        return "CSJ ad " + slot.codeId;
    }

    public String getDescription() {
        return "A stand-in CSJ feed ad";
    }

    public TTImage getIcon() {
        return new TTImage(AdStubs.IMAGE);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(AdStubs.IMAGE));
    }

    /**
     * Always 3 here, whatever ad is loaded; the CSJ SDK gives each ad's own image mode.
     */
    public int getImageMode() {
        return 3;
    }

    public View getAdView() {
        return AdStubs.view(context, getTitle());
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    /**
     * creativeViews is ignored and onAdCreativeClick never fires here, whereas the CSJ SDK reports
     * clicks on those views through onAdCreativeClick.
     */
    public void registerViewForInteraction(ViewGroup root, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAdClicked(view, TTFeedAd.this);
                }
            });
        }
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }
}
