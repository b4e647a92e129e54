/*
 * Static setup helpers for the SDK's third-party services: reading the channel from the installed
 * APK, JAPI, Umeng analytics, push and WeChat config, FileDownloader and OAID. initUmeng finishes
 * by calling startTimer, which keeps retrying every 50 ms through a shared static Handler until
 * ActivityHolder reports a current activity. Once one exists, it initializes the API, registers a
 * user when none with a uid is returned, and then checks for an update against that activity. The
 * OAID callback passes the identifier it receives to CWJSDK.
 */
package com.cw.sdklibrary.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.User;
import com.dalvaro.JAPI;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SdkInitializer {

    /**
     * A no-argument Handler binds to the Looper of the thread that loads this class, so that
     * thread must have a Looper; the retries in startTimer run on it.
     */
    private static Handler handler = new Handler();
    /**
     * Re-enters startTimer, which turns each delayed post into one step of the polling loop.
     */
    private static Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            startTimer();
        }
    };

    /**
     * Opens the installed APK as a zip file and reads the first entry whose name starts with
     * "META-INF/" plus str. Its lines are joined with no separators, so lines "ab" and "c" give
     * "abc". If there is no such entry, the entry is empty, or reading fails before any text is
     * read, AppConfig.defaultChannelId is returned.
     */
    public static String getChannel(final Context context, final String str) {
        StringBuilder stringBuilder = new StringBuilder();
        String sourceDir = context.getApplicationInfo().sourceDir;
        Enumeration entries;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry.getName().startsWith("META-INF/" + str)) {
                    // getSize is -1 when the size is unknown and 0 when the entry is empty; both
                    // skip reading.
                    if (zipEntry.getSize() > 0) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)));
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            } else {
                                DebugLog.logDebug("line-> " + line);
                                stringBuilder.append(line);
                            }
                        }
                        bufferedReader.close();
                    }
                    // Stops at the first matching entry even if it was empty, so any later
                    // matching entry is never read.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Text read before an IOException is kept; the default applies only when nothing was read.
        return stringBuilder.toString().length() == 0 ? AppConfig.defaultChannelId : stringBuilder.toString();
    }

    // ................................初始化 JApi
    public static void initJapi(final Application application, String appId, String channelId) {
        JAPI.init(application, appId, channelId);
    }

    // ................................初始化 友盟
    @MainThread
    public static void initUmeng(final Application application, String umengAppKey, String umengChanel, String umengMessageSecret, String weChatAppId, String weChatAppSecret) {
        UMConfigure.init(application, umengAppKey, umengChanel, UMConfigure.DEVICE_TYPE_PHONE, umengMessageSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        UMConfigure.setLogEnabled(false);
        PlatformConfig.setWeixin(weChatAppId, weChatAppSecret);

        PushAgent mPushAgent = PushAgent.getInstance(application);
        // Push notifications look up their resources under the package name that ActivityHolder
        // resolves for the application.
        mPushAgent.setResourcePackageName(ActivityHolder.getResourcePackageName(application));

        //注册推送服务，每次调用register方法都会回调该接口
        DebugLog.logDebug("UM initUmengPush");
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                DebugLog.logDebug("UM onSuccess 注册成功：deviceToken：-------->  " + s);
            }

            @Override
            public void onFailure(String s, String s1) {
                DebugLog.logDebug("UM onFailure 注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        // Starts the polling loop that runs the API init once an activity exists.
        startTimer();
    }

    private static void startTimer() {

        Activity activity = ActivityHolder.getCurrentActivity();
        DebugLog.logDebug("startTimer " + activity);
        if (activity != null) {
            // Drops any pending retry so that only one loop is ever scheduled at a time.
            handler.removeCallbacks(timerTask);

            final ApiManager apiManager = new ApiManager();
            apiManager.init(new CWJSDK.InitInfoListener() {
                @Override
                public void onSuccess(UserDataBean userDataBean) {

                    // Registers only when the init returns no data, no user, or an empty uid; the
                    // registration results are not used.
                    if (userDataBean == null || userDataBean.getUser() == null || TextUtils.isEmpty(userDataBean.getUser().getUid())) {
                        apiManager.register(new CWJSDK.RegisterListener() {
                            @Override
                            public void onRegisterSuccess(User user) {

                            }

                            @Override
                            public void onRegisterFail(String err) {

                            }
                        });
                    }

                    // Runs after every successful init, whether or not registration was started,
                    // using the activity captured when startTimer ran.
                    CWJSDK.checkUpdate(activity, new CWJSDK.UpdateListener() {
                        @Override
                        public void onUpdateFail(String err) {
                            DebugLog.logDebug("getInitInfo checkUpdate " + err);
                        }
                    });
                }

                @Override
                public void onFail(String err) {

                }

            });
        } else {
            // Retries after 50 ms and keeps retrying with no limit until an activity is available.
            handler.postDelayed(timerTask,50);
        }
    }

    public static void initDownloader(final Application application) {
        // Sets FileDownloader's connect and read timeouts to 15 seconds each (15_000 ms).
        FileDownloader.setupOnApplicationOnCreate(application)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)))
                .commit();
    }

    /**
     * A single shared callback; each OAID it receives replaces the value stored through
     * CWJSDK.setOaid.
     */
    private static OaidHelper.OaidCallback oaidListener = new OaidHelper.OaidCallback() {
        @Override
        public void onOaid(@NonNull String paramString) {
            DebugLog.logDebug("OnIdsAvalid ->" + paramString);
            CWJSDK.setOaid(paramString);
        }
    };

    public static void initOaid(Application application) {
        OaidHelper oaidHelper = new OaidHelper(oaidListener);
        oaidHelper.initOaid(application.getApplicationContext());
    }

}
