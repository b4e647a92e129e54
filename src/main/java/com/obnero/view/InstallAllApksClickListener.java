/*
 * Click listener that passes every file in the dialog view's apkfiles to ActivityUtil.installApk,
 * then cancels the dialog.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.util.ActivityUtil;

import java.io.File;

final class InstallAllApksClickListener implements View.OnClickListener{
	private InstallDialogView dialogView;
	InstallAllApksClickListener(InstallDialogView idv) {
		this.dialogView=idv;
	}
	@Override
	public void onClick(View v) {
		 for(File apkfile:dialogView.apkfiles){
				ActivityUtil.installApk(dialogView.ctx, apkfile);			 
			 }		 
		 dialogView.cancel();	
	}

}
