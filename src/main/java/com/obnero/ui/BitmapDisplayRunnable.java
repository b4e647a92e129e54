/*
 * Runnable that AdLoadCallback posts to the UI thread, so the decoded bitmap reaches the
 * activity's displayBitmap on that thread.
 */
package com.obnero.ui;

import android.graphics.Bitmap;

final class BitmapDisplayRunnable implements Runnable{
    private AdLoadCallback owner;
    private Bitmap bitmap;

    BitmapDisplayRunnable(AdLoadCallback as, Bitmap b){
        this.owner = as;
        this.bitmap=b;
    }
    @Override
    public void run() {
        owner.activity.displayBitmap(bitmap);
    }
}
