/*
 * Stand-in for UMeng share's platform keys (com.umeng.socialize.PlatformConfig; not served by a
 * registry).
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
