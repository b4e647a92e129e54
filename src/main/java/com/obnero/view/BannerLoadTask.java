/*
 * Runs on the AdManager executor to fetch banner ads, parse the response with Gson into Ads, and
 * copy its list into the owner's ads array. A failed parse result reports onBannerError with the
 * server's code and message, and an empty response reports code -1. Each ad's image is then handed
 * to DownloadManager with the BannerView as download listener. BannerView.onStateChanged then
 * schedules the show once every image file exists.
 */
package com.obnero.view;

import android.text.TextUtils;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.http.AdHttpManager;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.obnero.util.Logger;
import com.google.gson.Gson;

import java.io.File;

final class BannerLoadTask implements Runnable {
    private BannerView owner;

    BannerLoadTask(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public final void run() {
        String urlContent = AdHttpManager.requestAds(AdHttpManager.TYPE_BANNER);
        Ad[] loadedAds = null;
        if (!TextUtils.isEmpty(urlContent)) {
            Ads ads = new Gson().fromJson(urlContent, Ads.class);
            // Code zero or below counts as success. For example, code 0 with three ads fills a
            // three-element array, while code 1, or code 0 with a null or empty list, goes to the
            // error branches below.
            if (ads.getCode() <= 0 && ads.getAds() != null && ads.getAds().size() != 0) {
                int size = ads.getAds().size();
                loadedAds = new Ad[size];
                for (int i = 0; i < size; i++) {
                    loadedAds[i] = (Ad) ads.getAds().get(i);
                }
            } else if (owner.bannerListener != null) {
                owner.bannerListener.onBannerError(ads.getCode() + "", ads.getMsg());
                return;
            } else {
                return;
            }
        }
        // Reached with null ads only when the response string was empty, because every parsed
        // failure has already returned.
        if (loadedAds == null || loadedAds.length <= 0) {
            if (owner.bannerListener != null) {
                owner.bannerListener.onBannerError("-1", "没有广告");
                return;
            }
            return;
        }
        this.owner.ads = loadedAds;
        Ad[] ownerAds = this.owner.ads;
        int length = ownerAds.length;
        boolean started = false;
        int i = 0;
        while (i < length) {
            Ad ad = ownerAds[i];
            BannerView bannerView = this.owner;
            String imgUrl = ad.getImgUrl();
            File plainFile = DownloadStorage.getPlainFile(imgUrl);
            // Its return value is discarded; downloadPic below is called statically.
            DownloadManager.getInstance(XDAPI.app);
            // The image is written to the same plain-file path that showBanner and onStateChanged
            // later read, so all three must derive it from getImgUrl the same way.
            DownloadManager.downloadPic(imgUrl, plainFile, bannerView);
            Logger.log("download pic>>" + imgUrl);
            i++;
            started = true;
        }
        if (!started) {
            this.owner.scheduleShow();
        }
    }
}
