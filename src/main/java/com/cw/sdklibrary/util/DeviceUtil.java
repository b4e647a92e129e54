/*
 * Static readers of device identifiers and network type. IMEI, IMSI and MAC come from DeviceInfo,
 * while ICCID and network type are read directly from the telephony and connectivity services.
 */
package com.cw.sdklibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.valdavo.util.DeviceInfo;

/**
 * Device ids for DeviceProperty; an id that can't be read is empty.
 */
public class DeviceUtil {

    public static String getImei(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static String getImsi(Context context) {
        return DeviceInfo.getSubscriberId2(context);
    }

    /**
     * The lint suppression only silences warnings; at run time a missing phone-state permission
     * makes getSimSerialNumber throw, and the catch turns that into "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIccid(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iccid = tm == null ? null : tm.getSimSerialNumber();
            // A null serial from the telephony service is also reported as "" rather than null.
            return iccid == null ? "" : iccid;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile", or "" when offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "";
        // Only TYPE_WIFI yields "wifi"; any other connected type, Ethernet included, is reported
        // as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getMacAddress(Context context) {
        return DeviceInfo.getMacAddress(context);
    }
}
