/*
 * Receives the downloaded ad image file, decodes it and posts the bitmap to the UI thread for
 * display; if the file is missing, cannot be decoded or the download fails, it reports no ad to
 * the static listener and ends the splash.
 */
package com.obnero.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnero.task.AbstractDownloadListener;
import com.obnero.util.Logger;

import java.io.File;

final class AdLoadCallback extends AbstractDownloadListener{
    final AActivity activity;
    AdLoadCallback(AActivity a){
        super();
        this.activity=a;
    }
    @Override
    public void onSuccess(File response) {
        Logger.log("AActivity requestapi onfinish: ");
        Bitmap bitmap = null;
        if (response.exists()) {
            // decodeFile returns null for an unreadable or non-image file, which sends it down the
            // no-ad branch below.
            bitmap = BitmapFactory.decodeFile(response.getPath());
        }
        if (bitmap != null) {
            activity.runOnUiThread(new BitmapDisplayRunnable(this, bitmap));
        } else {
            if (AActivity.adListener != null) {
                AActivity.adListener.onNoAD("-1", "无法显示广告");
            }
            activity.finishSplash();
        }
    }

    @Override
    public void onFailure() {
        if (AActivity.adListener != null) {
            AActivity.adListener.onNoAD("-1", "无法显示广告");
        }
        activity.finishSplash();
    }
}
