/* Stand-in for the CSJ (Pangle China) ad SDK's TTAdManager: makes the TTAdNative that loads ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    final String appId;

    TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
