/*
 * Runs the follow-up work after an advertised package is installed. It initialises AdHttpManager
 * and calls startDownload with arguments 4 and 4. It then deletes the cached APK downloaded from
 * the ad's click URL, sets the package's stored state to 4 in AppDownloadDao, and removes the
 * package from the receiver's not-installed view if one is attached. Last, it either opens the
 * click URL as a deeplink or launches the installed package, depending on the ad's click position.
 */
package com.obnero.witget;

import android.content.Context;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.task.AppDownloadDao;
import com.obnero.task.DownloadStorage;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;

import java.io.File;

final class InstallTaskRunnable implements Runnable {

    private PackageInstallReceiver receiver;
    private Context mContext;
    private Ad mAd;
    private String mPackageName;

    InstallTaskRunnable(PackageInstallReceiver receiver, Context context, Ad ad, String packageName) {
        this.receiver   = receiver;
        mContext    = context;
        mAd         = ad;
        mPackageName= packageName;
    }

    @Override
    public void run() {
        AdHttpManager.init(mContext);
        AdHttpManager.startDownload(mAd, 4, 4);

        // delete apk
        File file = DownloadStorage.getApkFile(mAd.getClickUrl());
        if (file.exists()) {
            file.delete();
        }
        AppDownloadDao.getInstance(mContext).updateState(mAd.getPackageName(), 4);

        if (receiver.apkView != null) {
            receiver.apkView.removeInstalledApk(mAd.getPackageName());
        }
        // Click position 1 treats the click URL as a deeplink; any other value launches the app by
        // the package name from the install broadcast.
        if (mAd.getClickPosition() == 1) {
            try {
                Logger.log("MyReceiver run: deeplink pre open");
                // Blocks this worker thread for five seconds before the deeplink is opened; an
                // interrupt skips both the open and the track.
                Thread.sleep(5000);
                boolean result= ActivityUtil.openDeeplink(mContext,mAd.getClickUrl());
                Logger.log("MyReceiver run: deeplink open");
                if (result) {
                    TrackHelper.sendTracks(mAd.getTracks(), 17, mAd.clickid, mAd.dstlink);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            ActivityUtil.launchApp(mContext, mPackageName);
        }
    }
}
