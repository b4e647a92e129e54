/*
 * Static helpers read the display locale and size, convert between dp and pixels, read manifest
 * meta-data, and keep small typed values in one private SharedPreferences file. putData and
 * getData share the file "_save_data_" and choose their typed call from the runtime type of the
 * value or default, so a key must be read back with a default of the type it was written as. The
 * two telephony getters cache their result in static fields.
 */
package com.xh.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceUtils {
    /**
     * An empty string means not read yet, so a device that yields null or an empty identifier is
     * asked again on every call.
     */
    private static String imsiCache = "";
    private static String imeiCache = "";
    private static String cachedDeviceName = "";
    private static String cachedAndroidId = "";

    public static String getLanguage(Context context){
        Locale locale = null;
        // From API 24 the configuration holds a locale list whose first entry is the primary one;
        // older releases expose a single locale field. A locale with no country gives a trailing
        // dash, e.g. "en-".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }else{
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full display size, including the area taken by system bars.
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }


    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to nearest: 50 dp at density
        // 2.75 gives 137.5 + 0.5, cast to 138.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 150 px at density 3.0 gives 50 + 0.5, cast to 50.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 读取应用 meta-data 中指定 key 的值，不存在时返回空字符串
     */
    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null){
                // The value is returned as toString text, so an integer entry 5 comes back as "5".
                Object obj = applicationInfo.metaData.get(key);
                if(obj == null)return "";else value = obj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putData(Context context, String key, Object value){
        SharedPreferences pref = context.getSharedPreferences("_save_data_", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Any other non-null type, such as Double, is stored as toString text; a null value writes
        // nothing, though apply still runs.
        if(value instanceof String){
            edit.putString(key, (String)value);
        }else if(value instanceof Integer){
            edit.putInt(key, (Integer)value);
        }else if(value instanceof Boolean){
            edit.putBoolean(key, (Boolean)value);
        }else if(value instanceof Float){
            edit.putFloat(key, (Float)value);
        }else if(value instanceof Long){
            edit.putLong(key, (Long)value);
        }else if(value != null){
            edit.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply();
    }

    public static Object getData(Context context, String key, Object def){
        try {
            SharedPreferences pref = context.getSharedPreferences("_save_data_", Context.MODE_PRIVATE);
            // A null default, or one of another type such as Double, returns null. A key holding a
            // different type makes the getter throw ClassCastException, caught below so def comes
            // back.
            if(def instanceof String){
                return pref.getString(key, (String)def);
            }else if(def instanceof Integer){
                return pref.getInt(key, (Integer)def);
            }else if(def instanceof Boolean){
                return pref.getBoolean(key, (Boolean)def);
            }else if(def instanceof Float){
                return pref.getFloat(key, (Float)def);
            }else if(def instanceof Long){
                return pref.getLong(key, (Long)def);
            }else{
                return null;
            }
        }catch(Exception e){
            return def;
        }
    }

    /**
     * 获取 IMSI，结果会缓存，失败时返回空字符串
     */
    public static String getSubscriberId3(Context context) {
        TelephonyManager telephonyManager;
        try {
            if(imsiCache.length() <= 0){
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsiCache = telephonyManager.getSubscriberId();
            }
            if(imsiCache == null){
                imsiCache = "";
            }
            return imsiCache;
        } catch (Exception e) {
            // Without READ_PHONE_STATE the read throws; the cache is reset to empty so the next
            // call tries again.
            Log.e("System.err", "Need permission READ_PHONE_STATE");
            return imsiCache = "";
        }
    }

    public static String getDeviceId2(Context context){
        TelephonyManager TelephonyMgr;
        try {
            if(imeiCache.length() <= 0){
                TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imeiCache = TelephonyMgr.getDeviceId();
            }
            if(imeiCache == null) {
                imeiCache = "";
            }
            return imeiCache;
        } catch (Exception e) {
            Log.e("System.err", "Need permission READ_PHONE_STATE");
            return imeiCache = "";
        }
    }
}
