/*
 * Serializable holder of one reward video's Ad and video bean. Its methods hand work to the
 * RewardVideoController singleton: show plays this video, loadMulti loads it for an activity, and
 * showMulti asks the controller to show without passing this object.
 */
package com.obnero.witget;

import android.app.Activity;

import com.obnero.bean.Ad;
import com.obnero.bean.video.VideoBeanInterface;

import java.io.Serializable;

public class RewardVideo implements Serializable {
    Ad ad;
    public VideoBeanInterface videoBean = null;

    public final Ad getAd() {
        return ad;
    }

    public void show() {
        RewardVideoController.getInstance().playVideo(this);
    }

    public void showMulti() {
        RewardVideoController.getInstance().show();
    }

    public void loadMulti(Activity activity) {
        RewardVideoController.getInstance().loadVideo(activity, this);
    }
}
