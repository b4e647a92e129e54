/* Stand-in for the GDT (Tencent YLH) ad SDK's SplashADListener. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);

    void onADTick(long millisUntilFinished);

    void onADPresent();

    void onADExposure();

    void onADDismissed();

    void onADClicked();

    void onADLoaded(long expireTimestamp);
}
