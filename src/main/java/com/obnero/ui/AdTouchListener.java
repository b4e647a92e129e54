/*
 * Touch listener on the ad image that reports a click to the static listener when the finger
 * lifts, and records every touch location for tracking.
 */
package com.obnero.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obnero.http.TrackHelper;

final class AdTouchListener implements  View.OnTouchListener{
    private ImageView imageView;

    AdTouchListener(ImageView imageView){
        this.imageView = imageView;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(AActivity.adListener != null && motionEvent.getAction() == MotionEvent.ACTION_UP){
            AActivity.adListener.onADClicked();
        }
        TrackHelper.recordClickLocation(imageView, motionEvent);
        // Returning false leaves the event unconsumed, so the view's click listener still runs.
        return false;
    }
}
