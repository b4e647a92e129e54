/*
 * Runnable queued after an installed app is launched; it calls startDownload for the ad with mode
 * fixed at 1 and the ad type as source.
 */
package com.obnero.util;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;

final class AdOpenRunnable implements Runnable{
    private Ad ad;
        private int mode;
        private int source;
        AdOpenRunnable(Ad ad, int source) {
            this.ad = ad;
            this.mode = 1;
            this.source = source;
        }

        @Override
        public void run() {
            AdHttpManager.startDownload(ad, mode, source);
        }
}
