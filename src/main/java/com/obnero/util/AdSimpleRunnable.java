/*
 * Runnable queued when the app is missing and the click position is 1; it passes the ad and its
 * type to AdHttpManager.handleClick.
 */
package com.obnero.util;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;

final class AdSimpleRunnable implements Runnable {
        private Ad ad;
        private int source;
        AdSimpleRunnable(Ad ad, int source) {
            this.ad = ad;
            this.source = source;
        }

        @Override
        public void run() {
            AdHttpManager.handleClick(ad, source);
        }
    }
