/*
 * Click listener tied to an install dialog view's onCancelDialog download listener; a click checks
 * whether that listener is set.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.task.DownloadListener2;

final class CancelDialogListener implements View.OnClickListener {
	private InstallDialogView dialogView;
	CancelDialogListener(InstallDialogView idv) {
		this.dialogView=idv;
	}
	@Override
	public void onClick(View arg0) {
		if(dialogView.onCancelDialog!=null){
			   DownloadListener2 cancelListener = dialogView.onCancelDialog;
		   }
	}

}
