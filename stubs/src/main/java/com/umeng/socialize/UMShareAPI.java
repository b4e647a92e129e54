/*
 * Stand-in for UMeng share's API (com.umeng.socialize.UMShareAPI; not served by a registry): the
 * WeChat sign-in answers a fixed test identity on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        data.put("openid", "test-openid");
        data.put("unionid", "test-unionid");
        data.put("name", "测试用户");
        data.put("profile_image_url", "http://game.server.example/avatar.png");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 2, data);
            }
        });
    }

    /**
     * Empty in this stub, unlike the real API, which passes the activity result on to a pending
     * sign-in or share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
