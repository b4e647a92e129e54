/*
 * Runnable that calls AdHttpManager.startDownload for the activity's current ad with the arguments
 * 0 and 2.
 */
package com.obnero.ui;

import com.obnero.http.AdHttpManager;

final class AdShowRunnable  implements Runnable{
    private AActivity activity;
    AdShowRunnable(AActivity a){
        this.activity = a;
    }

    @Override
    public void run() {
        AdHttpManager.startDownload(activity.currentAd,0,2);
    }
}
