/*
 * Counts down the splash screen: each tick writes the remaining whole seconds with an "s" suffix
 * to the given text view, and finishsplash is called when time runs out.
 */
package com.obnero.view;

import android.os.CountDownTimer;
import android.widget.TextView;

final class SplashCountdownTimer extends CountDownTimer {

	private XDSplashView splashView;
	private TextView countdownText=null;

	SplashCountdownTimer(XDSplashView xv, TextView cd) {
		// Starting at 4010 ms means the first tick still reads 4010/1000 = 4s after a few ms of
		// delay, then one tick per second.
		super(4010L, 1000L);	
		this.splashView = xv;
		this.countdownText=cd;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdownText.setText((millisUntilFinished / 1000)+"s");
	}

	@Override
	public void onFinish() {
		splashView.finishsplash();	
	}

}
