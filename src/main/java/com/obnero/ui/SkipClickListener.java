/*
 * Close-button handler: for web-type activities it reports the dismissal and clears the static
 * listener so it is told only once, then finishes the activity.
 */
package com.obnero.ui;

import android.view.View;

final class SkipClickListener implements  View.OnClickListener{
    private SkipCountDownTimer timer;
    SkipClickListener(SkipCountDownTimer s){this.timer = s;}
    @Override
    public void onClick(View view) {
        if (AActivity.adListener != null && timer.activity.type == AActivity.TYPE_WEB) {
            AActivity.adListener.onADDismissed();
            AActivity.adListener = null;
        }
        timer.activity.finish();
    }
}
