/*
 * Runnable that calls requestapi on the given splash view when it runs.
 */
package com.obnero.view;

final class ApiRequestTask implements Runnable {
	private XDSplashView sv;
	ApiRequestTask(XDSplashView xv) {
		this.sv = xv;
	}
	@Override
	public void run() {		
		sv.requestapi();		
	}

}
