/*
 * Stores application-wide settings in AppConfig and hands ad slot configuration to AdInitializer.
 * init must come first, because both parameter setters return early while AppConfig.application is
 * null. They also return early once initSuccess is true or when the input is empty. When useV2 is
 * set, setAdParamList folds every AdParam into one V2AdParam with at most one V2AdType per ad kind
 * and delegates to setAdParamV2, which sets initStarted and calls AdInitializer.initV2. The
 * getters only read AppConfig flags.
 */
package com.adsdk;

import android.app.Application;
import android.text.TextUtils;

import com.obnero.XDAPI;
import com.valdavo.bean.AdParam;
import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.Lg;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 初始化入口，负责传递应用配置、广告位配置以及功能开关。
 */
public class YSDKInit {
    /**
     * 初始化 SDK 的核心参数。
     *
     * @param application Application 实例。
     * @param appId       应用 ID。
     * @param channelId   渠道号。
     * @param initListener 初始化回调。
     */
    public static void init(Application application, String appId, String channelId, InitStatusListener initListener) {
        // 缓存全局配置
        AppConfig.application = application;
        // appId and channelId are stored as given, with no null or empty check.
        AppConfig.appId = appId;
        AppConfig.channelId = channelId;
        // 初始化渠道
        XDAPI.init(application, channelId);
        // init sets neither initStarted nor initSuccess; in this class initStarted is set only by
        // the parameter setters below.
        AdInitializer.initAsync(application.getApplicationContext(), initListener);
    }

    /**
     * 是否开启日志和调试模式。
     *
     * @param isDebug true 为开启调试日志，false 为关闭。
     */
    public static void setIsDebug(boolean isDebug) {
        // 设置 SDK 内部调试开关
        AppConfig.debug = isDebug;
        // 同步渠道日志开关
        XDAPI.setIsDebug(isDebug);
    }

    /**
     * 获取 SDK 初始化状态。
     *
     * @return true 表示已提交广告位配置并开始初始化。
     */
    public static boolean getInitSDKStatus() {
        // initStarted is set to true just before the configuration is handed over, so this reports
        // that configuration was submitted, not that it succeeded.
        return AppConfig.initStarted;
    }

    /**
     * 获取 SDK 初始化是否成功。
     *
     * @return true 表示初始化成功。
     */
    public static boolean getInitSDKSuccess() {
        // Nothing in this class sets initSuccess, but once it is true both parameter setters
        // return without doing anything.
        return AppConfig.initSuccess;
    }

    /**
     * 设置原生广告期望宽度，负值忽略。
     *
     * @param width 宽度。
     */
    public static void setNativeAdWidth(int width) {
        // Zero is accepted and only negative values are ignored: -1 keeps the previous width,
        // while 0 stores 0.
        if (width >= 0) {
            AppConfig.nativeWidth = width;
        }
    }

    /**
     * 设置原生广告期望高度，负值忽略。
     *
     * @param height 高度。
     */
    public static void setNativeAdHeight(int height) {
        // The same rule as setNativeAdWidth: 0 is stored and negatives leave the old height.
        if (height >= 0) {
            AppConfig.nativeHeight = height;
        }
    }

    /**
     * 设置 Banner 广告高度，负值忽略。
     *
     * @param height 高度。
     */
    public static void setBannerAdHeight(int height) {
        // The same non-negative rule; a negative height keeps the previous banner height.
        if (height >= 0) {
            AppConfig.bannerDpHeight = height;
        }
    }

    /**
     * 设置广告的间隔时间。
     *
     * @param interval 间隔时间。
     */
    public static void setIntervalTime(int interval) {
        // Unlike the size setters, this makes no range check, so zero or negative intervals are
        // stored as given.
        AppConfig.intervalSeconds = interval;
    }

    /**
     * 设置单个渠道的广告位配置。
     *
     * @param adParam 广告位配置。
     */
    public static void setAdParamList(AdParam adParam) {
        // A null entry stops here, before the list overload and its application check run.
        if (adParam == null) {
            return;
        }
        // 将单个渠道参数包装成集合，复用批量接口
        List<AdParam> adParamList = new ArrayList<>();
        adParamList.add(adParam);
        // The one-element list goes through every guard of the list overload, including the
        // application and initSuccess checks.
        setAdParamList(adParamList);
    }

    /**
     * 设置多个渠道的广告位配置，并触发广告渠道初始化。
     *
     * @param adParamList 广告位配置集合。
     */
    public static void setAdParamList(List<AdParam> adParamList) {
        // 未初始化 SDK 时直接返回
        if (AppConfig.application == null) {
            Lg.d("YSDKInit setAdParamList 请初始化sdk后再调用");
            return;
        }
        // 已初始化成功或参数为空时不处理
        if (AppConfig.initSuccess || adParamList == null || adParamList.size() == 0) {
            // Only initSuccess blocks a repeat call; initStarted alone does not, so a second call
            // after a started but unfinished init runs again.
            return;
        }
        // When useV2 is false, the list is passed on unchanged; only otherwise is it
        // converted into the V2 structure below.
        if (!AppConfig.useV2) {
            // 标记已开始初始化并初始化广告渠道
            AppConfig.initStarted = true;
            // This branch sets initStarted itself and calls AdInitializer.init directly, without
            // going through setAdParamV2.
            AdInitializer.init(AppConfig.application, adParamList);
            return;
        }

        // 构建 V2 广告参数对象
        V2AdParam v2AdParam = new V2AdParam();
        // Each ad kind gets one V2AdType, created on the first AdParam that has that kind's id, so
        // kinds absent from every entry are never added. One AdParam can feed several kinds: an
        // entry with both a banner id and a Cp id adds a source to each.
        V2AdType v2AdTypeBanner = null;
        V2AdType v2AdTypeSp = null;
        V2AdType v2AdTypeXxl = null;
        V2AdType v2AdTypeJlsp = null;
        V2AdType v2AdTypeCp = null;
        V2AdType v2AdTypeKp = null;
        // 遍历旧版本配置，转换为 V2 版本的广告类型
        for (AdParam param : adParamList) {
            // Entries whose banner id is null or empty are skipped for this kind; each non-empty
            // id adds one V2AdSrc carrying that entry's slot id, appKey, appId and type.
            if (!TextUtils.isEmpty(param.getBannerId())) {
                List<V2AdSrc> bannerAdSrcs = null;
                // All sources of one kind share a single tag: the first time a fresh list is made,
                // and later entries fetch that tag's src list and append to it. Example: two
                // AdParams with banner ids give one banner V2AdType with one tag holding two
                // sources.
                if (v2AdTypeBanner == null) {
                    // 首次出现 Banner 配置时初始化类型对象
                    v2AdTypeBanner = new V2AdType();
                    bannerAdSrcs = new ArrayList<>();
                } else {
                    bannerAdSrcs = v2AdTypeBanner.getTags().get(0).getSrcs();
                }

                // A new V2AdTag is built every time, but it is added only while the type's tag
                // list is still empty, so for later entries it is discarded and only the shared
                // src list grows.
                V2AdTag bannerTag = new V2AdTag();
                V2AdSrc bannerSrc = new V2AdSrc();

                bannerSrc.setSlotId(param.getBannerId());
                bannerSrc.setAppKey(param.getAppKey());
                bannerSrc.setAppId(param.getAppId());
                bannerSrc.setType(param.getType());
                bannerAdSrcs.add(bannerSrc);

                bannerTag.setTag("");
                bannerTag.setSrcs(bannerAdSrcs);

                List<V2AdTag> bannerTags = v2AdTypeBanner.getTags();
                if (bannerTags.isEmpty()) {
                    bannerTags.add(bannerTag);
                }

                // adType is reassigned on every matching entry, always to the same constant for
                // this kind.
                v2AdTypeBanner.setAdType(1);
                v2AdTypeBanner.setTags(bannerTags);

            }
            // The same conversion as the banner block, for the Xxl id, with adType 3.
            if (!TextUtils.isEmpty(param.getXxlId())) {
                List<V2AdSrc> xxlAdSrcs = null;
                if (v2AdTypeXxl == null) {
                    v2AdTypeXxl = new V2AdType();
                    xxlAdSrcs = new ArrayList<>();
                } else {
                    xxlAdSrcs = v2AdTypeXxl.getTags().get(0).getSrcs();
                }

                V2AdTag xxlTag = new V2AdTag();
                V2AdSrc xxlSrc = new V2AdSrc();

                xxlSrc.setSlotId(param.getXxlId());
                xxlSrc.setAppKey(param.getAppKey());
                xxlSrc.setAppId(param.getAppId());
                xxlSrc.setType(param.getType());
                xxlAdSrcs.add(xxlSrc);

                xxlTag.setTag("");
                xxlTag.setSrcs(xxlAdSrcs);

                List<V2AdTag> xxlTags = v2AdTypeXxl.getTags();
                if (xxlTags.isEmpty()) {
                    xxlTags.add(xxlTag);
                }

                v2AdTypeXxl.setAdType(3);
                v2AdTypeXxl.setTags(xxlTags);

            }
            // The same pattern for the Sp id, with adType 5.
            if (!TextUtils.isEmpty(param.getSpId())) {
                List<V2AdSrc> spAdSrcs = null;
                if (v2AdTypeSp == null) {
                    v2AdTypeSp = new V2AdType();
                    spAdSrcs = new ArrayList<>();
                } else {
                    spAdSrcs = v2AdTypeSp.getTags().get(0).getSrcs();
                }

                V2AdTag spTag = new V2AdTag();
                V2AdSrc spSrc = new V2AdSrc();
                spSrc.setSlotId(param.getSpId());
                spSrc.setAppKey(param.getAppKey());
                spSrc.setAppId(param.getAppId());
                spSrc.setType(param.getType());
                spAdSrcs.add(spSrc);

                spTag.setTag("");
                spTag.setSrcs(spAdSrcs);

                List<V2AdTag> spTags = v2AdTypeSp.getTags();
                if (spTags.isEmpty()) {
                    spTags.add(spTag);
                }

                v2AdTypeSp.setAdType(5);
                v2AdTypeSp.setTags(spTags);
            }
            // The same pattern for the JlSp id, with adType 9.
            if (!TextUtils.isEmpty(param.getJlSpId())) {
                List<V2AdSrc> jlAdSrcs = null;
                if (v2AdTypeJlsp == null) {
                    v2AdTypeJlsp = new V2AdType();
                    jlAdSrcs = new ArrayList<>();
                } else {
                    jlAdSrcs = v2AdTypeJlsp.getTags().get(0).getSrcs();
                }

                V2AdTag jlAdTag = new V2AdTag();
                V2AdSrc jlAdSrc = new V2AdSrc();

                jlAdSrc.setSlotId(param.getJlSpId());
                jlAdSrc.setAppKey(param.getAppKey());
                jlAdSrc.setAppId(param.getAppId());
                jlAdSrc.setType(param.getType());
                jlAdSrcs.add(jlAdSrc);

                jlAdTag.setTag("");
                jlAdTag.setSrcs(jlAdSrcs);

                List<V2AdTag> jlAdTags = v2AdTypeJlsp.getTags();
                if (jlAdTags.isEmpty()) {
                    jlAdTags.add(jlAdTag);
                }

                v2AdTypeJlsp.setAdType(9);
                v2AdTypeJlsp.setTags(jlAdTags);

            }
            // The same pattern for the Cp id, with adType 4.
            if (!TextUtils.isEmpty(param.getCpId())) {
                List<V2AdSrc> cpAdSrcs = null;
                if (v2AdTypeCp == null) {
                    v2AdTypeCp = new V2AdType();
                    cpAdSrcs = new ArrayList<>();
                } else {
                    cpAdSrcs = v2AdTypeCp.getTags().get(0).getSrcs();
                }

                V2AdTag cpTag = new V2AdTag();
                V2AdSrc cpSrc = new V2AdSrc();

                cpSrc.setSlotId(param.getCpId());
                cpSrc.setAppKey(param.getAppKey());
                cpSrc.setAppId(param.getAppId());
                cpSrc.setType(param.getType());
                cpAdSrcs.add(cpSrc);

                cpTag.setTag("");
                cpTag.setSrcs(cpAdSrcs);

                List<V2AdTag> cpTags = v2AdTypeCp.getTags();
                if (cpTags.isEmpty()) {
                    cpTags.add(cpTag);
                }

                v2AdTypeCp.setAdType(4);
                v2AdTypeCp.setTags(cpTags);

            }
            // The same pattern for the Kp id, with adType 2.
            if (!TextUtils.isEmpty(param.getKpId())) {
                List<V2AdSrc> kpAdSrcs = null;
                if (v2AdTypeKp == null) {
                    v2AdTypeKp = new V2AdType();
                    kpAdSrcs = new ArrayList<>();
                } else {
                    kpAdSrcs = v2AdTypeKp.getTags().get(0).getSrcs();
                }

                V2AdTag kpTag = new V2AdTag();
                V2AdSrc kpSrc = new V2AdSrc();

                kpSrc.setSlotId(param.getKpId());
                kpSrc.setAppKey(param.getAppKey());
                kpSrc.setAppId(param.getAppId());
                kpSrc.setType(param.getType());
                kpAdSrcs.add(kpSrc);

                kpTag.setTag("");
                kpTag.setSrcs(kpAdSrcs);

                List<V2AdTag> kpTags = v2AdTypeKp.getTags();
                if (kpTags.isEmpty()) {
                    kpTags.add(kpTag);
                }

                v2AdTypeKp.setAdType(2);
                v2AdTypeKp.setTags(kpTags);

            }

        }
            // 将各个广告类型写入 V2 参数对象
            List<V2AdType> list = v2AdParam.getAdTypes();
            // Types are appended in a fixed order (banner, Xxl, Sp, Jlsp, Cp, Kp), whatever the
            // order of ids in the input.
            if (v2AdTypeBanner != null) {
                list.add(v2AdTypeBanner);
            }
            if (v2AdTypeXxl != null) {
                list.add(v2AdTypeXxl);
            }
            if (v2AdTypeSp != null) {
                list.add(v2AdTypeSp);
            }
            if (v2AdTypeJlsp != null) {
                list.add(v2AdTypeJlsp);
            }
            if (v2AdTypeCp != null) {
                list.add(v2AdTypeCp);
            }
            if (v2AdTypeKp != null) {
                list.add(v2AdTypeKp);
            }
            // If no entry had any non-empty id, the type list stays empty and setAdParamV2 returns
            // early on it.
            v2AdParam.setAdTypes(list);
            // 通过 V2 接口完成初始化
            Lg.d("setAdParamV2 v2AdParam " + AppConfig.gson.toJson(v2AdParam));

            // Going through setAdParamV2 repeats the application and success checks and sets
            // initStarted before initV2.
            setAdParamV2(v2AdParam);
    }

    /**
     * 使用单个 V2 广告类型配置初始化。
     *
     * @param adType V2 广告类型配置。
     */
    public static void setAdParamV2(V2AdType adType) {
        // A null type is ignored; otherwise it becomes the only entry of a new V2AdParam, so every
        // guard of the V2AdParam overload still applies.
        if (adType == null) {
            return;
        }
        List<V2AdType> spTagslist = new ArrayList<>();
        spTagslist.add(adType);
        V2AdParam v2AdParam = new V2AdParam();
        v2AdParam.setAdTypes(spTagslist);
        setAdParamV2(v2AdParam);
    }

    /**
     * 使用 V2 配置初始化广告渠道。
     *
     * @param adParam V2 广告参数配置。
     */
    public static void setAdParamV2(V2AdParam adParam) {
        // 未初始化 SDK 时直接返回
        if (AppConfig.application == null) {
            Lg.d("YSDKInit setAdParamList 请初始化sdk后再调用");
            return;
        }
        // A null or empty type list, or a completed init, returns before initStarted is touched
        // and leaves it unchanged.
        if (AppConfig.initSuccess || adParam == null || adParam.getAdTypes() == null || adParam.getAdTypes().size() == 0) {
            return;
        }
        // 标记已开始初始化并使用 V2 配置初始化
        AppConfig.initStarted = true;
        // initStarted is already true here, so getInitSDKStatus reports true even if initV2 later
        // fails.
        AdInitializer.initV2(AppConfig.application, adParam);
    }

}
