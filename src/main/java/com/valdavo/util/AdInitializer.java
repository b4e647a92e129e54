/*
 * Loads ad platform parameters into the static fields of AdConfig2 and into preferences, starts
 * the platform SDKs and reports the outcome. initAsync hands a fetch task to a shared pool, and
 * that task calls applyAdParams for a list of AdParam or applyV2Param for a V2AdParam. init and
 * initV2 run the same steps on the caller's thread with no listener. When the input is null or
 * unusable, each apply method falls back to what an earlier call stored in preferences, so one
 * run's writes feed a later run's reads. Both apply methods set AppConfig.initSuccess before
 * calling the listener, and two static flags make repeat GDT and MTG inits return early.
 */
package com.valdavo.util;

import android.content.Context;
import android.text.TextUtils;

import com.obnero.XDAPI;
import com.obnero.bean.AdConfig;
import com.valdavo.adapter.AdLoader;
import com.valdavo.bean.AdParam;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdParam;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.qq.e.comm.managers.GDTADManager;

import java.util.List;
import java.util.Map;

/**
 * SDK 初始化：加载广告参数并初始化各平台 SDK。
 */
public final class AdInitializer {

    // 各平台 SDK 初始化是否已完成（可判重）
    private static boolean gdtInitialized;
    /**
     * Each flag turns true only after its SDK call returns and is never cleared, so a later call
     * with a different app id is ignored.
     */
    private static boolean mtgInitialized;

    /**
     * 异步任务线程池
     */
    public static java.util.concurrent.Executor getExecutor() {
        // The pool is created on the first call, and every later call returns that same pool of 20
        // threads, which initAsync uses for its fetch tasks.
        if (executor == null) {
            executor = java.util.concurrent.Executors.newFixedThreadPool(20);
        }
        return executor;
    }

    /**
     * Holds the pool built by getExecutor and stays null until that method first runs.
     */
    private static java.util.concurrent.Executor executor;


    /**
     * Returns at once while the fetch and apply steps run on a pool thread, so the listener's
     * onSuccess or onFail is called from that thread, not the caller's.
     */
    public static void initAsync(Context mContext, InitStatusListener initListener) {
        // When useV2 is true, the V2AdParam path runs through LegacyInitTask. When it is
        // false, the AdParam list path runs through V2InitTask.
        if (AppConfig.useV2) {//true为v2
            getExecutor().execute(new LegacyInitTask(mContext, initListener));
        } else {
            getExecutor().execute(new V2InitTask(mContext, initListener));
        }
    }


    /**
     * No listener is passed, so the result shows only in AdConfig2 and AppConfig.initSuccess. A
     * null list loads the cached values instead.
     */
    public static void init(Context mContext, List<AdParam> paramList) {
        applyAdParams(mContext, paramList, null);
    }

    /** 应用旧版广告参数并完成对应平台 SDK 初始化 */
    static void applyAdParams(Context mContext, List<AdParam> paramList, InitStatusListener initListener) {
        // Any non-null list, even an empty one, replaces the live values and the cache, and only
        // null restores the cache. An empty list therefore gives an empty request order.
        if (paramList != null) {
            // Clears the gdt, csj, mt and xd app ids so that, if the list lacks one of these
            // types, it reads as empty in the final success check. The tw, ks, ym and cs app ids
            // are not cleared here.
            AdConfig2.gdtAppId = "";
            AdConfig2.csjAppId = "";
            AdConfig2.mtAppId = "";
            AdConfig2.xdAppId = "";
            // Collects each entry's type in list order, including types that no branch below
            // handles.
            StringBuilder requestOrderBuilder = new StringBuilder();

            //遍历参数，整合各渠道参数
            for (AdParam adParam : paramList) {


                // Appended before the type branches, so unknown or duplicate types still land in
                // the order; for example, types 3, 1, 8 build "3,1,8,".
                requestOrderBuilder.append(adParam.getType()).append(",");
                if (adParam.getType() == 1) {//优量汇
                    // The app id is taken even when empty, but each slot id below is copied only
                    // when non-empty, so a blank slot keeps the value an earlier call or cache
                    // load left. With duplicate entries of one type, the last entry wins.
                    AdConfig2.gdtAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.gdtCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.gdtBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.gdtSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.gdtRewardId = adParam.getJlSpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.gdtXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.gdtFullScreenId = adParam.getSpId();
                    }
                    //缓存起来
                    PrefUtil.put(mContext, "gdt_appid", AdConfig2.gdtAppId);
                    // The cache receives the merged field values, so a slot kept from an earlier
                    // run is written back again; the null-list path restores these keys.
                    PrefUtil.put(mContext, "gdt_cppid", AdConfig2.gdtCpId);
                    PrefUtil.put(mContext, "gdt_bannerid", AdConfig2.gdtBannerId);
                    PrefUtil.put(mContext, "gdt_splashid", AdConfig2.gdtSplashId);
                    PrefUtil.put(mContext, "gdt_rewardid", AdConfig2.gdtRewardId);
                    PrefUtil.put(mContext, "gdt_xxlid", AdConfig2.gdtXxlId);
                    PrefUtil.put(mContext, "gdt_fullScreenVideoid", AdConfig2.gdtFullScreenId);

                }
                else if (adParam.getType() == 2) {//xd
                    // Besides the slot ids, this branch reads an app key, which feeds the XDAPI
                    // config built after the loop.
                    AdConfig2.xdAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getAppKey())) {
                        AdConfig2.xdAppKey = adParam.getAppKey();
                    }
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.xdCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.xdBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.xdSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.xdRewardId = adParam.getJlSpId();
                    }

                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.xdXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.xdFullScreenId = adParam.getSpId();
                    }

                    //缓存起来
                    PrefUtil.put(mContext, "xd_appid", AdConfig2.xdAppId);
                    PrefUtil.put(mContext, "xd_appKey", AdConfig2.xdAppKey);
                    PrefUtil.put(mContext, "xd_cppid", AdConfig2.xdCpId);
                    PrefUtil.put(mContext, "xd_bannerid", AdConfig2.xdBannerId);
                    PrefUtil.put(mContext, "xd_splashid", AdConfig2.xdSplashId);
                    PrefUtil.put(mContext, "xd_rewardid", AdConfig2.xdRewardId);
                    PrefUtil.put(mContext, "xd_xxlid", AdConfig2.xdXxlId);
                    PrefUtil.put(mContext, "xd_fullScreenVideoid", AdConfig2.xdFullScreenId);
                }
                //穿山甲
                else if (adParam.getType() == 3) {
                    AdConfig2.csjAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.csjCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.csjBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.csjSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.csjRewardId = adParam.getJlSpId();
                    }

                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.csjXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.csjFullScreenId = adParam.getSpId();
                    }

                    //缓存起来
                    PrefUtil.put(mContext, "csj_appid", AdConfig2.csjAppId);
                    PrefUtil.put(mContext, "csj_cppid", AdConfig2.csjCpId);
                    PrefUtil.put(mContext, "csj_bannerid", AdConfig2.csjBannerId);
                    PrefUtil.put(mContext, "csj_splashid", AdConfig2.csjSplashId);
                    PrefUtil.put(mContext, "csj_rewardid", AdConfig2.csjRewardId);
                    PrefUtil.put(mContext, "csj_xxlid", AdConfig2.csjXxlId);
                    PrefUtil.put(mContext, "csj_fullScreenVideoid", AdConfig2.csjFullScreenId);
                }
                else if (adParam.getType() == 4) {
                    // No app id from type 4 onward is cleared before the loop, so without an entry
                    // of its type it keeps its earlier value in the success check.
                    AdConfig2.twAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.twCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.twBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.twSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.twRewardId = adParam.getJlSpId();
                    }

                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.twXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.twFullScreenId = adParam.getSpId();
                    }

                    //缓存起来
                    PrefUtil.put(mContext, "tw_appid", AdConfig2.twAppId);
                    PrefUtil.put(mContext, "tw_cppid", AdConfig2.twCpId);
                    PrefUtil.put(mContext, "tw_bannerid", AdConfig2.twBannerId);
                    PrefUtil.put(mContext, "tw_splashid", AdConfig2.twSplashId);
                    PrefUtil.put(mContext, "tw_rewardid", AdConfig2.twRewardId);
                    PrefUtil.put(mContext, "tw_xxlid", AdConfig2.twXxlId);
                    PrefUtil.put(mContext, "tw_fullScreenVideoid", AdConfig2.twFullScreenId);
                }

                //快手
                else if (adParam.getType() == 5) {
                    AdConfig2.ksAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.ksCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.ksBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.ksSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.ksRewardId = adParam.getJlSpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.ksXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.ksFullScreenId = adParam.getSpId();
                    }

                    //缓存起来
                    PrefUtil.put(mContext, "ks_appid", AdConfig2.ksAppId);
                    PrefUtil.put(mContext, "ks_cppid", AdConfig2.ksCpId);
                    PrefUtil.put(mContext, "ks_bannerid", AdConfig2.ksBannerId);
                    PrefUtil.put(mContext, "ks_splashid", AdConfig2.ksSplashId);
                    PrefUtil.put(mContext, "ks_rewardid", AdConfig2.ksRewardId);
                    PrefUtil.put(mContext, "ks_xxlid", AdConfig2.ksXxlId);
                    PrefUtil.put(mContext, "ks_fullScreenVideoid", AdConfig2.ksFullScreenId);
                }

                else if (adParam.getType() == 6) {

                    AdConfig2.ymAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.ymCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.ymBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.ymSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.ymRewardId = adParam.getJlSpId();
                    }

                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.ymXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.ymFullScreenId = adParam.getSpId();
                    }
                    //缓存起来
                    PrefUtil.put(mContext, "ym_appid", AdConfig2.ymAppId);
                    PrefUtil.put(mContext, "ym_cppid", AdConfig2.ymCpId);
                    PrefUtil.put(mContext, "ym_bannerid", AdConfig2.ymBannerId);
                    PrefUtil.put(mContext, "ym_splashid", AdConfig2.ymSplashId);
                    PrefUtil.put(mContext, "ym_rewardid", AdConfig2.ymRewardId);
                    PrefUtil.put(mContext, "ym_xxlid", AdConfig2.ymXxlId);
                    PrefUtil.put(mContext, "ym_fullScreenVideoid", AdConfig2.ymFullScreenId);
                }
                //畅思
                else if (adParam.getType() == 7) {

                    AdConfig2.csAppId = adParam.getAppId();
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        AdConfig2.csCpId = adParam.getCpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        AdConfig2.csBannerId = adParam.getBannerId();
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        AdConfig2.csSplashId = adParam.getKpId();
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        AdConfig2.csRewardId = adParam.getJlSpId();
                    }

                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        AdConfig2.csXxlId = adParam.getXxlId();
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        AdConfig2.csFullScreenId = adParam.getSpId();
                    }
                    //缓存起来
                    PrefUtil.put(mContext, "cs_appid", AdConfig2.csAppId);
                    PrefUtil.put(mContext, "cs_cppid", AdConfig2.csCpId);
                    PrefUtil.put(mContext, "cs_bannerid", AdConfig2.csBannerId);
                    PrefUtil.put(mContext, "cs_splashid", AdConfig2.csSplashId);
                    PrefUtil.put(mContext, "cs_rewardid", AdConfig2.csRewardId);
                    PrefUtil.put(mContext, "cs_xxlid", AdConfig2.csXxlId);
                    PrefUtil.put(mContext, "cs_fullScreenVideoid", AdConfig2.csFullScreenId);
                }
                //MTG
                else if (adParam.getType() == 8) {

                    // MTG reads only the app id, the app key and the reward field; the other slot
                    // getters are not used for this type.
                    AdConfig2.mtAppId = adParam.getAppId();

                    if (!TextUtils.isEmpty(adParam.getAppKey())) {
                        // The app key field may carry a user id after a slash: "k/u" gives
                        // mtAppKey "k" and mtUserId "u". With no slash, only the key changes and
                        // the user id keeps its earlier value.
                        List<String> appKeyList = AdLoader.splitToList(adParam.getAppKey(), "/");
                        AdConfig2.mtAppKey = appKeyList.get(0);
                        // 可选的第二段为 userId
                        if (appKeyList.size() > 1) {
                            AdConfig2.mtUserId = appKeyList.get(1);
                        }
                    }

                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        // The reward field is split the same way: "r/n" gives mtRewardId "r" and
                        // mtUnitId "n". Without a second segment, mtUnitId is left as it was.
                        List<String> mtJlSpIdList = AdLoader.splitToList(adParam.getJlSpId(), "/");
                        AdConfig2.mtRewardId = mtJlSpIdList.get(0);
                        // 可选的第二段为 unitId
                        if (mtJlSpIdList.size() > 1) {
                            AdConfig2.mtUnitId = mtJlSpIdList.get(1);
                        }
                    }

                    //缓存起来
                    PrefUtil.put(mContext, "mt_appid", AdConfig2.mtAppId);
                    PrefUtil.put(mContext, "mt_appkey", AdConfig2.mtAppKey);
                    PrefUtil.put(mContext, "mt_rewardid", AdConfig2.mtRewardId);
                    PrefUtil.put(mContext, "mt_userId", AdConfig2.mtUserId);
                    PrefUtil.put(mContext, "mt_unitId", AdConfig2.mtUnitId);
                }
            }
            // Drops the trailing comma. An empty list leaves the builder empty and gives an empty
            // order.
            String requestOrderStr = requestOrderBuilder.length() > 0
                    ? requestOrderBuilder.substring(0, requestOrderBuilder.length() - 1) : "";
            // Cached under the key that the null-list path reads, where an empty value falls back
            // to the default order.
            AdConfig2.requestOrder = requestOrderStr;
            //缓存起来
            PrefUtil.put(mContext, "requestorder", AdConfig2.requestOrder);
        }
        //注入缓存的广告参数
        else {
            // Restores every field the list path caches for all eight types; whatever PrefUtil.get
            // returns for a missing key goes straight into AdConfig2.
            AdConfig2.gdtAppId = PrefUtil.get(mContext, "gdt_appid");
            AdConfig2.gdtCpId = PrefUtil.get(mContext, "gdt_cppid");
            AdConfig2.gdtBannerId = PrefUtil.get(mContext, "gdt_bannerid");
            AdConfig2.gdtSplashId = PrefUtil.get(mContext, "gdt_splashid");
            AdConfig2.gdtRewardId = PrefUtil.get(mContext, "gdt_rewardid");
            AdConfig2.gdtXxlId = PrefUtil.get(mContext, "gdt_xxlid");
            AdConfig2.gdtFullScreenId = PrefUtil.get(mContext, "gdt_fullScreenVideoid");

            AdConfig2.csjAppId = PrefUtil.get(mContext, "csj_appid");
            AdConfig2.csjCpId = PrefUtil.get(mContext, "csj_cppid");
            AdConfig2.csjBannerId = PrefUtil.get(mContext, "csj_bannerid");
            AdConfig2.csjSplashId = PrefUtil.get(mContext, "csj_splashid");
            AdConfig2.csjRewardId = PrefUtil.get(mContext, "csj_rewardid");
            AdConfig2.csjXxlId = PrefUtil.get(mContext, "csj_xxlid");
            AdConfig2.csjFullScreenId = PrefUtil.get(mContext, "csj_fullScreenVideoid");

            AdConfig2.xdAppId = PrefUtil.get(mContext, "xd_appid");
            AdConfig2.xdAppKey = PrefUtil.get(mContext, "xd_appKey");
            AdConfig2.xdCpId = PrefUtil.get(mContext, "xd_cppid");
            AdConfig2.xdBannerId = PrefUtil.get(mContext, "xd_bannerid");
            AdConfig2.xdSplashId = PrefUtil.get(mContext, "xd_splashid");
            AdConfig2.xdRewardId = PrefUtil.get(mContext, "xd_rewardid");
            AdConfig2.xdXxlId = PrefUtil.get(mContext, "xd_xxlid");
            AdConfig2.xdFullScreenId = PrefUtil.get(mContext, "xd_fullScreenVideoid");

            AdConfig2.ymAppId = PrefUtil.get(mContext, "ym_appid");
            AdConfig2.ymRewardId = PrefUtil.get(mContext, "ym_rewardid");
            AdConfig2.ymSplashId = PrefUtil.get(mContext, "ym_splashid");
            AdConfig2.ymXxlId = PrefUtil.get(mContext, "ym_xxlid");
            AdConfig2.ymBannerId = PrefUtil.get(mContext, "ym_bannerid");
            AdConfig2.ymCpId = PrefUtil.get(mContext, "ym_cppid");
            AdConfig2.ymFullScreenId = PrefUtil.get(mContext, "ym_fullScreenVideoid");


            AdConfig2.ksAppId = PrefUtil.get(mContext, "ks_appid");
            AdConfig2.ksRewardId = PrefUtil.get(mContext, "ks_rewardid");
            AdConfig2.ksSplashId = PrefUtil.get(mContext, "ks_splashid");
            AdConfig2.ksXxlId = PrefUtil.get(mContext, "ks_xxlid");
            AdConfig2.ksBannerId = PrefUtil.get(mContext, "ks_bannerid");
            AdConfig2.ksCpId = PrefUtil.get(mContext, "ks_cppid");
            AdConfig2.ksFullScreenId = PrefUtil.get(mContext, "ks_fullScreenVideoid");


            AdConfig2.twAppId = PrefUtil.get(mContext, "tw_appid");
            AdConfig2.twRewardId = PrefUtil.get(mContext, "tw_rewardid");
            AdConfig2.twSplashId = PrefUtil.get(mContext, "tw_splashid");
            AdConfig2.twXxlId = PrefUtil.get(mContext, "tw_xxlid");
            AdConfig2.twBannerId = PrefUtil.get(mContext, "tw_bannerid");
            AdConfig2.twCpId = PrefUtil.get(mContext, "tw_cppid");
            AdConfig2.twFullScreenId = PrefUtil.get(mContext, "tw_fullScreenVideoid");


            AdConfig2.csAppId = PrefUtil.get(mContext, "cs_appid");
            AdConfig2.csRewardId = PrefUtil.get(mContext, "cs_rewardid");
            AdConfig2.csSplashId = PrefUtil.get(mContext, "cs_splashid");
            AdConfig2.csXxlId = PrefUtil.get(mContext, "cs_xxlid");
            AdConfig2.csBannerId = PrefUtil.get(mContext, "cs_bannerid");
            AdConfig2.csCpId = PrefUtil.get(mContext, "cs_cppid");
            AdConfig2.csFullScreenId = PrefUtil.get(mContext, "cs_fullScreenVideoid");

            AdConfig2.mtAppId = PrefUtil.get(mContext, "mt_appid");
            AdConfig2.mtAppKey = PrefUtil.get(mContext, "mt_appkey");
            AdConfig2.mtRewardId = PrefUtil.get(mContext, "mt_rewardid");
            AdConfig2.mtUserId = PrefUtil.get(mContext, "mt_userId");
            AdConfig2.mtUnitId = PrefUtil.get(mContext, "mt_unitId");

            AdConfig2.requestOrder = PrefUtil.get(mContext, "requestorder");
            // A missing or empty cached order falls back to all eight types in numeric order.
            if (AdConfig2.requestOrder == null || AdConfig2.requestOrder.equals("")) {
                AdConfig2.requestOrder = "1,2,3,4,5,6,7,8";
            }
        }

        // 按配置初始化各平台 SDK
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            // Both paths reach this point, so the SDKs start from either fresh or cached ids. They
            // get AppConfig.application rather than the passed context, and initGdt returns early
            // on an empty id or a repeat call.
            initGdt(AppConfig.application, AdConfig2.gdtAppId);
        }
        if (AdLoader.isSdkEnabled(SdkTypeEnum.MTG)) {
            // initMtg needs the app id and the key split off above; the user id and unit id are
            // not passed here.
            initMtg(AppConfig.application, AdConfig2.mtAppId, AdConfig2.mtAppKey);
        }
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            // XD is configured through XDAPI.setAdConfig rather than a flag-guarded init, so its
            // config is rebuilt and set again on every call while the SDK is enabled.
            AdConfig adConfig = new AdConfig();
            adConfig.setAppId(AdConfig2.xdAppId);
            adConfig.setAppKey(AdConfig2.xdAppKey);
            adConfig.setSlotidBanner(AdConfig2.xdBannerId);
            adConfig.setSlotidCp(AdConfig2.xdCpId);
            adConfig.setSlotidSplash(AdConfig2.xdSplashId);
            adConfig.setSlotidXxl(AdConfig2.xdXxlId);
            adConfig.setSlotidRewardVideo(AdConfig2.xdRewardId);
            XDAPI.setAdConfig(adConfig);
        }

        // Success needs at least one non-empty app id among the eight; this check does not look at
        // whether any SDK actually started or whether any slot ids exist.
        if (TextUtils.isEmpty(AdConfig2.xdAppId) && TextUtils.isEmpty(AdConfig2.csjAppId) && TextUtils
                .isEmpty(AdConfig2.gdtAppId)
                && TextUtils.isEmpty(AdConfig2.twAppId) && TextUtils.isEmpty(AdConfig2.ksAppId)
                && TextUtils.isEmpty(AdConfig2.ymAppId)
                && TextUtils.isEmpty(AdConfig2.csAppId) && TextUtils.isEmpty(AdConfig2.mtAppId)) {

            // The flag is set before the listener runs, so code reacting in either callback
            // already sees the new value.
            AppConfig.initSuccess = false;
            if (initListener != null) {
                initListener.onFail("sdk初始化数据失败");
            }
        } else {
            AppConfig.initSuccess = true;
            if (initListener != null) {
                initListener.onSuccess();
            }
        }

    }


    /**
     * Runs on the caller's thread and reports only through AppConfig.initSuccess. A null param, or
     * one without ad types, restores the cached JSON instead.
     */
    public static void initV2(Context mContext, V2AdParam v2AdParam) {
        applyV2Param(mContext, v2AdParam, null);
    }

    /** 应用新版广告参数 */
    static void applyV2Param(Context mContext, V2AdParam v2AdParam, InitStatusListener initListener) {

        //传入的参数有效则以其为准,否则以sp为准
        if (v2AdParam != null && v2AdParam.getAdTypes() != null && v2AdParam.getAdTypes().size() > 0) {
            // A param with at least one ad type replaces the shared AdLoader.adParam and is cached
            // as JSON, so a later call without usable input can restore it.
            AdLoader.adParam = v2AdParam;
            //同时存入Sp中备用
            PrefUtil.put(mContext, "v2AdParam", AppConfig.gson.toJson(AdLoader.adParam));
        } else {
            //注入已保存的配置
            AdLoader.adParam = AppConfig.gson.fromJson(PrefUtil.get(mContext, "v2AdParam"), V2AdParam.class);
        }

        // 配置校验
        if (AdLoader.adParam == null || AdLoader.adParam
                .getAdTypes() == null || AdLoader.adParam.getAdTypes().size() == 0
                || AdLoader.adParam.getAdTypes().get(0).getTags() == null || AdLoader.adParam
                .getAdTypes().get(0).getTags()
                .size() == 0 || AdLoader.adParam.getAdTypes().get(0).getTags().get(0) == null
                || AdLoader.adParam.getAdTypes().get(0).getTags().get(0).getSrcs() == null || AdLoader.adParam.getAdTypes().get(0).getTags().get(0).getSrcs().size() == 0) {

            // Fails when the cache yields no object or when the first ad type's first tag has no
            // src; later types and tags are not checked. On failure, AdLoader.adParam keeps
            // whatever was assigned above.
            AppConfig.initSuccess = false;
            if (initListener != null) {
                initListener.onFail("sdk初始化数据失败");
            }
        } else {
            AppConfig.initSuccess = true;
            if (initListener != null) {
                initListener.onSuccess();
            }
        }


    }

    /**
     * 初始化优量汇 SDK
     */
    public static void initGdt(Context ctx, String appId) {
        // An empty id returns without setting the flag, so a later call with a real id still
        // initializes.
        if (gdtInitialized || TextUtils.isEmpty(appId)) {
            return;
        }
        GDTADManager.getInstance().initWith(ctx, appId);
        // Set only after initWith returns, so an exception leaves the flag false and a later call
        // tries again.
        gdtInitialized = true;
    }

    /**
     * 初始化 MTG SDK
     */
    public static void initMtg(Context ctx, String appId, String appKey) {
        // Both the id and the key are required, and a missing one skips init without marking it
        // done.
        if (mtgInitialized || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        // The SDK builds its own configuration map from the id and key, and init then consumes
        // that map together with the context.
        Map<String, String> map = sdk.getMTGConfigurationMap(appId, appKey);
        sdk.init(map, ctx);
        mtgInitialized = true;
    }
}
