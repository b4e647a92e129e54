package com.valdavo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class DeviceInfo {
    static {
        Pattern.compile("\\d+");
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String readImei = readImei(context, 0);
        String readImei2 = readImei(context, 1);
        if (TextUtils.isEmpty(readImei) && TextUtils.isEmpty(readImei2)) {
            try {
                readImei = telephonyManager.getDeviceId();
            } catch (Exception unused) {
            }
        }
        if (TextUtils.isEmpty(readImei2)) {
            try {
                readImei2 = telephonyManager.getDeviceId(0);
            } catch (Exception unused) {
            }
        }
        String deviceIdSlot3 = null;
        String deviceIdSlot2 = null;
        try {
            deviceIdSlot2 = telephonyManager.getDeviceId(2);
        } catch (Exception unused2) {
        }
        String deviceIdSlot1 = null;
        try {
            deviceIdSlot1 = telephonyManager.getDeviceId(1);
        } catch (Exception unused3) {
        }
        try {
            deviceIdSlot3 = telephonyManager.getDeviceId(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(readImei)) {
            return readImei;
        }else if (!TextUtils.isEmpty(readImei2)){
            return readImei2;
        }else if (!TextUtils.isEmpty(deviceIdSlot2)){
            return deviceIdSlot2;
        } else  if (!TextUtils.isEmpty(deviceIdSlot1)){
            return deviceIdSlot1;
        } else if (!TextUtils.isEmpty(deviceIdSlot3)){
            return deviceIdSlot3;
        }else
        {
            return "";
        }
    }

    private static String readImei(Context context, int slot) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return (String) telephonyManager.getClass().getMethod("getImei", Integer.TYPE).invoke(telephonyManager, slot);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getSubscriberId2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String str = null;
        try {
            str = ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED ? telephonyManager.getSubscriberId() : null;
        } catch (Exception unused) {
        }
        if (TextUtils.isEmpty(str)) {
            try {
                Object systemService = context.getSystemService("phone_msim");
                Method method = systemService.getClass().getMethod("getSubscriberId", Integer.TYPE);
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(1);
                str = method.invoke(systemService, objArr).toString();
            } catch (Exception unused2) {
            }
        }
        Class[] clsArr = {Integer.TYPE};
        Integer slot = Integer.valueOf(1);
        if (str == null || "".equals(str)) {
            str = null;
            try {
                Method declaredMethod = telephonyManager.getClass().getDeclaredMethod("getSubscriberIdGemini", clsArr);
                declaredMethod.setAccessible(true);
                Object[] objArr2 = new Object[1];
                objArr2[0] = slot;
                str = (String) declaredMethod.invoke(telephonyManager, objArr2);
            } catch (Exception unused3) {
            }
        }
        if (str == null || "".equals(str)) {
            str = null;
            try {
                Class<?> cls = Class.forName("com.android.internal.telephony.PhoneFactory");
                Class<?>[] clsArr2 = new Class[2];
                clsArr2[0] = String.class;
                clsArr2[1] = Integer.TYPE;
                Object[] objArr3 = new Object[2];
                objArr3[0] = "phone";
                objArr3[1] = Integer.valueOf(1);
                TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService((String) cls.getMethod("getServiceName", clsArr2).invoke(cls, objArr3));
                str = telephonyManager2.getSubscriberId();
            } catch (Exception unused4) {
            }
        }
        if (str == null || "".equals(str)) {
            str = null;
            try {
                Method declaredMethod2 = telephonyManager.getClass().getDeclaredMethod("getSimSerialNumber", clsArr);
                declaredMethod2.setAccessible(true);
                Object[] objArr4 = new Object[1];
                objArr4[0] = slot;
                str = (String) declaredMethod2.invoke(telephonyManager, objArr4);
            } catch (Exception unused5) {
            }
        }
        if (str != null) {
            str.length();
        }
        return str;
    }

    public static String getMacAddress(Context context) {
        byte[] hardwareAddress;

        String wifiMac = "00:00:00:00:00:00";

        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = null;
            if (wifi != null) {
                try {
                    info = wifi.getConnectionInfo();
                } catch (Exception e) {

                }
            }
            if (info != null) {
                if (!TextUtils.isEmpty(info.getMacAddress())) {
                    wifiMac = info.getMacAddress().toLowerCase();
                } else {
                    wifiMac = "00:00:00:00:00:00";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "00:00:00:00:00:00";
        }

        // placeholder address reported: read the hardware address of the wlan0 interface instead
        if ("02:00:00:00:00:00".equals(wifiMac)) {
            try {
                String wlanMac = null;
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface nif = interfaces.nextElement();
                    if ((hardwareAddress = nif.getHardwareAddress()) == null ||
                            hardwareAddress.length == 0) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    String mac = sb.toString();
                    Log.d("mac", "interfaceName=" + nif.getName() + ", mac=" + mac);
                    if (nif.getName().equals("wlan0")) {
                        Log.d("mac", " interfaceName =" + nif.getName() + ", mac=" + mac);
                        wlanMac = mac;
                    }
                }
                if (wlanMac != null) {
                    wifiMac = wlanMac;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifiMac;
    }

    @SuppressLint("NewApi")
    public static Activity getCurrentActivity() {
        Activity currentActivity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field mActivities = activityThreadClass.getDeclaredField("mActivities");
            mActivities.setAccessible(true);
            Object activities = mActivities.get(currentActivityThread);
            Collection values = null;
            if (activities instanceof HashMap) {
                values = ((HashMap) activities).values();
            } else if (activities instanceof ArrayMap) {
                values = ((ArrayMap) activities).values();
            }

            if (values != null) {
                for (Object record : values) {
                    Class recordClass = record.getClass();
                    Field paused = recordClass.getDeclaredField("paused");
                    paused.setAccessible(true);
                    boolean actPause = paused.getBoolean(record);
                    if (actPause != true) {
                        Field activity = recordClass.getDeclaredField("activity");
                        activity.setAccessible(true);
                        currentActivity = (Activity) activity.get(record);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentActivity;
    }

}
