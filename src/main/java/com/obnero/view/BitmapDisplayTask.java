/*
 * Runnable that ApiAdLoadCallback posts to the UI thread; it passes the decoded bitmap to that
 * callback's splash view for display.
 */
package com.obnero.view;

import android.graphics.Bitmap;

final class BitmapDisplayTask implements Runnable {
	private Bitmap bitmap = null;
	private ApiAdLoadCallback callback;
	BitmapDisplayTask(ApiAdLoadCallback cb,Bitmap btp) {
		this.bitmap=btp;
		this.callback=cb;
	}
	@Override
	public void run() {
		callback.splashView.displaybitmap(bitmap);		
	}

}
