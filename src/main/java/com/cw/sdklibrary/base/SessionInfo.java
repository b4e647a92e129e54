/*
 * Bundles a timestamp, the shared DeviceProperty, a User and a sign. setDeviceProperty stamps the
 * device with the session's own timestamp, and setUser() copies UserManager's current user.
 */
package com.cw.sdklibrary.base;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.bean.net.User;

public class SessionInfo {

    public String timestamp;
    public DeviceProperty device; //设备信息
    public User user; //用户属性信息;
    public SessionInfo() {
        super();
        user=new User();
    }
    public void setDeviceProperty(){
        device = DeviceProperty.getInstance(CWJSDK.app);
        timestamp = System.currentTimeMillis()+"";
        device.setTimeStamp(timestamp+"");
    }
    public String sign;

    public void setUser() {
        setUser(UserManager.getInstance().getUser());
    }

    public void setUser(User user ) {
        this.user=user;
    }
}
