/*
 * Logs a user in with WeChat in two stages. First, UMShareAPI fetches the platform profile, and
 * selected fields are copied into a User that is saved in UserManager. That user is then posted to
 * the login endpoint through Retrofit on a worker scheduler, with results observed on the main
 * thread. Network errors are retried after a delay, using a static counter shared by all logins; a
 * result error or a reply without a uid fails at once. Every outcome reaches the caller through
 * LoginListener, which may be null.
 */
package com.cw.sdklibrary.util;

import app.MainSchedulers;
import app.dialog.ApiObserver;
import app.dialog.RetrofitFactory;
import app.dialog.ApiService;
import app.WorkerSchedulers;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.UserDataRequest;
import com.cw.sdklibrary.bean.net.User;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

public class LoginUtil {
    /**
     * Retries left for a failing server login. It is static, so all logins in the process share
     * it. It is restored to 2 on a successful reply, or once it has run out and a failure has
     * been reported.
     */
    private static int loginRetryCount = 2;
    public static void loginWeixin(Activity activity, CWJSDK.LoginListener loginListener) {
        //登录
        if (activity == null) {
            DebugLog.logDebug("LoginUtil WXLogin: activity为空");
            if (loginListener != null) {
                loginListener.onLoginFail("activity为空");
            }
            return;
        }
        // Set before getPlatformInfo so the profile request asks for authorization when it fetches
        // user info.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                DebugLog.logDebug("UM LoginUtil onStart: 开始微信登录");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                DebugLog.logDebug("UM LoginUtil WXLogin onComplete:" + new Gson().toJson(data));
                // Only openid, profile_image_url and name are copied, into wxOpenid, avatar and
                // nickname; every other key is ignored.
                Iterator<String> keys = data.keySet().iterator();
                User user = new User();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if ("country".equals(key)) {
                        //国家
                    } else if ("unionid".equals(key)) {
                        //用户统一标识
                    } else if ("gender".equals(key)) {
                        //用户性别
                    } else if ("city".equals(key)) {
                        //用户的城市
                    } else if ("openid".equals(key)) {
                        user.setWxOpenid(data.get(key));
                    } else if ("language".equals(key)) {
                        //用户语言
                    } else if ("profile_image_url".equals(key)) {
                        //用户头像
                        user.setAvatar(data.get(key));
                    } else if ("accessToken".equals(key)) {
                        //微信授权凭证
                    } else if ("access_token".equals(key)) {
                        //授权凭证
                    } else if ("uid".equals(key)) {
                    } else if ("province".equals(key)) {
                        //用户的省份
                    } else if ("screen_name".equals(key)) {
                    } else if ("name".equals(key)) {
                        //用户名称
                        user.setNickname(data.get(key));
                    } else if ("iconurl".equals(key)) {
                        //用户头像
                    } else if ("expiration".equals(key)) {
                    } else if ("expires_in".equals(key)) {
                    } else if ("refreshToken".equals(key)) {
                    }

                }
                // Saved before the server call, so UserManager holds this partial user even if the
                // login request later fails.
                UserManager.getInstance().saveUser(user);
                DebugLog.logDebug("UserInfoClass->" + new Gson().toJson(UserManager.getInstance().getUser()));
                requestLogin(activity, user, loginListener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                if (loginListener != null) {
                    // A Throwable message can be null, so the listener may receive null here.
                    loginListener.onLoginFail(throwable.getMessage());
                }
                DebugLog.logDebug("UM LoginUtil onLoginFail: " + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                if (loginListener != null) {
                    loginListener.onLoginCancel();
                }
                DebugLog.logDebug("UM LoginUtil onLoginCancel: ");
            }
        });

    }

    /**
     * Sends the profile user to the login endpoint. On a network error it calls itself again
     * through the Handler, so each retry goes through the same null check and builds a fresh
     * request.
     */
    private static void requestLogin(final Activity activity, final User user, final CWJSDK.LoginListener loginListener) {
        if (activity == null) {
            DebugLog.logDebug("LoginUtil WXLogin: activity为空");
            if (loginListener != null) {
                loginListener.onLoginFail("activity 不能为空");
            }
            return;
        }
        // new Handler() binds to the calling thread's Looper and throws if that thread has none.
        // Retries posted to it run on that thread.
        final Handler handler = new Handler();
        RetrofitFactory.getRetrofit().create(ApiService.class)
                .login(new UserDataRequest(user))
                .subscribeOn(WorkerSchedulers.worker())
                .observeOn(MainSchedulers.mainThread())
                .subscribeWith(new ApiObserver<UserDataBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(UserDataBean response) {
                        // The counter is reset on any reply, including one rejected below for
                        // lacking a user.
                        loginRetryCount = 2;
                        // Success requires a non-empty uid. The server's user then replaces the
                        // profile user stored earlier, and the SDK version is saved with it.
                        if (response != null && response.getUser() != null && !TextUtils.isEmpty(response.getUser().getUid())) {
                            UserManager.getInstance().saveSdkVersion();
                            UserManager.getInstance().saveUser(response.getUser());
                            DebugLog.logDebug("getWxOpenid "+response.getUser().getWxOpenid());
                            if (loginListener != null) {
                                loginListener.onLoginSuccess(response.getUser());
                            }
                        } else {
                            if (loginListener != null) {
                                loginListener.onLoginFail("用户信息为空");
                            }
                        }
                    }

                    // 请求失败时延迟重试，次数用完后回调失败
                    @Override
                    public void onNetworkError(int code, String msg) {
                        // Example starting from 2: the first error gives 1 and a retry after 2000
                        // ms, and the second gives 0 and another retry. The third error resets the
                        // counter to 2 and reports failure, for three attempts in all. Overlapping
                        // logins draw on the same count.
                        if (loginRetryCount > 0) {
                            loginRetryCount--;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestLogin(activity, user, loginListener);
                                }
                            }, 2000);
                        } else {
                            loginRetryCount = 2;
                            if (loginListener != null) {
                                loginListener.onLoginFail(msg);
                            }
                        }

                    }

                    @Override
                    public void onResultError(int code, String msg) {
                        // Errors reported by the server are not retried and go straight to the
                        // caller.
                        if (loginListener != null) {
                            loginListener.onLoginFail(msg);
                        }
                    }
                });
    }

}
