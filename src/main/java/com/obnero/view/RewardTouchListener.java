/*
 * Records where each touch lands through TrackHelper.recordClickLocation and returns false, so the
 * touch is not consumed and click listeners still get it.
 */
package com.obnero.view;

import android.view.MotionEvent;
import android.view.View;

import com.obnero.http.TrackHelper;

final class RewardTouchListener implements View.OnTouchListener {
    private RewardVideoContainer container;

    RewardTouchListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TrackHelper.recordClickLocation(container, event);
        return false;
    }
}
