/*
 * Response holder that carries one GameAppVersion in the field AppInfo, which stays null until
 * setAppInfo stores a value.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.GameAppVersion;

/**
 * 功能：版本信息参数类
 */
public class AppInfoBean extends BaseBean {

    private GameAppVersion AppInfo;

    public GameAppVersion getAppInfo() {
        return AppInfo;
    }

    public void setAppInfo(GameAppVersion AppInfo) {
        this.AppInfo = AppInfo;
    }
}
