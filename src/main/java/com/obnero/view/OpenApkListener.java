/*
 * Installs the APK file held in the clicked view's tag through ActivityUtil, then cancels the
 * install dialog; the cast requires each clicked view's tag to hold a File.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.util.ActivityUtil;

import java.io.File;

final class OpenApkListener implements View.OnClickListener {
	private InstallDialogView dialogView;
	OpenApkListener(InstallDialogView idv) {
		this.dialogView=idv;
	}
	@Override
	public void onClick(View arg0) {
		  File apkfile=(File)arg0.getTag();	        
	        ActivityUtil.installApk(dialogView.ctx, apkfile);
	        
	        dialogView.cancel();
	}
}
