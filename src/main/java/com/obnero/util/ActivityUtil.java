/*
 * Static helpers shared across the SDK: dp conversion (three aliases of one call through
 * DownloadManager), screen size, the tracked top activity, and the ways an ad click leaves the ad.
 * openPage writes the static AActivity.adListener before starting the web page, so the listener in
 * force belongs to the last page opened. Every start here adds FLAG_ACTIVITY_NEW_TASK, which lets
 * a non-activity context such as the application start them.
 */
package com.obnero.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.obnero.listener.AdListener;
import com.obnero.task.DownloadManager;
import com.obnero.ui.AActivity;

import java.io.File;

/**
 * Screen sizes, the activity on top, and the ways a click leaves the ad: install, launch, open a
 * link or the SDK's web page.
 */
public final class ActivityUtil {
    /**
     * Written by the lifecycle callbacks on the main thread. It is null before any activity is
     * created and after the tracked one is destroyed.
     */
    private static Activity topActivity;

    public static int dp(Context context, int dp) {
        return DownloadManager.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns an empty string, not null, when no channel id has been stored.
     */
    public static String getChannelId(Context context) {
        return AdStore.getString(context, "channelId");
    }

    /**
     * Keeps the last resumed activity until it is destroyed.
     */
    public static void watchActivities(Application app) {
        // Call this once with the application; each further call registers one more callback.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                // An activity counts as on top from its creation, before its first onResume.
                topActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one, so destroying a
                // background activity leaves the top in place.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 on, a file:// link crashes the app; the installer reads it through the app's FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        // This MIME type makes the system choose the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package is absent, and any exception counts as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        // Null when the app is missing or has no launcher activity, in which case nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a deeplink or scheme URL; false when nothing handles it.
     */
    public static boolean openUri(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ActivityNotFoundException is caught below, which is how false signals a URI that
            // nothing handles.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /**
     * Alias of openUri, as is openDeeplink.
     */
    public static boolean openScheme(Context context, String uri) {
        return openUri(context, uri);
    }

    public static boolean openDeeplink(Context context, String uri) {
        return openUri(context, uri);
    }

    public static void openHtml(Context context, String html, AdListener listener, int closeRate1, int closeRate2) {
        openPage(context, "html", html, listener);
    }

    public static void openUrl(Context context, String url) {
        openPage(context, "url", url, null);
    }

    public static void openUrl(Context context, String url, AdListener listener, int closeRate1, int closeRate2) {
        openPage(context, "url", url, listener);
    }

    /**
     * Sets the static listener before starting the page, so AActivity reads it when it is created;
     * a second call before then replaces it.
     */
    private static void openPage(Context context, String key, String value, AdListener listener) {
        AActivity.adListener = listener;
        Intent intent = new Intent(context, AActivity.class);
        intent.putExtra("type", AActivity.TYPE_WEB);
        intent.putExtra(key, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void saveAppKey(Context context, String appKey) {
        AdStore.putString(context, "appKey", appKey);
    }

    /**
     * Reading before any save returns an empty string.
     */
    public static String readAppKey(Context context) {
        return AdStore.getString(context, "appKey");
    }
}
