/*
 * Reports whether the active network is connected. It answers false when the SDK's app context,
 * the connectivity service or an active network is absent.
 */
package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cw.sdklibrary.CWJSDK;

/**
 * Whether the device is online.
 */
final class NetworkStatus {
    static boolean isConnected() {
        if (CWJSDK.app == null) return false;
        ConnectivityManager cm = (ConnectivityManager) CWJSDK.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
