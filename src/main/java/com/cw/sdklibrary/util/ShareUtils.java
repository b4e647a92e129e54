/*
 * Shares a text through the social-share library's ShareAction on the given platform. A single
 * shared instance holds the callback set by setCallback2. share2 copies that callback at call
 * time, so a share already started keeps reporting to the callback that was set when it began.
 */
package com.cw.sdklibrary.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a text to WeChat through UMeng; the callback hears of a successful share.
 */
public class ShareUtils {

    private static final ShareUtils instance = new ShareUtils();
    private ShareCallback callback;

    public static ShareUtils getInstance() {
        return instance;
    }

    public ShareUtils setCallback2(ShareCallback callback) {
        this.callback = callback;
        // Returning this lets setCallback2 chain straight into share2.
        return this;
    }

    public void share2(Activity activity, String text, SHARE_MEDIA media) {
        if (activity == null) return;
        final ShareCallback cb = callback;
        new ShareAction(activity).setPlatform(media).withText(text).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a successful result reaches the callback; an error shows a toast, and start
                // or cancel do nothing.
                if (cb != null) cb.onResult2(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }

    /**
     * An abstract class with an empty onResult2, so a caller overrides it only if it needs the
     * result.
     */
    public static abstract class ShareCallback {
        public void onResult2(SHARE_MEDIA media) {
        }
    }
}
