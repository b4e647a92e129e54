/*
 * Fetches ad lists from the ad server and handles ad clicks. requestAdsWithTimeout fills the
 * shared DeviceProperty, posts it as JSON through postBody, saves each returned ad with AdStore
 * and hands the raw response back. handleClick resolves the click URL with a GET, stores the click
 * id and destination link, then either installs an APK already on disk or shows a toast and starts
 * a download, and finally sends the type 3 tracks. init must run before any request or click,
 * because it sets appContext and deviceProperty. The synchronized static methods all lock the
 * class, so only one request or click uses the shared deviceProperty at a time.
 */
package com.obnero.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obnero.b.AdConfig2;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.bean.DeepLinkBody;
import com.obnero.bean.DeviceProperty;
import com.obnero.task.ApkDownloadListener;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.obnero.util.ActivityUtil;
import com.obnero.util.AdStore;
import com.obnero.util.Logger;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdHttpManager {
    /**
     * One instance shared by every request. requestAdsWithTimeout overwrites its fields on each
     * call. It stays null until init runs, and a request made before then ends in the catch block
     * and returns null.
     */
    private static DeviceProperty deviceProperty;

    /**
     * Type codes sent to the server. Each one also picks which configured slot list
     * requestAdsWithTimeout reads.
     */
    public static int TYPE_FEED = 1;
    public static int TYPE_INTERSTITIAL = 2;
    public static int TYPE_BANNER = 3;
    public static int TYPE_SPLASH = 4;
    public static int TYPE_REWARD = 5;
    /**
     * Chosen once, when the class loads, so changing AdConfig2.debug afterwards does not switch
     * servers.
     */
    private static String infoUrl = AdConfig2.debug ? "http://api-test.adserver.example/info" : "http://api.adserver.example/info";
    /**
     * Passed to String.format together with the ad type. The string holds no format specifier, so
     * format returns it unchanged and ignores the extra argument.
     */
    private static String formattedAdUrl = infoUrl + "";
    private static String backupInfoUrl = infoUrl + "";
    private static String fallbackInfoUrl = infoUrl + "";
    private static Set<String> cacheSet = new HashSet<>();

    /**
     * Application context set by init. DownloadToastTask reads it from the main thread.
     */
    static Context appContext;

    /**
     * Created lazily in handleClick and set back to null by DownloadToastTask once the toast has
     * run, so the next click creates a fresh handler.
     */
    static Handler mainHandler;

    /**
     * Keeps the application context rather than the caller's context, so an activity passed in is
     * not the one held here.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        deviceProperty = DeviceProperty.getInstance(context);
    }

    /**
     * 请求广告数据
     * @param urlString 请求的具体url
     * @param body 请求的请求体内容 json
     * @param timeoutInSeconds 超时时间 单位是秒 10
     */
    private static String postBody(String urlString, String body, int timeoutInSeconds) {
        // Two attempts in all. Each exception uses one up, and after two failures the method
        // returns null.
        int n = 2;
        Logger.log("url>" + urlString);
        Logger.log("body>" + body);
        while (n > 0) {
            HttpURLConnection connection = null;
            InputStream inputstream = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                // A chunk length of 0 asks for the default chunk size, so the body is streamed
                // without a Content-Length header.
                connection.setChunkedStreamingMode(0);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // Only the connect timeout is set. A value of 0 or less falls back to 10 s; for
                // example, 10 becomes 10000 ms.
                connection.setConnectTimeout(timeoutInSeconds <= 0 ? 10000 : timeoutInSeconds * 1000);
                connection.addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
                connection.setRequestMethod("POST");
                connection.connect();
                OutputStream outputStream = connection.getOutputStream();
                // getBytes with no argument uses the platform default charset, which is UTF-8 on
                // Android.
                outputStream.write(body.getBytes());
                outputStream.flush();
                outputStream.close();

                inputstream =connection.getInputStream();
                byte[] buffer = new byte[4096];
                int count = 0;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // read returns -1 at end of stream, which ends the loop.
                while ((count = inputstream.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                inputstream.close();
                connection.disconnect();
                // The finally block still runs after this return, so release closes the stream and
                // disconnects a second time.
                return out.toString();
            } catch (Exception e) {
                Logger.log(e);
                e.printStackTrace();
                n --;
            } finally {
                release(inputstream, connection);
            }
        }
        return null;
    }

    /**
     * Either argument may be null when the failure happened before it was assigned. Errors on
     * close are ignored so that disconnect still runs.
     */
    private static void release(InputStream in, HttpURLConnection connection) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * A GET with a 10 s connect timeout and the same two-attempt retry as postBody. Returns null
     * when both attempts fail.
     */
    private static String getUrlContent(String urlString) {
        int n = 2;

        while (n > 0) {
            HttpURLConnection connection = null;
            InputStream inputstream = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(false);
                int timeoutInSeconds = 10;
                connection.setConnectTimeout(timeoutInSeconds * 1000);
                connection.addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
                connection.setRequestMethod("GET");
                connection.connect();

                inputstream =connection.getInputStream();
                byte[] buffer = new byte[4096];
                int count = 0;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while ((count = inputstream.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                inputstream.close();
                connection.disconnect();

                // Decodes the bytes with the platform default charset.
                String result = new String(out.toByteArray());
                Logger.log(result);
                return result;
            } catch (Exception e) {
                Logger.log(e);
                e.printStackTrace();
                n --;
            } finally {
                release(inputstream, connection);
            }
        }
        return null;
    }

    /**
     * Shortcut for a splash request with the default 10-second timeout.
     */
    public static String requestSplashAds() {
        return requestAds(AdHttpManager.TYPE_SPLASH);
    }

    /**
     * Shortcut for a reward request with the default 10-second timeout.
     */
    public static String requestRewardAds() {
        return requestAds(AdHttpManager.TYPE_REWARD);
    }

    /**
     * 请求广告
     */
    public synchronized static String requestAds(int adType) {
        // Already holding the class lock. requestAdsWithTimeout takes the same lock again, which
        // Java monitors allow.
        return requestAdsWithTimeout(adType, 10);
    }

    /**
     * 同步获取广告数据
     */
    public synchronized static String requestAdsWithTimeout(int adType, int timeout) {
        try {
            // 确定url 和 body部分
            final String url = String.format(formattedAdUrl, adType);
            // Writes into the shared instance in place, so these values stay there for the next
            // request.
            deviceProperty.channelId = ActivityUtil.getChannelId(appContext);
            deviceProperty.appId = AdConfig2.appId;
            deviceProperty.isDeepLink = 0;

            // Stays an empty string for any type code outside the five listed.
            String slotId = "";
            if (adType == TYPE_BANNER) {
                // The configured slot string is split into a list, and its first entry is used as
                // the slot.
                List<String> list = DownloadManager.splitUrls(AdConfig2.bannerSlot);
                slotId = DownloadManager.firstItem(list);
            } else if (adType == TYPE_INTERSTITIAL) {
                List<String> list = DownloadManager.splitUrls(AdConfig2.interstitialSlot);
                slotId = DownloadManager.firstItem(list);
            } else if (adType == TYPE_SPLASH) {
                List<String> list = DownloadManager.splitUrls(AdConfig2.splashSlot);
                slotId = DownloadManager.firstItem(list);
            } else if (adType == TYPE_FEED) {
                List<String> list = DownloadManager.splitUrls(AdConfig2.feedSlot);
                slotId = DownloadManager.firstItem(list);
            } else if (adType == TYPE_REWARD) {
                List<String> list = DownloadManager.splitUrls(AdConfig2.rewardSlot);
                slotId = DownloadManager.firstItem(list);
            }
            deviceProperty.slotId = slotId;
            // Milliseconds since the epoch, sent as a string. setSign is called only after every
            // field is assigned, so whatever it derives reflects this request's values.
            deviceProperty.timestamp = "" + System.currentTimeMillis();
            deviceProperty.setSign();

            final String body = new Gson().toJson(deviceProperty);
            Logger.log("content>>" + body);
            // Null when both attempts fail. TextUtils.isEmpty then skips parsing, and the method
            // returns null.
            String adBody = postBody(url, body, timeout);
            Logger.log("adbody>>" + adBody);
            if (!TextUtils.isEmpty(adBody)) {
                Ads ads = new Gson().fromJson(adBody, Ads.class);
                // Treated as success only when the code is 0 or less and the list is non-empty. In
                // that case every ad is saved locally.
                if (ads.getCode() <= 0 && ads.getAds() != null && ads.getAds().size() != 0) {
                    // 本地保存一份广告实体
                    int size = ads.getAds().size();
                    Ad[] results = new Ad[size];
                    for (int i = 0; i < size; i++) {
                        results[i] = ads.getAds().get(i);
                        AdStore.saveAd(appContext, results[i]);
                    }
                } else {
                    // On an error code or an empty list, only the configuration is logged. The
                    // body is still returned to the caller.
                    Logger.log("adbody>> appKey set " + !TextUtils.isEmpty(AdConfig2.appKey));
                    Logger.log("adbody>> appId " + AdConfig2.appId);
                    Logger.log("adbody>> slotId " + deviceProperty.slotId);
                }
                // Returns the raw JSON, not the parsed Ads object.
                return adBody;
            }
        } catch (Exception e) {
            // Parse errors and a null deviceProperty both end up here and give null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * needConfirm is passed unchanged to ApkDownloadListener.
     */
    public synchronized static void handleClick(Ad ad, int needConfirm) {
        // 下载
        if (ad == null || TextUtils.isEmpty(ad.getClickUrl())) {
            Logger.warn("getDownApkInfo: url is empty");
        } else {
            try {
                // Result is null when both GET attempts fail. DeepLinkBody is then built from that
                // null.
                String result = getUrlContent(ad.getClickUrl());
                DeepLinkBody body = new DeepLinkBody(result);
                // A ret of 1, or missing data, counts as failure. Nothing is saved and no tracks
                // are sent.
                if (body.ret == 1 || body.data == null) {
                    Logger.warn("HttpManager getDownApkInfo: deepLink error");
                } else {
                    // The click URL is replaced by the destination link, so the APK file lookup
                    // below and any later use of getClickUrl see the new link.
                    ad.setClickUrl(body.data.getDstlink());
                    ad.clickid = body.data.getClickid();
                    ad.dstlink = body.data.getDstlink();
                    AdStore.save(appContext, "clickid", ad.clickid);
                    AdStore.save(appContext, "dstlink", ad.dstlink);
                    AdStore.save(appContext, "clickUrl", ad.getClickUrl());

                    // 下载或打开
                    File file = DownloadStorage.getApkFile(ad.getClickUrl());
                    // If a file already exists for this link, it is installed straight away, with
                    // no toast and no download.
                    if (file.exists()) {
                        ActivityUtil.installApk(appContext, file);
                    } else {
                        // Toast
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                        mainHandler.post(new DownloadToastTask(ad));
                        // 下载APK
                        ApkDownloadListener listener = new ApkDownloadListener(appContext, ad, needConfirm);
                        // After either branch, the type 3 tracks are sent on the calling thread,
                        // with #CLICK_ID# and #DST_LINK# filled from the response.
                        DownloadManager.getInstance(appContext).downloadApk(ad, listener);
                    }
                    // 发送跳转信息交互
                    TrackHelper.sendTracks(ad.getTracks(), 3,
                            body.data.getClickid(), body.data.getDstlink());
                }
            } catch (Exception e) {
                // Any failure, including a null response body, is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes through startDownloadSync to startDownloadImpl, both under the class lock.
     */
    public static void startDownload(Ad ad, int isAutoDown, int downloadDelay) {
        startDownloadSync(ad, isAutoDown, downloadDelay);
    }

    private synchronized static void startDownloadSync(Ad ad, int isAutoDown, int downloadDelay) {
        startDownloadImpl(ad, isAutoDown, downloadDelay);
    }

    private synchronized static void startDownloadImpl(final Ad ad, final int isAutoDown, int delay) {
    }

}
