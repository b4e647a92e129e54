/*
 * Handles a tap on the splash ad by passing the splash view's current ad, the interstitial type
 * and its activity to AdClickHandler, then notifying the view's ad listener if one is set.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.http.AdHttpManager;
import com.obnero.util.AdClickHandler;

/**
 * 开屏广告点击监听器
 * 
 */
final class AdClickListener implements View.OnClickListener {
	
	private XDSplashView splashView;
	
	AdClickListener(XDSplashView sv){
		this.splashView=sv;
											
	}

	@Override
	public void onClick(View v) {
         AdClickHandler.handleClick(splashView.currentad, AdHttpManager.TYPE_INTERSTITIAL, splashView.activity);		
         
         if(splashView.adListener!=null){
			 splashView.adListener.onADClicked();
		 }
	}

}
