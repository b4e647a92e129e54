/*
 * Click listener that closes the given CpView by calling its onclosecp.
 */
package com.obnero.view;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {

	private  CpView cpView;
	CloseClickListener2(CpView xv) {
		this.cpView = xv;
	}
	@Override
	public void onClick(View arg0) {
		 cpView.onclosecp();
	}

    

}
