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
        String str = null;
        String str2 = null;
        try {
            str2 = telephonyManager.getDeviceId(2);
        } catch (Exception unused2) {
        }
        String str3 = null;
        try {
            str3 = telephonyManager.getDeviceId(1);
        } catch (Exception unused3) {
        }
        try {
            str = telephonyManager.getDeviceId(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(readImei)) {
            return readImei;
        }else if (!TextUtils.isEmpty(readImei2)){
            return readImei2;
        }else if (!TextUtils.isEmpty(str2)){
            return str2;
        } else  if (!TextUtils.isEmpty(str3)){
            return str3;
        } else if (!TextUtils.isEmpty(str)){
            return str;
        }else
        {
            return "";
        }
    }

    private static String readImei(Context context, int i) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return (String) telephonyManager.getClass().getMethod("getImei", Integer.TYPE).invoke(telephonyManager, i);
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
        Integer valueOf = Integer.valueOf(1);
        if (str == null || "".equals(str)) {
            str = null;
            try {
                Method declaredMethod = telephonyManager.getClass().getDeclaredMethod("getSubscriberIdGemini", clsArr);
                declaredMethod.setAccessible(true);
                Object[] objArr2 = new Object[1];
                objArr2[0] = valueOf;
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
                objArr4[0] = valueOf;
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
        Activity ac = null;
        try {
            Class cc = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = cc.getMethod("currentActivityThread").invoke(null);
            Field mActivities = cc.getDeclaredField("mActivities");
            mActivities.setAccessible(true);
            Object v = mActivities.get(currentActivityThread);
            Collection values = null;
            if (v instanceof HashMap) {
                values = ((HashMap) v).values();
            } else if (v instanceof ArrayMap) {
                values = ((ArrayMap) v).values();
            }

            if (values != null) {
                for (Object _v : values) {
                    Class cxxa = _v.getClass();
                    Field paused = cxxa.getDeclaredField("paused");
                    paused.setAccessible(true);
                    boolean actPause = paused.getBoolean(_v);
                    if (actPause != true) {
                        Field activity = cxxa.getDeclaredField("activity");
                        activity.setAccessible(true);
                        ac = (Activity) activity.get(_v);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ac;
    }

}
