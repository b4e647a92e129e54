/*
 * Reacts to package-added broadcasts by matching the new package to a stored ad and running its
 * install follow-up. The package name is the intent data after the first colon, so
 * package:com.example.app yields com.example.app. When AdStore holds an ad for that package, the
 * receiver copies the saved click URL, click id and destination link onto the ad and clears those
 * three stored values. It then queues an InstallTaskRunnable on the AdManager executor and sends
 * install tracks.
 */
package com.obnero.witget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obnero.bean.Ad;
import com.obnero.bean.video.Video;
import com.obnero.http.TrackHelper;
import com.obnero.util.AdStore;
import com.obnero.util.Logger;
import com.obnero.view.NotInstalledApkView;

import java.util.List;

public final class PackageInstallReceiver extends BroadcastReceiver {

    /**
     * Set outside this class; InstallTaskRunnable removes the installed package from it when it is
     * not null.
     */
    NotInstalledApkView apkView;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            String packageName = intent.getData().toString();
            packageName = packageName.substring(packageName.indexOf(":") + 1);

            Logger.log("install receive: " + packageName);

            Ad ad = AdStore.getAd(context, packageName);
            Logger.log(ad);
            if (ad != null) {
                // An empty stored click URL leaves the ad's own click URL in place.
                if (!TextUtils.isEmpty(AdStore.getString(context,"clickUrl"))){
                    ad.setClickUrl(AdStore.getString(context,"clickUrl"));
                }
                ad.clickid = AdStore.getString(context,"clickid");
                ad.dstlink = AdStore.getString(context,"dstlink");
                // Cleared after being copied onto the ad, so a later install does not pick up this
                // click's values.
                AdStore.putString(context,"clickid","");
                AdStore.putString(context,"dstlink","");
                AdStore.putString(context,"clickUrl","");
                String finalPackageName = packageName;
                AdManager.getInstance(null).getExecutor().
                        execute(new InstallTaskRunnable(PackageInstallReceiver.this, context, ad, finalPackageName));

                // Both branches send track types 6 and 7; only a click position other than 1 also
                // sends type 23 and, for ads with a video, the video's active trackers.
                if (ad.getClickPosition() == 1) {
                    TrackHelper.sendTracks(ad.getTracks(), 6, ad.clickid, ad.dstlink);
                    TrackHelper.sendTracks(ad.getTracks(), 7, ad.clickid, ad.dstlink);
                } else {
                    // 下载安装监测URL
                    TrackHelper.sendTracks(ad.getTracks(), 6, ad.clickid, ad.dstlink);
                    TrackHelper.sendTracks(ad.getTracks(), 7, ad.clickid, ad.dstlink);

                    TrackHelper.sendTracks(ad.getTracks(), 23, ad.clickid, ad.dstlink);
                    // 视频监控安装链接
                    if (ad.getVideoBase() != null) {
                        Video videoBean = new Video(ad);
                        List<String> trackers = videoBean.getActiveTrackers();
                        TrackHelper.trackUrls(trackers);
                    }
                }
            }
        }
    }

}
