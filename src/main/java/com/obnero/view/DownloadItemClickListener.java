/*
 * Forwards a click, with the clicked view, to the item view's listener, and does nothing when no
 * listener is set.
 */
package com.obnero.view;

import android.view.View;

final class DownloadItemClickListener implements View.OnClickListener {

	private  DownloadApkItemView itemView;
	DownloadItemClickListener(DownloadApkItemView xv) {
		this.itemView = xv;
	}
	@Override
	public void onClick(View arg0) {
		 if(itemView.listener!=null){
			 itemView.listener.onItemClick(arg0);
		}		
	}

}
