/*
 * Posted to the main thread; shows a short toast with the ad's app name, then clears
 * AdHttpManager.mainHandler so the next click creates a new handler.
 */
package com.obnero.http;

import android.widget.Toast;

import com.obnero.bean.Ad;

final class DownloadToastTask implements Runnable {
    private Ad ad;

    DownloadToastTask(Ad ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        Toast.makeText(AdHttpManager.appContext, "\u5f00\u59cb\u4e0b\u8f7d" + ad.getAppName(), Toast.LENGTH_SHORT).show();
        AdHttpManager.mainHandler = null;
    }
}
