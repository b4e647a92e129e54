/*
 * Stand-in for UMeng share's platform names (com.umeng.socialize.bean.SHARE_MEDIA; not served by a
 * registry).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
