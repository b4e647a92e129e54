/* Stand-in for the Mintegral ad SDK's MTGRewardVideoHandler: load, then show covers the activity, plays, rewards and closes. */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.app.Dialog;

import stubs.ads.AdStubs;

public class MTGRewardVideoHandler {

    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (AdStubs.noFill(unitId)) {
                    listener.onVideoLoadFail("no fill for unit " + unitId);
                    return;
                }
                ready = true;
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId, String userId) {
        if (!ready) {
            AdStubs.post(new Runnable() {
                @Override
                public void run() {
                    listener.onShowFail("not ready");
                }
            });
            return;
        }
        ready = false;
        final Dialog cover = AdStubs.cover(activity, "Mintegral reward video " + unitId);
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                AdStubs.dismiss(cover);
                listener.onVideoComplete(unitId);
                listener.onEndcardShow(unitId);
                // The reward name and amount are fixed here, whereas Mintegral passes the values
                // set for the unit; isCompleteView is always true, since nothing can be skipped.
                listener.onAdClose(true, "Virtual Item", 1);
            }
        });
    }
}
