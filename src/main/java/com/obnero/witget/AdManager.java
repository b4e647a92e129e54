/*
 * Process-wide singleton that sets up the SDK. The first getInstance call builds it with an
 * application context and an app key. That call initializes the HTTP and download managers,
 * registers a receiver for package and connectivity broadcasts, and creates the shared 20-thread
 * executor used by the banner and native loaders. Public show calls post runnables to its handler
 * after 300 ms. The back-press menu of downloaded apps is throttled by a timestamp stored in
 * AdStore and compared against backMenuInterval.
 */
package com.obnero.witget;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bun.miitmdid.core.JLibrary;
import com.obnero.http.AdHttpManager;
import com.obnero.listener.AdListener;
import com.obnero.task.AppDownloadDao;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadRecord;
import com.obnero.ui.AActivity;
import com.obnero.util.ActivityUtil;
import com.obnero.util.AdStore;
import com.obnero.util.Logger;
import com.obnero.view.NotInstalledApkView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdManager {
    private static AdManager instance;
    /**
     * Shared pool created by the constructor or lazily by getExecutor. The constructor replaces
     * any pool that getExecutor made earlier.
     */
    private static Executor executor;
    /**
     * Minimum gap in milliseconds between back-press menu displays: 600000, or ten minutes.
     */
    private static long backMenuInterval = 600000;
    /**
     * Created without a looper argument, so it binds to the looper of the thread that builds the
     * singleton, and that thread must have one.
     */
    Handler handler = new Handler();
    Context context;
    private String appKey;
    /**
     * Registered once in the constructor. It also carries the menu view set by setMenuListener.
     */
    private PackageInstallReceiver receiver;
    private AdListener adListener;

    /**
     * Each setup step sits in its own try block, so a failing step is printed and skipped. The
     * outer try catches anything else, which leaves the singleton partly initialized instead of
     * throwing.
     */
    private AdManager(Context context, String appKey) {
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.context = context.getApplicationContext();
            try {
                // Makes a platform constructor accessible through reflection. The result is not
                // kept, and any failure is printed and ignored.
                Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Fetches the current ActivityThread through its static method and sets its
                // mHiddenApiWarningShown field to true. Any reflection failure is printed and
                // ignored.
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null, new Object[0]);
                Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
                declaredField.setAccessible(true);
                declaredField.setBoolean(invoke, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            executor = Executors.newFixedThreadPool(20);
            // A non-empty key is saved for later launches; a null or empty key falls back to the
            // saved one.
            if (!TextUtils.isEmpty(appKey)) {
                this.appKey = appKey;
                ActivityUtil.saveAppKey(context, this.appKey);
            } else {
                this.appKey = ActivityUtil.readAppKey(context);
            }
            AdHttpManager.init(this.context);
            DownloadManager.getInstance(context);
            if (this.receiver == null) {
                this.receiver = new PackageInstallReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.addDataScheme("package");
                // The first filter has the package data scheme, and intents without matching data
                // do not match it. Connectivity broadcasts are therefore caught by the second
                // registration, whose plain filter has no scheme.
                this.context.registerReceiver(this.receiver, intentFilter);
                this.context.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            try {
                checkPermissions(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true below API 23, or when every entry in AActivity.permissionList is granted. An
     * Activity is checked with ContextCompat directly; other contexts call the same method by
     * reflection, and a failure there leaves the missing list empty, so it also returns true. When
     * permissions are missing, it logs the launcher activity's name, loads that class and returns
     * false. A package without a launch intent makes this throw.
     */
    private static boolean checkPermissions(Context context) throws ClassNotFoundException {
        Logger.log("sdkint>>" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        ArrayList arrayList = new ArrayList();
        if (context instanceof Activity) {
            for (int i = 0; i < AActivity.permissionList.length; i++) {
                if (ContextCompat.checkSelfPermission(context, AActivity.permissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(AActivity.permissionList[i]);
                }
            }
        } else {
            try {
                Method method = Class.forName("android.support.v4.content.ContextCompat").getMethod("checkSelfPermission", Context.class, String.class);
                for (int i = 0; i < AActivity.permissionList.length; i++) {
                    if (((Integer) method.invoke(null, context, AActivity.permissionList[i])).intValue() != PackageManager.PERMISSION_GRANTED) {
                        arrayList.add(AActivity.permissionList[i]);
                    }
                }
            } catch (Exception e) {
            }
        }
        Logger.log("needrequest>>" + arrayList);
        if (arrayList.size() == 0) {
            return true;
        }
        String className = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        Logger.log("entrance >>" + className);
        Class.forName(className);
        Logger.log("simplename>>" + className.substring(className.lastIndexOf(".") + 1));
        return false;
    }

    /**
     * Creates a 20-thread pool if none exists yet, so loaders can run before the singleton is
     * built.
     */
    public static Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(20);
        }
        return executor;
    }

    public final void onPermissionGranted() {
        Logger.log("onPermissionGrant");
        // Both outcomes rerun AdHttpManager.init, so HTTP setup is redone whatever the user chose.
        AdHttpManager.init(this.context);
    }

    public final void onPermissionDenied() {
        Logger.log("onPermissionDenied");
        AdHttpManager.init(this.context);
    }

    /**
     * Rejects the request with onNoAD code -1 when there is no top activity or the top one is
     * AActivity. Otherwise it shows an InterstitialTask built with the application context. The
     * listener replaces any earlier one held in adListener.
     */
    final void showInterstitial(AdListener adListener) {
        this.adListener = null;
        this.adListener = adListener;
        Activity topActivity = ActivityUtil.getTopActivity();
        Logger.log("top activity>>" + topActivity);
        if (topActivity == null || topActivity instanceof AActivity) {
            if (adListener != null) {
                adListener.onNoAD("-1", "activity为空");
                return;
            }
            return;
        }
        topActivity.getClass().getSimpleName().equals("TTDelegateActivity");
        System.currentTimeMillis();
        new InterstitialTask(this.context, this.adListener).show();
    }

    public final Context getContext() {
        return this.context;
    }

    public static AdManager getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Only the first call's context and key are used. Later calls return the existing instance and
     * ignore both.
     */
    public static AdManager getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new AdManager(context, appKey);
        }
        return instance;
    }

    /**
     * The listener gets its results later, from showInterstitial running on the handler's thread.
     */
    public final void showInterstitialAd(AdListener adListener) {
        this.handler.postDelayed(new AdInterstitialRunnable(this, adListener), 300);
    }

    public final void showBannerAd(ViewGroup viewGroup, AdListener adListener) {
        this.handler.postDelayed(new BannerManagerShowRunnable(viewGroup, adListener), 300);
    }

    /**
     * Shows the downloaded-apps view and returns true only when at least backMenuInterval has
     * passed since the stored last show and at least one downloaded record exists; the new show
     * time is then saved. For example, if it was last shown at 1,000,000 ms, it returns false
     * until the clock reaches 1,600,000.
     */
    public final boolean onBackPressed() {
        long lastShowTime = AdStore.getLong(this.context, "backMenuLastShowTime");
        long currentTimeMillis = System.currentTimeMillis();
        Logger.log("onBackPress currentTime:" + currentTimeMillis + ",LastShowTime:" + lastShowTime + ",backMenuInterval:" + backMenuInterval);
        if (currentTimeMillis < lastShowTime + backMenuInterval) {
            return false;
        }
        List<DownloadRecord> downloadedRecords = AppDownloadDao.getInstance(this.context).getDownloadedRecords();
        if (downloadedRecords.size() == 0) {
            return false;
        }
        System.currentTimeMillis();
        NotInstalledApkView.show(downloadedRecords);
        AdStore.putLong(this.context, "backMenuLastShowTime", currentTimeMillis);
        return true;
    }

    /**
     * Applies the same two checks as onBackPressed but shows nothing and leaves the stored time
     * unchanged, so calling it does not consume the interval.
     */
    public final boolean needToShowRecord() {
        long lastShowTime = AdStore.getLong(this.context, "backMenuLastShowTime");
        long currentTimeMillis = System.currentTimeMillis();
        Logger.log("onBackPress needToShowRecord currentTime:" + currentTimeMillis + ",LastShowTime:" + lastShowTime + ",backMenuInterval:" + backMenuInterval);
        if (currentTimeMillis < lastShowTime + backMenuInterval) {
            return false;
        }
        List<DownloadRecord> downloadedRecords = AppDownloadDao.getInstance(this.context).getDownloadedRecords();
        if (downloadedRecords.size() == 0) {
            return false;
        }
        return true;
    }

    public final void setMenuListener(NotInstalledApkView notInstalledApkView) {
        // Nothing is stored if the receiver was never created. Otherwise the view stays on the
        // receiver until clearMenuListener.
        if (this.receiver != null) {
            this.receiver.apkView = notInstalledApkView;
        }
    }

    public final void clearMenuListener() {
        if (this.receiver != null) {
            this.receiver.apkView = null;
        }
    }

    // Queues the interstitial request on the handler without delay.
    static void postInterstitialNow(AdManager manager, AdListener listener) {
        manager.handler.postDelayed(new AdInterstitialRunnable(manager, listener), 0L);
    }

    // Queues the banner request on the handler without delay.
    static void postBannerNow(AdManager manager, ViewGroup group, AdListener listener) {
        manager.handler.postDelayed(new BannerShowRunnable(manager, group, listener), 0L);
    }
}
