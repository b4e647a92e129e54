/*
 * Plugs an ad and account SDK into SdkManager as an adapter. init adds layout containers to the
 * activity and, one second later on a background thread, marks the adapter ready, which answers
 * the callbacks queued by whenReady. handleJs maps named calls from the JavaScript side onto
 * CWJSDK and answers through the given callback, and the create methods build the matching ad
 * wrapper classes. The user is cached in MyApplication.currentUser so getUserInfo and wxLogin can
 * answer without the SDK.
 */
package com.xh.sdk.chuwang;

import app.dialog.JsArgs;
import app.dialog.JsonHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.enums.GoldEnum;
import com.xh.base.AdType;
import com.xh.base.BannerAd;
import com.xh.base.NativeAd;
import com.xh.base.InterstitialAd;
import com.xh.base.RewardVideoAd;
import com.xh.base.SdkManager;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ChuWangSdk extends SdkManager.AdAdapter {

    /**
     * Created by init; they stay null when init returns early for lack of configuration.
     */
    private FrameLayout bottomContainer;
    private FrameLayout overlayContainer;
    private FrameLayout backgroundView;

    /**
     * Both flags are set together by init's delayed thread, or by init when no configuration is
     * found. After that, whenReady reports success when loaded is set, and failure otherwise.
     */
    private volatile boolean ready = false;
    private volatile boolean loaded = false;
    /**
     * Callbacks received before ready is set; the vector is also the lock guarding ready and
     * loaded.
     */
    private Vector<SdkManager.AdLoadCallback> pendingCallbacks = new Vector<>();
    private boolean enabled = true;
    private int retryCount = 0;

    public ChuWangSdk() {
        Log.d("xhapp", "chuwang构建");
    }

    @Override
    public List<String> getPermissions() {
        return Arrays.asList(
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.INTERNET"
        );
    }

    @Override
    public void init(Activity activity) {
        // Returning here creates no containers and starts no thread. The flags are then set with
        // loaded false, and callbacks queued by whenReady are answered with onFailure.
        SdkManager.SdkConfig appConfig = SdkManager.getConfig();
        if (appConfig == null) {
            Log.e("xhapp", "应用配置未加载");
            finishReady(false);
            return;
        } else if (appConfig.getSdkConfig(getSdkName()) == null) {
            // The configuration is looked up by the name getSdkName returns.
            Log.e("xhapp", "ad sdk没有配置：" + getSdkName());
            finishReady(false);
            return;
        }

        // 容器
        bottomContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // addContentView lays each container over the activity's existing content instead of
        // replacing it.
        activity.addContentView(bottomContainer, params);
        overlayContainer = new FrameLayout(activity);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The overlay is fixed at 500 pixels high, since layout params are in pixels, not dp.
        params1.height = 500;
        activity.addContentView(overlayContainer, params1);

        backgroundView = new FrameLayout(activity);
        backgroundView.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        // The white background view sits centred inside the overlay.
        overlayContainer.addView(backgroundView, params2);

        // Readiness is declared after a fixed one-second wait, not on an SDK signal, and from this
        // background thread, so queued callbacks run off the UI thread; an interrupt ends the wait
        // early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finishReady(true);
            }
        }).start();
    }

    @Override
    public void whenReady(SdkManager.AdLoadCallback callback) {
        if (callback == null) {
            return;
        }

        // Checking ready and queuing under the lock finishReady holds while setting it means a
        // callback is either queued before the flags change and answered by finishReady, or sees
        // ready true and is answered here.
        synchronized (pendingCallbacks) {
            if (!ready) {
                pendingCallbacks.addElement(callback);
                return;
            }
        }
        // Answered outside the lock, on the caller's thread.
        if (loaded) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    private void finishReady(boolean success) {
        // loaded is written before ready, both under the lock, so a caller that sees ready also
        // sees the matching loaded.
        synchronized (pendingCallbacks) {
            loaded = success;
            ready = true;
        }
        // Queued callbacks run outside the lock, on whichever thread called finishReady: the
        // delayed init thread on success, the init caller when configuration is missing.
        for (SdkManager.AdLoadCallback callback : pendingCallbacks) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    public void handleJs(String func, JsArgs args, SdkManager.JsCallback callback) {
        switch (func) {
            case "addGold":
                int gold = args.getInt("gold");
                // type picks the GoldEnum: 1 Game, 2 Advert, 3 Random, 7 SignIn, 12 GameLevel; any
                // other value is logged and goldEnum stays null, which is still passed to addGold.
                int type = args.getInt("type");
                GoldEnum goldEnum = null;
                switch (type) {
                    case 1:
                        goldEnum = GoldEnum.Game;
                        break;
                    case 2:
                        goldEnum = GoldEnum.Advert;
                        break;
                    case 3:
                        goldEnum = GoldEnum.Random;
                        break;
                    case 7:
                        goldEnum = GoldEnum.SignIn;
                        break;
                    case 12:
                        goldEnum = GoldEnum.GameLevel;
                        break;
                    default:
                        Log.d("xhapp", "错误的goldenum");
                    break;
                }

                CWJSDK.addGold(SdkManager.getActivity(), gold, goldEnum, new CWJSDK.GoldListener() {
                    @Override
                    public void onSuccess() {
                        Log.d("xhapp", "addGold成功：");
                        // Success answers true in the first respond slot; failure logs the code
                        // and text, then sends respondError with an empty message.
                        callback.respond(true, null, null, null);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.d("xhapp", "addGold失败, code:" + code + " msg:" + msg);
                        callback.respondError("");
                    }
                }, false);
                break;


            case "showPurse":
                float balance = args.getFloat("balance");
                CWJSDK.showPurse(SdkManager.getActivity(), balance);
                // showPurse, showRedPacket, showInvote and showScore answer true right after the
                // call, without waiting for any outcome.
                callback.respond(true, null, null, null);
                break;


            case "addRedPacket":
                CWJSDK.addRedPacket(SdkManager.getActivity(), new CWJSDK.RedPacketListener() {
                    @Override
                    public void onSuccess(float balance) {
                        // The new balance goes back in the fourth respond slot.
                        callback.respond(null, null, null, balance);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.respondError("");
                    }
                });
                break;

            case "getMaxRedPacket":
                CWJSDK.getMaxRedPacket(SdkManager.getActivity(), new CWJSDK.MaxRedPacketListener() {
                    @Override
                    public void onSuccess(float value) {
                        // The value goes in the fourth slot, as with addRedPacket.
                        callback.respond(null, null, null, value);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.respondError("");
                    }
                });
                break;


            case "updateRedPacket":
                float balanceupdate = args.getFloat("balance");
                // No response is sent through callback for this call.
                CWJSDK.updateRedPacket(balanceupdate);
                break;
            case "showRedPacket":
                float balancered = args.getFloat("balance");

                CWJSDK.showRedPacket(SdkManager.getActivity(),balancered);
                callback.respond(true, null, null, null);
                break;

            case "showInvote":
                CWJSDK.showInvote(SdkManager.getActivity());
                callback.respond(true, null, null, null);

                break;

            case "showScore":
                CWJSDK.showScore(SdkManager.getActivity());
                callback.respond(true, null, null, null);

                break;

            case "saveScore":
                int score = args.getInt("score");
                int gameLevel = args.getInt("gameLevel");

                    // The save result is only logged; callback is not answered for saveScore.
                    CWJSDK.saveScore(SdkManager.getActivity(), score, gameLevel, new CWJSDK.ScoreListener() {
                        @Override
                        public void onSaveScoreSuccess() {
                            Log.d("xhapp", "onSaveScoreSuccess");
                        }

                        @Override
                        public void onSaveScoreFail(String s) {
                            Log.d("xhapp", "onSaveScoreFail");
                        }
                    }); // 提交成绩
                break;


            case "getUserInfo":
                boolean sdkInitialized = MyApplication.sdkInitialized;
                // A user from the SDK replaces the cached one; when the SDK returns null, the
                // cached user is used instead.
                User currentUser = CWJSDK.getUserInfo(SdkManager.getActivity(),true);
                if (currentUser == null) {
                    currentUser = MyApplication.currentUser;
                } else {
                    MyApplication.currentUser = currentUser;
                }
                // With neither a fresh nor a cached user the call ends in respondError; return
                // leaves handleJs just as break would.
                if (currentUser == null) {
                    callback.respondError("");
                    return;
                }
                String json = JsonHelper.toJson(currentUser);
                Log.d("xhapp", "getUserInfo:" + json);
                // User data goes back as JSON in the second respond slot.
                callback.respond(null, json, null, null);
                break;


            case "wxLogin":
                // 微信登录
                if (MyApplication.currentUser == null || MyApplication.currentUser.getAvatar() == null || MyApplication.currentUser.getAvatar().length() == 0 || MyApplication.currentUser.getWxOpenid() == null || MyApplication.currentUser.getWxOpenid().length() == 0) {
                    // Login runs only when there is no cached user or it lacks a non-empty avatar
                    // or getWxOpenid value; otherwise the cached user is returned at once as JSON.
                    CWJSDK.WXLogin(SdkManager.getActivity(), new CWJSDK.LoginListener() {
                        @Override
                        public void onLoginSuccess(User user) {
                            Log.d("xhapp", "wxLogin onLoginSuccess");
                            if (user != null) {
                                MyApplication.currentUser = user;
                                String json = JsonHelper.toJson(user);
                                Log.d("xhapp", "getUserInfo:" + json);
                                callback.respond(null, json, null, null);
                            } else {
                                // A success callback without a user is treated as failure; fail
                                // and cancel also end in respondError.
                                callback.respondError("");
                            }
                        }

                        @Override
                        public void onLoginFail(String msg) {
                            Log.d("xhapp", "wxLogin onLoginFail:" + msg);
                            callback.respondError("");
                        }

                        @Override
                        public void onLoginCancel() {
                            Log.d("xhapp", "wxLogin onLoginCancel");
                            callback.respondError("");
                        }
                    }); // 登录账号
                } else {
                    // 如果用户信息已经存在，则直接返回 currentUser
                    String jsonuser = JsonHelper.toJson(MyApplication.currentUser);
                    callback.respond(null, jsonuser, null, null);
                    break;
                }

                break;

            default:
                // Unknown function names are answered with respondError.
                callback.respondError("");
                break;
        }
    }

    @Override
    public BannerAd createBannerAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height) {
        // Each create call builds a new wrapper; nothing is cached.
        return new ChuWangBannerAd(activity, sdkAppId, sdkSlotId, listener, x, y, width, height);
    }

    @Override
    public RewardVideoAd createRewardVideoAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener) {
        return new ChuWangRewardVideoAd(activity, sdkAppId, sdkSlotId, listener);
    }

    @Override
    public InterstitialAd createInterstitialAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener) {
        return new ChuWangInterstitialAd(activity, sdkAppId, sdkSlotId, listener);
    }

    @Override
    public NativeAd createNativeAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height) {
        return new ChuWangNativeAd(activity, sdkAppId, sdkSlotId, listener, x, y, width, height);
    }

    @Override
    public void handleReferrer(Activity activity) {
        // getReferrer exists from API 22; on older releases nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                String referrer = activity.getReferrer().toString();
                Log.d("xhapp", referrer);
                // Any referrer containing "launcher" starts SplashActivity over the current
                // activity; exceptions while reading the referrer are swallowed, leaving the
                // activity as it is.
                if (referrer != null && referrer.contains("launcher")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SplashActivity.class);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getSdkName() {
        return "触网安卓";
    }

    @Override
    public boolean supportsBanner() {
        return true;
    }

    @Override
    public boolean supportsNative() {
        return true;
    }

    @Override
    public boolean supportsSplash() {
        // Splash is the only type reported unsupported; SplashActivity shows the splash ad through
        // JAPI directly.
        return false;
    }

    @Override
    public boolean supportsInterstitial() {
        return true;
    }

    @Override
    public boolean supportsRewardVideo() {
        return true;
    }

    @Override
    public boolean supportsVideoAd() {
        return true;
    }
}
