/*
 * Application start-up: initialises SdkManager and CWJSDK and registers a LoginHandler and the
 * application with ListenerRegistry; the static fields are process-wide state read and written by
 * ChuWangSdk.
 */
package com.xh.sdk.chuwang;

import app.dialog.LoginHandler;

import android.app.Application;
import android.content.Context;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.bean.net.User;
import com.xh.base.ListenerRegistry;
import com.xh.base.SdkManager;

public class MyApplication extends Application {
    public static boolean sdkInitialized = false;
    public static User currentUser = null;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.init(this);
        CWJSDK.initSDK(this);
        ListenerRegistry.register(new LoginHandler());
        ListenerRegistry.register(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so initEntry precedes initSDK.
        CWJSDK.initEntry(base);
    }
}
