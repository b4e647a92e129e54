/*
 * Receives package broadcasts and logs which action arrived (added, removed or replaced) together
 * with the package name, which it takes from the intent data with the "package:" prefix stripped.
 */
package com.cw.sdklibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cw.sdklibrary.CWJSDK;

public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.logDebug("AppReceiver onReceive ");
        // The data string can be null, so the prefix is stripped only when it is present; a null
        // name is logged as "null".
        String packageName = intent.getDataString();
        if (packageName != null)
            packageName = packageName.replace("package:", "");

        DebugLog.logDebug("AppReceiver package= " + packageName);

        // TextUtils.equals treats a null action as unequal to each constant, so an intent with no
        // action falls through every branch and only the package line is logged.
        if (TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, intent.getAction())) {
            DebugLog.logDebug("AppReceiver ACTION ACTION_PACKAGE_ADDED");
        } else if (TextUtils.equals(Intent.ACTION_PACKAGE_REMOVED, intent.getAction())) {
            DebugLog.logDebug("AppReceiver ACTION ACTION_PACKAGE_REMOVED");
        } else if (TextUtils.equals(Intent.ACTION_PACKAGE_REPLACED, intent.getAction())) {
            if (packageName != null) {
                if (packageName.equals(CWJSDK.app.getApplicationContext().getPackageName())) {
                }
            }
            DebugLog.logDebug("AppReceiver ACTION ACTION_PACKAGE_REPLACED");
        }

    }

}
