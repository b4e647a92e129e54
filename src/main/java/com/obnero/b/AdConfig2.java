package com.obnero.b;

/**
 * The XD SDK's settings: debug switch, app id/key and the slot ids of each ad type (comma lists,
 * the first entry is requested). Filled by XDAPI.setIsDebug / setAdConfig.
 */
public final class AdConfig2 {
    public static boolean debug;
    public static String appId;
    public static String appKey;
    public static String bannerSlot;
    public static String interstitialSlot;
    public static String splashSlot;
    public static String feedSlot;
    public static String rewardSlot;
}
