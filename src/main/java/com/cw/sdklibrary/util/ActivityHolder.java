/*
 * Static helpers that report the foreground activity, hand an APK file to the system installer,
 * and read the app's package name, version code and label. Both activity getters return the same
 * DeviceInfo.getCurrentActivity() value. installApk uses the Application kept in CWJSDK.app, so
 * that field has to be set before it is called.
 */
package com.cw.sdklibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.cw.sdklibrary.CWJSDK;
import com.valdavo.util.DeviceInfo;

import java.io.File;

/**
 * The activity in front, and the app's own package facts.
 */
public class ActivityHolder {

    public static Activity getTopActivity() {
        return DeviceInfo.getCurrentActivity();
    }

    public static Activity getCurrentActivity() {
        return DeviceInfo.getCurrentActivity();
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public static void installApk(String path) {
        Context context = CWJSDK.app;
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context is the Application, not an Activity, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static String getResourcePackageName(Context context) {
        return context.getPackageName();
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data; a NameNotFoundException yields 0, which
            // callers cannot tell apart from a real version code of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence, and String.valueOf turns it into a String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }
}
