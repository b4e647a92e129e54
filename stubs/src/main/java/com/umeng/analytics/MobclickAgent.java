/*
 * Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent; not served by a registry):
 * keeps the page collection mode, reports nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
