/*
 * Background step that fetches a reward ad, prepares its Video and starts the downloads. It
 * requests reward ads, parses them with Gson, stores the first ad on the shared RewardVideo,
 * builds a Video from it and checks its play URL. It then downloads the video to a hashed file
 * path, the same path playVideo later checks, with RewardVideoDownloadListener reporting the
 * result. The icon goes to a plain file path with no listener.
 */
package com.obnero.witget;

import android.app.Activity;
import android.text.TextUtils;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.bean.video.Video;
import com.obnero.http.AdHttpManager;
import com.obnero.listener.RewardVideoListener;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.google.gson.Gson;

final class RewardVideoLoadRunnable implements Runnable {
    /**
     * These fields are read by RewardVideoDownloadListener and RewardVideoStateRunnable after run
     * has returned.
     */
    final RewardVideoListener listener;
    final RewardVideo video;
    final Activity activity;

    RewardVideoLoadRunnable(RewardVideo video, RewardVideoListener listener, Activity activity) {
        this.video      =   video;
        this.listener   =   listener;
        this.activity   =   activity;
    }

    @Override
    public void run() {
        Ad[] adsArr = null;
        String jsonResponse = AdHttpManager.requestRewardAds();
        if (!TextUtils.isEmpty(jsonResponse)) {
            Ads ads = new Gson().fromJson(jsonResponse, Ads.class);
            // An error code or an empty list posts onError to the UI thread, where the ready and
            // download results arrive too.
            if (ads.getCode() > 0 || ads.getAds() == null || ads.getAds().size() == 0) {
                if (listener != null) {
                    final String errorMsg = "code: " + ads.getCode() + " msg: " + ads.getMsg();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(errorMsg);
                        }
                    });
                }
                return;
            }
            int len = ads.getAds().size();
            adsArr = new Ad[len];
            for (int i = 0; i < len; i++) {
                adsArr[i] = ads.getAds().get(i);
            }
        }

        // Unlike the error-code case, this error and the ones below are reported on the worker
        // thread, not posted to the UI thread.
        if (adsArr == null || adsArr.length == 0) {
            if (listener != null) {
                listener.onError("没有广告");
            }
            return;
        }

        // Only the first ad is used; it is stored on the shared RewardVideo so later callbacks and
        // playVideo can see it.
        video.ad = adsArr[0];

        if (video.ad == null || video.ad.getVideoBase() == null) {
            if (listener != null) {
                listener.onError("没有广告");
            }
            return;
        }
        // videoBean must be set here, because playVideo rejects a video whose videoBean is null.
        video.videoBean = new Video(video.ad);
        if (TextUtils.isEmpty(video.videoBean.getPlayUrl())) {
            if (listener != null) {
                listener.onError("播放地址为空");
            }
            return;
        }
        // 下载视频文件到本地
        DownloadManager.getInstance(XDAPI.app).downloadVideo(video.videoBean.getPlayUrl(),
                DownloadStorage.getHashedFile(video.videoBean.getPlayUrl()), new RewardVideoDownloadListener(this));
        // 下载视频图标
        DownloadManager.getInstance(XDAPI.app).downloadPic(video.videoBean.getIcon(),
                DownloadStorage.getPlainFile(video.videoBean.getIcon()), null);
    }
}
