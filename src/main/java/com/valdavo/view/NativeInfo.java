/*
 * Wraps one loaded native ad from the CSJ, GDT or XD ad SDK behind one object that callers can
 * read and render. Each constructor records the source in adType, copies whatever title,
 * description, icon and image URLs it can read up front, and decides whether the ad is a video.
 * render then switches on adType. GDT and XD views are placed into the caller's container
 * directly. The two CSJ forms first get SDK listeners that turn clicks, exposures, closes,
 * downloads and video progress into status records and calls on the optional NAdShowListener. The
 * getters only return what the constructor stored.
 */
package com.valdavo.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.obnero.view.NativeView;
import com.valdavo.adapter.AdLoader;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.NAdShowListener;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class NativeInfo {

    /**
     * Set once by each constructor and never changed; render switches on it, so it decides which
     * of the ad fields below is used.
     */
    private SdkTypeEnum adType;

    /**
     * Stays empty for the express CSJ and GDT forms, whose constructors never assign title, desc
     * or iconUrl.
     */
    private String title = "";// 标题
    private String desc = "";// 描述
    private String iconUrl = "";// 图标
    /**
     * Filled only by the feed CSJ and XD constructors, and never with more than three URLs.
     */
    private List<String> imgList = new ArrayList<>();// 图片
    /**
     * Can become true only in the express CSJ, feed CSJ and GDT constructors; the XD form always
     * keeps false.
     */
    private boolean isVideo = false;// 是否是视频广告

    /**
     * Each constructor sets exactly one of these four references. The two CSJ constructors also
     * set the other CSJ field to null, which lets render tell the express and feed forms apart.
     */
    private NativeExpressADView gdtAd;
    private NativeView xdAd;
    private TTNativeExpressAd csjTTNativeExpressAd;
    TTFeedAd csjAd;

    /**
     * Reads the text fields and icon eagerly, then fills imgList according to the ad's image mode.
     */
    public NativeInfo(TTFeedAd ad) {
        this.adType = SdkTypeEnum.CSJ;
        this.csjAd = ad;
        this.csjTTNativeExpressAd = null;
        title = csjAd.getTitle();
        desc = csjAd.getDescription();
        iconUrl = csjAd.getIcon().getImageUrl();

        // Modes 15 and 5 share one branch: the ad is flagged as video and imgList stays empty.
        switch (csjAd.getImageMode()) {
            // 视频模式
            case 15:
            case 5:
                this.isVideo = true;
                break;
            // 组图模式
            case 4:
                // Copies at most the first three images, in order. An ad with five images gives
                // three URLs, and one with no images leaves the list empty.
                if (csjAd.getImageList().size() == 1)
                    imgList.add(csjAd.getImageList().get(0).getImageUrl());
                else if (csjAd.getImageList().size() == 2) {
                    // The explicit indexes act the same as plain appends here, because imgList is
                    // empty when this branch starts.
                    imgList.add(0, csjAd.getImageList().get(0).getImageUrl());
                    imgList.add(1, csjAd.getImageList().get(1).getImageUrl());
                } else if (csjAd.getImageList().size() >= 3) {
                    imgList.add(0, csjAd.getImageList().get(0).getImageUrl());
                    imgList.add(1, csjAd.getImageList().get(1).getImageUrl());
                    imgList.add(2, csjAd.getImageList().get(2).getImageUrl());
                }
                break;
            // Any other mode is treated as a single-image ad and takes only the first entry of the
            // SDK image list.
            default:
                imgList.add(csjAd.getImageList().get(0).getImageUrl());
        }
    }

    /**
     * The express form renders its own view, so no text or image fields are read here; only the
     * video flag is derived.
     */
    public NativeInfo(TTNativeExpressAd ad) {
        this.adType = SdkTypeEnum.CSJ;
        this.csjTTNativeExpressAd = ad;
        this.csjAd = null;
        // 5、15 为视频模式
        if (csjTTNativeExpressAd.getImageMode() == 5
                || csjTTNativeExpressAd.getImageMode() == 15) {
            isVideo = true;
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and empty strings, so only real URLs are added, in
     * slot order. If only the second slot is set, imgList holds one entry at index 0.
     */
    public NativeInfo(NativeView ad) {
        this.xdAd = ad;
        this.adType = SdkTypeEnum.XD;
        title = xdAd.getTitle();
        desc = xdAd.getDesc();
        iconUrl = xdAd.getIconUrl();
        if (!TextUtils.isEmpty(xdAd.getImg1Url())) {
            imgList.add(xdAd.getImg1Url());
        }
        if (!TextUtils.isEmpty(xdAd.getImg2Url())) {
            imgList.add(xdAd.getImg2Url());
        }
        if (!TextUtils.isEmpty(xdAd.getImg3Url())) {
            imgList.add(xdAd.getImg3Url());
        }
    }

    /**
     * Like the express CSJ form, a GDT ad carries its own view, so only the video flag is taken
     * from the bound data's pattern type.
     */
    public NativeInfo(NativeExpressADView ad) {
        this.gdtAd = ad;
        this.adType = SdkTypeEnum.GDT;


        // 2 为视频类型
        if (gdtAd.getBoundData().getAdPatternType() == 2) {
            isVideo = true;
        }
    }

    /**
     * 组装广告数据
     * @param rootView 广告展示容器
     */
    public void render(ViewGroup rootView) {
        // Passes null for the Activity, so an express CSJ ad rendered through this overload
        // reports the activity-null error instead of showing.
        render(rootView, null);
    }

    /**
     * 组装广告数据
     * @param rootView 广告展示容器
     * @param activity 广告展示容器所在的Activity
     */
    public void render(ViewGroup rootView, Activity activity) {
        // With no listener, CSJ events are still written to the status caches, but nothing is
        // called back.
        render(rootView, activity, null);
    }

    /**
     * 组装广告数据
     * @param rootView 广告展示容器
     * @param activity 广告展示容器所在的Activity
     * @param adShowListener 广告展示监听
     */
    public void render(ViewGroup rootView, Activity activity, NAdShowListener adShowListener) {
        // Leaves adSrc null, which sends every CSJ event to AdStateCache with the configured app
        // id and feed slot.
        render(rootView, activity, adShowListener, null);
    }

    /**
     * 组装广告数据
     * @param rootView 广告展示容器
     * @param activity 广告展示容器所在的Activity
     * @param adShowListener 广告展示监听
     * @param adSrc v2广告源对象
     */
    public void render(ViewGroup rootView, Activity activity, NAdShowListener adShowListener, V2AdSrc adSrc) {
        // The CSJ branch attaches events for one of two forms. When adSrc is set, events go to
        // V2AdStateCache under its app and slot id. Otherwise they go to AdStateCache under
        // AdConfig2.csjAppId and the first entry of the comma-split AdConfig2.csjXxlId.
        switch (adType) {
            case GDT:
                // Clearing the container and detaching the view from its previous parent are both
                // needed. Android's addView throws when the child already has a parent, which
                // happens when the same NativeInfo is rendered into a second container.
                rootView.removeAllViews();
                if (gdtAd.getParent() != null) {
                    ((ViewGroup) gdtAd.getParent()).removeView(gdtAd);
                }
                rootView.addView(gdtAd);
                // render is called only after the view is attached to rootView.
                gdtAd.render();
                break;
            case XD:
                // XD lays itself out in rootView. The activity, listener and adSrc arguments are
                // not used for this source.
                if (xdAd != null)
                    xdAd.render(rootView);
                break;
            case CSJ:
                // The express form takes precedence. When this field is set, the feed path below
                // is never reached, because this branch ends with a return.
                if (csjTTNativeExpressAd != null) {
                    // setDislikeCallback below needs an Activity. Without one, nothing is attached
                    // or rendered, and the listener, if any, gets AppConfig.activityNullMessage.
                    if (activity == null) {
                        if (adShowListener != null) {
                            adShowListener.onError(AppConfig.activityNullMessage);
                        }
                        return;
                    }
                    // All listeners are attached before csjTTNativeExpressAd.render() further
                    // down, so the render, show and click callbacks of this call reach them.
                    csjTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Lg.d("APICSJ loadExpressNativeAd onAdClicked: ");
                            if (adSrc != null) {
                                // The v2 record uses the ids of the passed ad source. The fallback
                                // splits AdConfig2.csjXxlId again inside each callback, so it uses
                                // the config value at the time of the event, not at the time of
                                // render.
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ,
                                        AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")), SdkTypeEnum.CSJ,
                                        AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            }
                            if (adShowListener != null) {
                                // The listener is notified after the record is written, as in
                                // every other callback here.
                                adShowListener.onClick();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Lg.d("APICSJ loadExpressNativeAd onAdShow: ");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_exposure,
                                        AdTypeEnum.xxl, true);
                            }
                            if (adShowListener != null) {
                                adShowListener.onShow();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is recorded as a load failure, and the SDK message
                            // passes through unchanged to onError.
                            Lg.d("APICSJ loadExpressNativeAd onRenderFail: ");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")), SdkTypeEnum.CSJ,
                                        AdStateConstants.status_load_fail, AdTypeEnum.xxl, true);
                            }
                            if (adShowListener != null) {
                                adShowListener.onError(msg);
                            }
                        }

                        // Exposure and onShow come from onAdShow alone, once for one show.
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The container was already cleared before render(). Clearing it again
                            // drops anything added in between, so only the rendered view remains.
                            rootView.removeAllViews();
                            rootView.addView(view);
                        }
                    });
                    // Picking a dislike reason counts as closing the ad: it is recorded, reported
                    // through onClosed, and the ad view is removed from the container.
                    csjTTNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            Lg.d("APICSJ loadExpressNativeAd onClosed ");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
                            }

                            if (adShowListener != null) {
                                adShowListener.onClosed();
                            }
                            // The container is emptied only after onClosed has run, so the
                            // listener still sees the ad in place.
                            rootView.removeAllViews();
                        }

                        // Cancelling or refusing the dislike dialog leaves the ad on screen and
                        // writes no record.
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });

                    // Only download start, download finish and install produce status records;
                    // idle, pause and failure are only logged.
                    csjTTNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Lg.d("APICSJ loadExpressNativeAd onIdle ");
                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadActive ");
                            // A download start is recorded only when the second long argument is
                            // 0; calls with any other value are only logged.
                            if (l1 == 0) {
                                if (adSrc != null) {
                                    V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                            AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                            SdkTypeEnum.CSJ, AdStateConstants.status_download_start, AdTypeEnum.xxl, true);
                                }
                            }
                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadPaused ");
                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadFailed ");
                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {
                            Lg.d("APICSJ loadExpressNativeAd onDownloadFinished ");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_download_finish, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onInstalled(String s, String s1) {
                            Lg.d("APICSJ loadExpressNativeAd onInstalled ");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_install_finish, AdTypeEnum.xxl, true);
                            }
                        }
                    });

                    // Clears the container first so that no stale view stays visible while the SDK
                    // renders; onRenderSuccess adds the result.
                    rootView.removeAllViews();
                    csjTTNativeExpressAd.render();
                    // Returning here keeps the feed branch from running for an express ad.
                    return;
                }
                if (csjAd != null) {
                    // Unlike the express path, a null activity does not stop rendering here; it is
                    // passed to the SDK as given.
                    csjAd.setActivityForDownloadApp(activity);
                    // The video listener is attached for every feed ad. Its callbacks only do work
                    // when the SDK plays a video.
                    csjAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoLoad");
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (csjAd != null) {
                                Lg.d("loadCSJNativeAd onVideoError: " + csjAd.getTitle() + "，error code: " + errorCode);
                            }

                            // Every video error is recorded as a video load failure and reported
                            // with the generic AppConfig.noAdMessage, so errorCode and extraCode
                            // reach only the log.
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.xxl, true);
                            }

                            if (adShowListener != null) {
                                adShowListener.onError(AppConfig.noAdMessage);
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdStartPlay");
                            if (adSrc != null) {
                                // Start, pause and resume each write one record of their own
                                // status and do not call the listener.
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdPaused");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdContinuePlay");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_continue, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_video_continue, AdTypeEnum.xxl, true);
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            // Gives the whole percent watched, truncated by long division: a
                            // current of 2599 with a duration of 10000 gives 25. The duration
                            // check avoids dividing by zero before the length is known.
                            long progress = duration > 0 ? 100 * current / duration : 0;

                            // Percents other than 25, 50 and 75 are only logged. Each call whose
                            // truncated percent equals one of these three writes a record.
                            if (progress == 25) {
                                if (adSrc != null) {
                                    V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_25, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                            AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                            SdkTypeEnum.CSJ, AdStateConstants.status_video_25, AdTypeEnum.xxl, true);
                                }
                            } else if (progress == 50) {
                                if (adSrc != null) {
                                    V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_50, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                            AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                            SdkTypeEnum.CSJ, AdStateConstants.status_video_50, AdTypeEnum.xxl, true);
                                }
                            } else if (progress == 75) {
                                if (adSrc != null) {
                                    V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_75, AdTypeEnum.xxl, true);
                                } else {
                                    AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                            AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                            SdkTypeEnum.CSJ, AdStateConstants.status_video_75, AdTypeEnum.xxl, true);
                                }
                            }

                            Lg.d("loadCSJNativeAd onProgressUpdate current:" + current + " duration:" + duration);
                            Lg.d("loadCSJNativeAd onProgressUpdate progress:" + progress);
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            Lg.d("loadCSJNativeAd onVideoAdComplete");
                            // Apart from errors, completion is the only video event that reaches
                            // the listener.
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);
                            }

                            if (adShowListener != null) {
                                adShowListener.onVideoComplete();
                            }
                        }
                    });

                    //填充视频布局
                    if (csjAd.getImageMode() == 5) {
                        View csjVideoView = csjAd.getAdView();
                        // Playback is muted only when the returned view is the SDK's own video
                        // view type.
                        if (csjVideoView instanceof NativeVideoTsView) {
                            ((NativeVideoTsView) csjVideoView).setIsQuiet(true);
                        }
                        // A view that already has a parent is left where it is, which keeps
                        // addView from throwing when render runs again with the same ad. A null
                        // view leaves the container unchanged.
                        if (csjVideoView != null && csjVideoView.getParent() == null) {
                            rootView.removeAllViews();
                            rootView.addView(csjVideoView);
                        }
                    }

                    // rootView is registered as both the click area and the creative area, so a
                    // tap anywhere in it reaches the SDK.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(rootView);
                    List<View> creativeViews = new ArrayList<>();
                    creativeViews.add(rootView);
                    // The caller's layout inside rootView is handed to the SDK as the ad view.
                    // Exposure and click reporting for the feed form come only from the listener
                    // given here.
                    csjAd.registerViewForInteraction(rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            Lg.d("loadCSJNativeAd onAdClicked");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            }

                            if (adShowListener != null) {
                                adShowListener.onClick();
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            Lg.d("loadCSJNativeAd onAdCreativeClick");

                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                            }

                            if (adShowListener != null) {
                                adShowListener.onClick();
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            Lg.d("loadCSJNativeAd onAdShow");
                            if (adSrc != null) {
                                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            } else {
                                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                                        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")),
                                        SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                            }

                            if (adShowListener != null) {
                                adShowListener.onShow();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 获取广告来源
     */
    public SdkTypeEnum getAdType() {
        // CSJ covers both the express and feed forms; callers cannot tell them apart from this
        // value.
        return adType;
    }

    /**
     * 判断广告是否是视频广告
     *
     * @return 返回结果
     */
    public boolean getIsVideo() {
        // True for CSJ image modes 5 and 15 and GDT pattern type 2; always false for XD ads.
        return isVideo;
    }

    /**
     * 返回广告标题
     */
    public String getTitle() {
        // Empty for the express CSJ and GDT forms; for the feed and XD forms it is the value the
        // SDK returned at construction.
        return title;
    }

    /**
     * 返回广告描述信息
     */
    public String getDesc() {
        // Follows the same rule as the title: empty unless the feed or XD constructor read a
        // description.
        return desc;
    }

    /**
     * 返回广告的icon图标
     */
    public String getIconUrl() {
        // Empty for the express CSJ and GDT forms, because their constructors do not read an icon.
        return iconUrl;
    }


    /**
     * 返回广告图片列表
     */
    public List<String> getImgList() {
        // Returns the internal list itself, so any change a caller makes is seen by later callers.
        // It is empty for express CSJ ads, GDT ads and video-mode feed ads.
        return imgList;
    }
}
