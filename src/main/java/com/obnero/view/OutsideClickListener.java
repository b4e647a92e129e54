/*
 * Closes the CpView on a click only while the static CpView.closeCpOnOutside flag equals 1; any
 * other value ignores the click.
 */
package com.obnero.view;

import android.view.View;

final class OutsideClickListener implements View.OnClickListener {

	private  CpView cpView;
	OutsideClickListener(CpView xv) {
		this.cpView = xv;
	}
	@Override
	public void onClick(View arg0) {		
		if(CpView.closeCpOnOutside==1){
			 cpView.onclosecp();		
		}			
	}   
}
