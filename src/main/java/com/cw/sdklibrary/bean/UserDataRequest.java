/*
 * Request parameters for user data. Constructors run the inherited setup and store the given
 * RequestExt and User. When isVerify is true, they also set the inherited sign field to the
 * lower-cased HashUtil.hash of the string built by getSign.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.SessionInfo;
import com.cw.sdklibrary.bean.net.RequestExt;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.HashUtil;

/**
 * 功能：用户数据参数类
 */
public class UserDataRequest extends SessionInfo {

    public RequestExt ext = new RequestExt();

    public UserDataRequest() {
        super();
        setDeviceProperty();
        setUser();
    }

    public UserDataRequest(RequestExt ext) {// 查询用户数据
        super();
        setDeviceProperty();
        setUser();

        this.ext = ext;
    }

    public UserDataRequest(RequestExt ext, boolean isVerify) {// 查询用户数据
        super();
        setDeviceProperty();
        setUser();

        this.ext = ext;
        // 生成验证签名
        if (isVerify) {
            this.sign = HashUtil.hash(getSign()).toLowerCase();
        }
    }

    public UserDataRequest(User user) {
        super();
        setDeviceProperty();
        setUser(user);
    }

    /**
     * Assigns the inherited user field directly instead of calling setUser, so the given User is
     * kept as passed.
     */
    public UserDataRequest(User user, RequestExt ext) {
        super();
        setDeviceProperty();

        this.user = user;
        this.ext = ext;
    }

    public UserDataRequest(User user, RequestExt ext, boolean isVerify) {
        super();
        setDeviceProperty();

        this.user = user;
        // ext must be assigned before the signature step because getSign reads it. A null ext at
        // that point throws NullPointerException.
        this.ext = ext;
        // 生成验证签名
        if (isVerify) {
            this.sign = HashUtil.hash(getSign()).toLowerCase();
        }
    }

    private String getSign() {
        // Joins timestamp, rewardType, goldReward, score and AppConfig.apiSecret with '&' in this
        // fixed order. For example, timestamp 100, rewardType 1, goldReward 5 and score 20 give
        // "100&1&5&20&" followed by the secret.
        String sb = timestamp + "&" + ext.getRewardType() + "&" + ext.getGoldReward() + "&" + ext.getScore() + "&" + AppConfig.apiSecret;
        return sb;
    }
}
