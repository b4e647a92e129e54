/*
 * Gathers device, app, screen and network details into one lazily built shared DeviceProperty. The
 * constructor runs initPrams once and logs how long it took, so those values are fixed at first
 * use. After that, getInstance refreshes the user agent (if still empty), the timestamp and the
 * orientation on every call. SessionInfo.setDeviceProperty fetches this object and overwrites its
 * timestamp with the session's own.
 */
package com.cw.sdklibrary.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.DeviceUtil;
import com.cw.sdklibrary.util.DisplayUtils;

import java.lang.reflect.Method;

/**
 * 设备信息bean
 */
public class DeviceProperty{

    private static DeviceProperty instance;
    private DeviceProperty(Context context){
        long startTime = System.currentTimeMillis();
        initPrams(context);
        DebugLog.logDebug("DeviceProperty : 耗时 "+(System.currentTimeMillis()-startTime));
    }

    /**
     * Later calls do not rebuild the cached fields; they use the passed context only for the user
     * agent retry and the rotation lookup.
     */
    public static DeviceProperty getInstance(Context context){
        if(instance == null){
            instance = new DeviceProperty(context);
        }
        // getUa returns an empty string when it fails, so the lookup is retried on each call until
        // it yields a value.
        if(TextUtils.isEmpty(instance.ua)){
            instance.ua = getUa(context);
        }
        instance.timestamp = System.currentTimeMillis() + "";
        int displayRotation = DisplayUtils.getDisplayRotation(context);
        // Rotation in degrees maps to a code: 0 and 180 give 1, 90 and 270 give 2, and any other
        // value gives 0. For example, a display at 270 sets orientation to 2.
        switch (displayRotation) {
            case 0:
                instance.orientation=1;
                break;
            case 90:
                instance.orientation=2;
                break;
            case 180:
                instance.orientation=1;
                break;
            case 270:
                instance.orientation=2;
                break;
            default:
                instance.orientation=0;
        }
        return instance;
    }

    private static String getUa(Context context) {
        String userAgent = "";
        // Before KITKAT the default user agent is read from a throwaway WebView's settings; from
        // KITKAT on, the static WebSettings call is used. Any exception leaves the result empty.
        try {
            // android 4.4以下
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                WebView webView = new WebView(context);
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                userAgent = webView.getSettings().getUserAgentString();
            } else {
                userAgent = WebSettings.getDefaultUserAgent(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent;
    }

    private String protocol;//协议版本号
    private String cooId = AppConfig.defaultCooId;
    private String oaid;//广告标识符-Android开放匿名设备标志
    private String androidId;
    public String openUDID;//设备ID-iOS

    private String imei;//国际移动设备身份码
    private String imsi;//移动用户识别码
    public String idfa;//广告标识符-iphone
    public String idfv;//标识符-iphone
    private int sysVersion;//Build.VERSION.SDK_INT
    private String sysVersionName;//BUILD.VERSION.RELEASE
    public int os=0;
    private float densityDpiFloat;

    private String iccid;//SIM卡序列号

    private String macAdrress;//Mac地址
    private String channelId; //渠道号
    private String serialNo;//系统串号
    private String packageName;

    private String appName;
    private String versionName; //版本名称
    private int versionCode;//版本号

    private int screenDensity;//屏幕密度
    private int displayScreenWidth;//屏幕宽度
    private int displayScreenHeight;//屏幕高度
    private float screenSize;//尺寸大小
    private String networkInfo;//网络情况

    private String brand;
    private String product;

    public String abi;
    public String ua;
    private String timestamp;

    /**
     * The value holds only until the next getInstance call, which stamps the current time again.
     */
    public void setTimeStamp(String timestamp){
        this.timestamp = timestamp;
    }

    public int orientation;

    private void initPrams(Context context) {
        protocol = "1.0.6";
        // This replaces the field initializer's AppConfig.defaultCooId with an empty string.
        cooId = "";
        oaid = CWJSDK.getOaid();
        sysVersion = Build.VERSION.SDK_INT;
        sysVersionName = Build.VERSION.RELEASE;
        imei = DeviceUtil.getImei(context);
        imsi = DeviceUtil.getImsi(context);
        androidId = Settings.Secure.getString(CWJSDK.app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        iccid = DeviceUtil.getIccid(context);
        // Reads defaultChannelId rather than AppConfig.channel, so a later channel change does not
        // reach this cached object.
        channelId = AppConfig.defaultChannelId;
        packageName = CWJSDK.app.getApplicationContext().getPackageName();
        PackageManager pm = CWJSDK.app.getApplicationContext().getPackageManager();
        PackageInfo pinfo = null;
        // If the package lookup fails, versionName stays null and versionCode stays 0.
        try {
            pinfo = pm.getPackageInfo(packageName, 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // appName is set to an empty string when the package is not found, but stays null for any
        // other exception.
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appName = String.valueOf(applicationInfo.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            appName="";
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        screenDensity = DisplayUtils.getDensityDpi();
        densityDpiFloat = DisplayUtils.getDensity();
        displayScreenWidth = DisplayUtils.getInstance(context).getScreenWidth();
        displayScreenHeight = DisplayUtils.getInstance(context).getScreenHeight();
        screenSize = (float) DisplayUtils.getScreenInches(context);
        networkInfo = DeviceUtil.getNetworkType(context);
        macAdrress = DeviceUtil.getMacAddress(context);
        brand=Build.BRAND;
        product = Build.MODEL;
        serialNo = Build.SERIAL;
        abi = getAbi();
        DebugLog.logDebug("DeviceProperty initPrams oaid->"+oaid+" androidId->"+androidId+
                " imei->"+imei+" macAdrress->"+macAdrress);
    }

    /**
     * Reads ro.product.cpu.abi through the hidden android.os.SystemProperties.get by reflection,
     * with unknown as the default. If reflection throws, Build.CPU_ABI is returned instead.
     */
    public static String getAbi(){
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", String.class, String.class);
            return (String) get.invoke(systemPropertiesClass, "ro.product.cpu.abi", "unknown");
        } catch (Exception e) {
        }
        return Build.CPU_ABI;
    }
}
