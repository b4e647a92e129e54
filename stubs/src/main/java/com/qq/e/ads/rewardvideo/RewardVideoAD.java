/* Stand-in for the GDT (Tencent YLH) ad SDK's RewardVideoAD: showAD covers the activity, plays, rewards and closes. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStubs;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    /**
     * volumeOn and activity are ignored, as no video plays here; in GDT, volumeOn sets whether the
     * video starts with sound.
     */
    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (AdStubs.noFill(posId)) {
                    listener.onError(AdError.NO_AD);
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + 1800000;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** On the SystemClock.elapsedRealtime() clock. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        shown = true;
        final Dialog cover = AdStubs.cover(activity, "GDT reward video " + posId);
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                AdStubs.dismiss(cover);
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}
