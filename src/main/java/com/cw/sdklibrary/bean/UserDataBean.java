/*
 * Response holder for a User, an optional ResponseExt reached through getData and setData, and an
 * optional GameAppVersion. Only user is preset; ext and appVersion start as null.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.GameAppVersion;
import com.cw.sdklibrary.bean.net.ResponseExt;
import com.cw.sdklibrary.bean.net.User;

/**
 * 功能：用户数据类
 */
public class UserDataBean extends BaseBean {

    private User user = new User();
    private ResponseExt ext;
    private GameAppVersion appVersion;

    public ResponseExt getData() {
        if(ext == null){
            ext = new ResponseExt();
        }
        return ext;
    }

    /**
     * With bool set to true this behaves like getData(). With false it never creates anything, so
     * it returns null while no ext has been set.
     */
    public ResponseExt getData(boolean bool) {
        if(bool && ext == null){
            ext = new ResponseExt();
        }
        return ext;
    }

    public void setData(ResponseExt ext) {
        this.ext = ext;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public GameAppVersion getAppVersion() { return appVersion;}

    public void setAppVersion(GameAppVersion appVersion) {
        this.appVersion = appVersion;
    }


}
