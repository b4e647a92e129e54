/*
 * Posted by removeInstalledApk to run on the UI thread; it removes the first adapter row whose
 * DownloadRecord has the given package name, then refreshes the list.
 */
package com.obnero.view;

import com.obnero.task.DownloadRecord;

final class RemoveApkTask implements Runnable {
	private NotInstalledApkView view;
	private String packageName;
	RemoveApkTask(NotInstalledApkView view,String pn) {
		this.view = view;
		this.packageName=pn;
	}
	@Override
	public void run() {		
		// Does nothing when the view was built without an adapter; returning right after the first
		// removal ends iteration over a key set the removal may have changed.
		if (view.adapter!=null && view.adapter.getItemMap()!=null) {
            for (Integer iter : view.adapter.getItemMap().keySet()) {
            	DownloadRecord record=view.adapter.getItemMap().get(iter);
                // packageName is non-empty when it comes from removeInstalledApk, and a null
                // record.packageName simply fails equals.
                if(packageName.equals(record.packageName)){
                	view.adapter.removeItem(iter);
                    view.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
	}

}
