/*
 * Handles a click on an ad carried in an Intent: it reads the Ad extra, logs it, calls
 * AdHttpManager.startDownload with the ad and the arguments 1 and 4, then opens the ad's click
 * URL.
 */
package com.obnero.witget;

import android.content.Context;
import android.content.Intent;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;

final class ClickOpenRunnable implements Runnable {
    private Intent  mIntent;
    private Context mContext;

    ClickOpenRunnable(Intent intent, Context context) {
        mIntent     = intent;
        mContext    = context;
    }

    @Override
    public void run() {
        // The extra key is the fully qualified Ad class name, so the sender must put the ad under
        // that same key.
        Ad ad = (Ad) mIntent.getSerializableExtra(Ad.class.getName());
        Logger.log(ad);
        AdHttpManager.startDownload(ad, 1, 4);
        ActivityUtil.openUrl(mContext, ad.getClickUrl());
    }

}
