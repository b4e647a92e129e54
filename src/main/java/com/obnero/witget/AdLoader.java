package com.obnero.witget;

import com.obnero.bean.Ad;

import java.io.File;

/**
 * An ad that loads its image, then shows, refreshes and closes (the interstitial).
 */
public interface AdLoader {
    void closeAd();

    void refreshAd();

    void showAd(Ad ad, File file);
}
