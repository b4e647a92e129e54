/*
 * Handles an ad click: it expands macros in the click URL and fires click trackers, then tries the
 * deep link. If there is none or it fails, the ad's action type decides: type 1 opens, installs or
 * downloads an app, and type 2 shows a web page. A JumpStateCallback, if given, learns whether a
 * jump succeeded. Follow-up reports run on AdManager's executor.
 */
package com.obnero.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.listener.AdEventListener;
import com.obnero.task.ApkDownloadListener;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.obnero.witget.AdManager;

import java.io.File;

public final class AdClickHandler {
    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Overload with no play progress and no jump callback.
     */
    public static void handleClick(Ad ad, int adType, Context context) {
        handleClick(ad, adType, context, null, null);
    }

    public static void handleClick(Ad ad, int adType, Context context, TrackHelper.PlayProgress playProgress, JumpStateCallback jumpCallback) {
        // The expanded URL is written back into the Ad, so later steps such as the APK file lookup
        // use it. Trackers 2 and 15 fire before any navigation, even if the jump then fails.
        ad.setClickUrl(TrackHelper.replaceMacros(ad.getClickUrl()));
        TrackHelper.trackEvent(ad.getTracks(), 2);
        TrackHelper.trackEventAsync(ad.getTracks(), 15, playProgress);

        if (!TextUtils.isEmpty(ad.getDeeplink())) {
            boolean result = ActivityUtil.openUri(context, ad.getDeeplink());
            // On failure the callback hears false here, and openApp may call it again with true if
            // the app is installed.
            if(jumpCallback != null){
                jumpCallback.onJumpStateChanged(result);
            }

            Logger.log("getDeeplink "+ ad.getDeeplink() + "success "+result);
            if (result) {
                // Reward ads send code 17 through the async tracker with play progress, while
                // other types use trackEvent without it.
                if (adType == AdHttpManager.TYPE_REWARD) {
                    TrackHelper.trackEventAsync(ad.getTracks(), 17, playProgress);
                } else {
                    TrackHelper.trackEvent(ad.getTracks(), 17); // track deep link
                }
            } else { // deep link failed
                // After a failed deep link, action types other than 1 and 2 do nothing more.
                if (ad.getActionType() == 1) {
                    openApp(ad,adType, context,jumpCallback);
                } else if (ad.getActionType() == 2) {
                    openWebPage(ad, adType,context);
                }
            }
        } else {
            if (ad.getActionType() == 1) {
                openApp(ad,adType, context,jumpCallback);
            } else if (ad.getActionType() == 2) {
                openWebPage(ad,adType,context);
            }
        }
    }

    /**
     * Launches the app if it is installed and reports success. If it is missing, click position 1
     * reports the click through AdHttpManager, and otherwise the app is installed from an existing
     * APK or downloaded.
     */
    private static void openApp(final Ad ad, int adType,final Context context, AdClickHandler.JumpStateCallback callback) {
        if (ActivityUtil.isAppInstalled(context, ad.getPackageName())) {
            ActivityUtil.launchApp(context, ad.getPackageName());
            if(callback != null){
                callback.onJumpStateChanged(true);
            }
            AdManager.getInstance(null).getExecutor().execute(new AdOpenRunnable(ad,adType));
        } else {
            Logger.log("openApp getClickPosition "+ad.getClickPosition());
            if (ad.getClickPosition() == 1) {
                AdManager.getInstance(null).getExecutor().execute(new AdSimpleRunnable(ad,adType));
            } else {
                if (TextUtils.isEmpty(ad.getAppName())) {
                    Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "开始下载" + ad.getAppName(), Toast.LENGTH_SHORT).show();
                    }
                File targetFile = DownloadStorage.getApkFile(ad.getClickUrl());
                if (targetFile.exists()) {
                    // An existing APK skips the download: codes 5 and 20 are sent, then it is
                    // installed directly.
                    TrackHelper.sendTracks(ad.getTracks(), 5,ad.clickid,ad.dstlink);
                    TrackHelper.sendTracks(ad.getTracks(), 20,ad.clickid,ad.dstlink);
                    ActivityUtil.installApk(context, targetFile);
                } else {

                    ApkDownloadListener l = new ApkDownloadListener(context,ad,adType);
                    DownloadManager.getInstance(XDAPI.app).downloadApk(ad, l);
                }
            }
        }
    }


    /**
     * Inline HTML comes first, and the click URL is opened only when the body is empty; both paths
     * pass the ad's two close rates.
     */
    private static void openWebPage(Ad ad, int adType, Context context) {
        if (!TextUtils.isEmpty(ad.getHtmlBody())) {
            ActivityUtil.openHtml(context, ad.getHtmlBody(), new AdEventListener(ad,adType), ad.closeRate1,ad.closeRate2);
        } else {
            ActivityUtil.openUrl(context, ad.getClickUrl(), new AdEventListener(ad,adType),ad.closeRate1,ad.closeRate2);
        }
    }

    /**
     * Receives true when a deep link or an installed app was opened, and false when the deep link
     * failed.
     */
    public interface JumpStateCallback {
        void onJumpStateChanged(boolean success);
    }
}
