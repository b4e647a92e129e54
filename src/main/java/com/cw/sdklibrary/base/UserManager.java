/*
 * Keeps the current User in one lazily built UserManager. At construction it is restored from the
 * JSON stored under the user key, or else started as an empty User. setUser and saveUser both
 * merge and persist, and isLoggedIn depends only on a non-empty uid.
 */
package com.cw.sdklibrary.base;

import android.text.TextUtils;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.SpUtils;
import com.google.gson.Gson;

import java.io.Serializable;

public class UserManager implements Serializable{

    private static UserManager instance;

    private UserManager(){
        if(!TextUtils.isEmpty(SpUtils.getInstance(CWJSDK.app).getString(userKey))){
            String savedUser = SpUtils.getInstance(CWJSDK.app).getString(userKey);
            currentUser = new Gson().fromJson(savedUser,User.class);
        }else{
            currentUser = new User();
        }
    }

    public static UserManager getInstance(){
        if(instance == null){
            instance = new UserManager();
        }
        return instance;
    }
    public final String userKey = "user";
    private User currentUser;

    /**
     * Stores the fixed string 1.0.6, the same as DeviceProperty's protocol value.
     */
    public void saveSdkVersion() {
        SpUtils.getInstance(CWJSDK.app).putString3("SDK_VERSION",
                "1.0.6");
    }

    public User getUser(){
        return currentUser;
    }

    public void setUser(User user){
        saveUser(user);
    }

    public void saveUser(User user){
        mergeUser(user, true);
    }

    /**
     * The incoming object becomes currentUser and is changed in place: an empty avatar, WxOpenid
     * or WxAccount is filled from the previous user. A null user is ignored. With flag false the
     * merge lives only in memory, and a new instance reloads the stored JSON.
     */
    public void mergeUser(User user, boolean flag) {
        if (user != null) {
            User last = currentUser;
            currentUser = user;
            if (last != null && TextUtils.isEmpty(currentUser.getAvatar())) {
                currentUser.setAvatar(last.getAvatar());
            }
            if (last != null && TextUtils.isEmpty(currentUser.getWxOpenid())) {
                currentUser.setWxOpenid(last.getWxOpenid());
            }
            if (last != null && TextUtils.isEmpty(currentUser.getWxAccount())) {
                currentUser.setWxAccount(last.getWxAccount());
            }
            if (flag) {
                SpUtils.getInstance(CWJSDK.app).putString2(userKey, new Gson().toJson(currentUser), true);
            }
        }
    }

    public boolean isLoggedIn(){
        return null != currentUser && !TextUtils.isEmpty(currentUser.getUid());
    }

}
