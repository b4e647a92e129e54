/*
 * Forwards a click on the shown ad to AdClickHandler as an interstitial click, with a
 * JumpStateListener so the jump result updates the activity's flags.
 */
package com.obnero.ui;

import android.view.View;

import com.obnero.http.AdHttpManager;
import com.obnero.util.AdClickHandler;

final class AdClickListener implements View.OnClickListener{
    final AActivity activity;
    AdClickListener(AActivity a){
        this.activity = a;
    }
    @Override
    public void onClick(View view) {
            AdClickHandler.handleClick(activity.currentAd, AdHttpManager.TYPE_INTERSTITIAL, activity,null, new JumpStateListener(this));
    }
}
