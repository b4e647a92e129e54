/*
 * Static holders for the V1 parameters: for each platform an app id and one slot id per ad kind,
 * plus requestOrder. Every field starts as an empty string until written. Readers such as
 * CsjRewardVideoLoader read them when they send state reports, so the values must be written
 * before ads load.
 */
package com.valdavo.config;

/**
 * V1 广告参数：各平台的应用 id 与广告位 id（AdInitializer 写入），以及平台请求顺序。
 */
public final class AdConfig2 {
    public static String csAppId = "";
    public static String csBannerId = "";
    public static String csCpId = "";
    public static String csFullScreenId = "";
    public static String csRewardId = "";
    public static String csSplashId = "";
    public static String csXxlId = "";
    public static String csjAppId = "";
    public static String csjBannerId = "";
    public static String csjCpId = "";
    public static String csjFullScreenId = "";
    public static String csjRewardId = "";
    public static String csjSplashId = "";
    public static String csjXxlId = "";
    public static String gdtAppId = "";
    public static String gdtBannerId = "";
    public static String gdtCpId = "";
    public static String gdtFullScreenId = "";
    public static String gdtRewardId = "";
    public static String gdtSplashId = "";
    public static String gdtXxlId = "";
    public static String ksAppId = "";
    public static String ksBannerId = "";
    public static String ksCpId = "";
    public static String ksFullScreenId = "";
    public static String ksRewardId = "";
    public static String ksSplashId = "";
    public static String ksXxlId = "";
    /**
     * The mt group differs from the others: it holds an app key, a reward id, a unit id and a user
     * id, with no banner or splash slots.
     */
    public static String mtAppId = "";
    public static String mtAppKey = "";
    public static String mtRewardId = "";
    public static String mtUnitId = "";
    public static String mtUserId = "";
    /**
     * Per SdkTypeEnum's own comment, its entries are platform codes such as "3" for CSJ.
     */
    public static String requestOrder = "";
    public static String twAppId = "";
    public static String twBannerId = "";
    public static String twCpId = "";
    public static String twFullScreenId = "";
    public static String twRewardId = "";
    public static String twSplashId = "";
    public static String twXxlId = "";
    /**
     * The xd group is one of two that carry an app key, the other being mt.
     */
    public static String xdAppId = "";
    public static String xdAppKey = "";
    public static String xdBannerId = "";
    public static String xdCpId = "";
    public static String xdFullScreenId = "";
    public static String xdRewardId = "";
    public static String xdSplashId = "";
    public static String xdXxlId = "";
    public static String ymAppId = "";
    public static String ymBannerId = "";
    public static String ymCpId = "";
    public static String ymFullScreenId = "";
    public static String ymRewardId = "";
    public static String ymSplashId = "";
    public static String ymXxlId = "";
}
