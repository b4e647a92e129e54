/*
 * Receives the result of downloading an API ad image for the splash view. A file that decodes to a
 * bitmap is posted to the activity's UI thread for display and reported as loaded. A missing file,
 * a file that does not decode, or a failed download is reported as no ad with code "3".
 */
package com.obnero.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnero.task.AbstractDownloadListener;

import java.io.File;

final class ApiAdLoadCallback extends AbstractDownloadListener {
	final  XDSplashView splashView;
	ApiAdLoadCallback(XDSplashView xv) {
		this.splashView = xv;
	}
	@Override
	public void onSuccess(File file) {
		Bitmap bitmap = null;
		if(file.exists()){
			String filePath = file.getPath();
			bitmap = BitmapFactory.decodeFile(filePath);
		}
		if (bitmap != null) {
			splashView.activity.runOnUiThread(new BitmapDisplayTask(this,bitmap));
			
			if(splashView.adListener!=null){
				splashView.adListener.onADLoad();
			}
		}else{
			if(splashView.adListener!=null){
				splashView.adListener.onNoAD("3", "api ad load error");
			}
		}		
	}
	@Override
	public void onFailure() {
		if(splashView.adListener!=null){
			splashView.adListener.onNoAD("3", "api ad load error");
		}
	}
}
