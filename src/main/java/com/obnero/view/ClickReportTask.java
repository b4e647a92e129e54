/*
 * Runnable that calls AdHttpManager.startDownload with the splash view's current ad, the given
 * click form and a fixed third argument of 2.
 */
package com.obnero.view;

import com.obnero.http.AdHttpManager;

final class ClickReportTask implements Runnable {
	private XDSplashView splashView;
	private int clickApiForm;
	ClickReportTask(XDSplashView sv,int form) {
		this.splashView = sv;
		this.clickApiForm=form;
	}
	@Override
	public void run() {		
		AdHttpManager.startDownload(splashView.currentad, clickApiForm, 2);			
	}

}
