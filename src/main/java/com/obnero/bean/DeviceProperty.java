package com.obnero.bean;

import android.content.Context;

import com.obnero.b.AdConfig2;
import com.obnero.util.HashUtil;

/**
 * The body of an ad request (sent as JSON). sUa is the user agent the tracking requests carry.
 */
public class DeviceProperty {
    public static String sUa;
    private static DeviceProperty instance;

    public String channelId;
    public String appId;
    public String slotId;
    public String timestamp;
    public int isDeepLink;
    private String sign;

    private DeviceProperty() {
    }

    public static synchronized DeviceProperty getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceProperty();
            sUa = System.getProperty("http.agent");
        }
        return instance;
    }

    /**
     * Signs the request with the app key, which itself is not sent.
     */
    public void setSign() {
        sign = HashUtil.hash(appId + slotId + timestamp + AdConfig2.appKey);
    }
}
