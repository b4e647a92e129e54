/*
 * Click listener that calls dismiss on the NotInstalledApkView, which clears the AdManager menu
 * listener and closes its dialog.
 */
package com.obnero.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private NotInstalledApkView view;
    DismissClickListener(NotInstalledApkView view){
        this.view=view;
    }
    @Override
    public void onClick(View v){
        view.dismiss();
    }
}
