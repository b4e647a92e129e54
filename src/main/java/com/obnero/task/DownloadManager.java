/*
 * Starts downloads and keeps three URL-keyed task maps (files and APKs, pictures, videos) for a
 * process-wide singleton. A new request for a URL can join an existing task as another listener
 * instead of downloading again. The static helpers read the static instance, so getInstance must
 * have run first or they throw NullPointerException. DownloadTask.start either reports finished at
 * once for an existing file or calls back into submitTask, which registers the task and runs it on
 * a cached thread pool. The class also holds small string and view-layout helpers.
 */
package com.obnero.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obnero.bean.Ad;
import com.obnero.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DownloadManager {
    /**
     * Package-private and static so DownloadTask.start can submit through it. It stays null until
     * getInstance is first called.
     */
    static DownloadManager instance;
    private Context appContext;
    /**
     * Entries are added by submitTask and not removed here, so a finished or failed task stays
     * mapped to its URL.
     */
    private ConcurrentHashMap<String, DownloadTask> fileTasks = new ConcurrentHashMap<>();
    private AppDownloadDao database;
    private ConcurrentHashMap<String, DownloadTask> picTasks = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, DownloadTask> videoTasks = new ConcurrentHashMap<>();
    /**
     * A cached pool gives each concurrent download its own thread and reuses idle threads.
     */
    private Executor executor = Executors.newCachedThreadPool();


    private DownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.database = AppDownloadDao.getInstance(this.appContext);
        // Sets the storage root before any file path is computed through DownloadStorage.
        DownloadStorage.init(context);
        this.database.getAllRecords();

    }


    /**
     * Only the first call's context is used; later arguments are ignored once the instance exists.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    // Task types: 0 = file/apk, 1 = picture, 2 = video
    public final void submitTask(DownloadTask downloadTask) {
        // Types other than 0, 1 and 2 are not mapped but still run. A second task for the same URL
        // replaces the earlier map entry.
        switch (downloadTask.getType()) {
            case 0:
                this.fileTasks.put(downloadTask.getUrl(), downloadTask);
                break;
            case 1:
                this.picTasks.put(downloadTask.getUrl(), downloadTask);
                break;
            case 2:
                this.videoTasks.put(downloadTask.getUrl(), downloadTask);
                break;
        }
        executor.execute(downloadTask);
    }



    /**
     * Does nothing when the click URL is empty. If a task for that URL is in state 1, the listener
     * joins it. Otherwise it stores a state-1 record, starts a new type-0 task writing to the APK
     * file, and then fetches the icon.
     */
    public final void downloadApk(Ad ad, DownloadListener2 downloadListener) {
        if (!TextUtils.isEmpty(ad.getClickUrl())) {
            if (instance.fileTasks.containsKey(ad.getClickUrl()) && instance.fileTasks.get(ad.getClickUrl()).getState() == 1) {
                DownloadTask downloadTask = instance.fileTasks.get(ad.getClickUrl());
                if (downloadTask != null) {
                    downloadTask.addListener(downloadListener);
                    return;
                }
                return;
            }
            AppDownloadDao dao = AppDownloadDao.getInstance(appContext);
            // The icon column receives a local path built from getImgUrl, not a URL.
            DownloadRecord downloadRecord = new DownloadRecord(ad.getClickUrl(), DownloadStorage.getApkFile(ad.getClickUrl()).getAbsolutePath(), DownloadStorage.getPlainFile(ad.getImgUrl()).getAbsolutePath(), ad.getAppName(), ad.getHtmlBody(), ad.getPackageName());
            dao.saveRecord(downloadRecord);

            DownloadTask downloadTask2 = new DownloadTask(ad.getClickUrl(), DownloadStorage.getApkFile(ad.getClickUrl()));
            downloadTask2.addListener(downloadListener);
            downloadTask2.start();
            // Downloads from getIconUrl into the file named after getImgUrl, which is the same
            // path stored as the record's icon. Passing a null listener adds no listener.
            downloadPic(ad.getIconUrl(), DownloadStorage.getPlainFile(ad.getImgUrl()), null);
        }
    }

    /**
     * An existing picture task is reused whatever its state, and start runs again. If the file
     * exists, finished is re-announced to every listener, including earlier ones. Otherwise the
     * same task is submitted again.
     */
    public static void downloadPic(String url, File file, DownloadListener2 listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (instance.picTasks.containsKey(url)) {
            Logger.log("downloadpic containsKey " + url);
            DownloadTask downloadTask = instance.picTasks.get(url);
            downloadTask.addListener(listener);
            downloadTask.start();
            return;
        }
        DownloadTask downloadTask = new DownloadTask(url, file);
        downloadTask.setType(1);
        downloadTask.addListener(listener);
        downloadTask.start();
    }

    /**
     * Joins only a download still in progress (state 1). A finished or failed entry is replaced by
     * a new type-2 task, and start reports finished at once if the file already exists.
     */
    public static void downloadVideo(String url, File file, DownloadListener2 listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (instance.videoTasks.containsKey(url) && instance.videoTasks.get(url).getState() == 1) {
            DownloadTask downloadTask = instance.videoTasks.get(url);
            downloadTask.addListener(listener);
        } else {
            DownloadTask downloadTask2 = new DownloadTask(url, file);
            downloadTask2.setType(2);
            downloadTask2.addListener(listener);
            downloadTask2.start();
        }
    }

    /**
     * Follows the same rule as downloadVideo but creates type-0 tasks.
     */
    public static void downloadFile(String url, File file, DownloadListener2 listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (instance.fileTasks.containsKey(url) && instance.fileTasks.get(url).getState() == 1) {
            DownloadTask downloadTask = instance.fileTasks.get(url);
            downloadTask.addListener(listener);
        } else {
            DownloadTask downloadTask2 = new DownloadTask(url, file);
            downloadTask2.setType(0);
            downloadTask2.addListener(listener);
            downloadTask2.start();
        }
    }

    /**
     * Splits on commas, and null or empty input gives an empty list. String.split drops trailing
     * empty parts, so "a,,b," yields [a, "", b].
     */
    public static ArrayList<String> splitUrls(String urls) {
        ArrayList<String> rsList = new ArrayList<>();
        if (!TextUtils.isEmpty(urls)) {
            Collections.addAll(rsList, urls.split(","));
        }
        return rsList;
    }

    /**
     * Returns "" for a null or empty list instead of throwing.
     */
    public static String firstItem(List<String> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        return list.get(0);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
     * density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    @SuppressLint("WrongConstant")
    public static void setRoundedBackground(View view, String colorString) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE and gradient type 0 is LINEAR_GRADIENT. setColor
        // then fills it with a single solid color. The corner radius is 50 pixels.
        gradientDrawable.setShape(0);
        gradientDrawable.setGradientType(0);
        gradientDrawable.setCornerRadius(50.0f);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one.
        int color = Color.parseColor(colorString);
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
    }

    /**
     * Plain ViewGroup.LayoutParams are created only when the view has none yet. Otherwise the
     * existing parameters keep their subclass and margins.
     */
    public static void setWrapHeightFullWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * The height is in pixels; use dpToPx first to convert from dp.
     */
    public static void setFullWidthHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }
}
