/*
 * A request body whose app id, channel and SDK version are copied from AppConfig when it is built,
 * and whose device id comes from DeviceInfo.
 */
package com.valdavo.bean;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.util.DeviceInfo;

import java.util.List;

/**
 * 发往广告参数服务器的 V1 请求体：应用、渠道、设备，以及要上报的广告状态。
 */
public class RequestData {
    /**
     * Read at construction, so AppConfig must be set first.
     */
    private String appId = AppConfig.appId;
    private String channelId = AppConfig.channelId;
    private String sdkVersion = AppConfig.sdkVersion;
    private String deviceId;
    private List<AdState> states;

    public RequestData(Context context) {
        this.deviceId = DeviceInfo.getDeviceId(context);
    }

    public RequestData(Context context, List<AdState> states) {
        this(context);
        this.states = states;
    }
}
