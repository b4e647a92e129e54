/*
 * Wraps JAPI's banner calls behind the BannerAd base, showing the banner in adView's container
 * aligned bottom-centre. The autoRefresh flag ties the callbacks together: show clears it, so a
 * later load's onReady shows the banner again and a close or error reloads after five seconds;
 * refresh sets it, so its reload stops at reporting LOAD and pending retries do nothing. Load
 * results and clicks go to the base listener.
 */
package com.xh.sdk.chuwang;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.dalvaro.JAPI;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.xh.base.AdType;
import com.xh.base.BannerAd;
import com.xh.base.DeviceUtils;
import com.xh.base.SdkManager;

public class ChuWangBannerAd extends BannerAd {

    /**
     * True until show is first called; read by onReady, onShow and the delayed retry.
     */
    private boolean autoRefresh = true;

    public ChuWangBannerAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height) {
        super(activity, sdkAppId, sdkSlotId, listener, x, y, width, height);
        setupBanner(activity, sdkAppId, sdkSlotId, x, y, width, height);
        adView.setAlign(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void load() {
        // adView's pixel height is turned into dp: 150 px at density 3.0 gives 50 dp, while 0
        // selects the load call without a height.
        int heightDp = DeviceUtils.pxToDp(activity, adView.getHeightInPixels());
        loadBanner(heightDp);
    }

    @Override
    public void show(Activity activity) {
        // The container must be in the activity before showBanner is given its view.
        adView.attach(activity);

        autoRefresh = false;
        JAPI.showBanner(activity, adView.getContainerView(), new AdvertListener() {
            @Override
            public void onClosed() {
                scheduleRetry();
            }

            @Override
            public void onShow() {
                // onShow starts a refresh only when refresh has set the flag again after show
                // cleared it.
                if (autoRefresh) {
                    refresh();
                }
            }

            @Override
            public void onClick() {
                ChuWangBannerAd.this.listener.report(AdType.CLICK, true, "");
            }

            @Override
            public void onError(String s) {
                scheduleRetry();
            }

            @Override
            public void onVideoComplete() {

            }

            private void scheduleRetry() {
                // 5 秒后在 UI 线程重新展示
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An interrupt only cuts the wait short; the reload still runs.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The reload is posted to the UI thread of SdkManager's activity, not the
                        // one passed to show.
                        SdkManager.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!autoRefresh) {
                                    // A closed banner is gone, so it is loaded again; onReady shows it.
                                    load();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    @Override
    public void refresh() {
        // The old banner is closed before the new load starts.
        super.refresh();
        autoRefresh = true;
        JAPI.closeBanner();
        load();
    }

    private void setupBanner(Activity activity, String sdkAppId, String sdkSlotId, int x, int y, int width, int height) {
    }

    private void loadBanner(int heightDp) {
        // Both branches report the same results; they differ only in whether a height is passed to
        // JAPI.loadBanner.
        if (heightDp == 0) {
            JAPI.loadBanner(SdkManager.getActivity(), new LoadListener() {
                @Override
                public void onReady() {
                    ChuWangBannerAd.this.listener.report(AdType.LOAD, true, "");
                    // activity here is the field inherited from BannerAd, as loadBanner has no
                    // activity parameter.
                    if (!autoRefresh) {
                        show(activity);
                    }
                }

                @Override
                public void onError(String message) {
                    ChuWangBannerAd.this.listener.report(AdType.LOAD, false, message);
                }
            });
        } else {
            JAPI.loadBanner(SdkManager.getActivity(), new LoadListener() {
                @Override
                public void onReady() {
                    ChuWangBannerAd.this.listener.report(AdType.LOAD, true, "");
                    if (!autoRefresh) {
                        show(activity);
                    }
                }

                @Override
                public void onError(String message) {
                    ChuWangBannerAd.this.listener.report(AdType.LOAD, false, message);
                }
            }, heightDp);
        }
    }
}
