/*
 * Checks that YSDKInit fetches its config from AdParamServer and applies it. init(true) and
 * init(false) each make exactly one request, and the request path shows which mode ran. The test
 * then reads where each reply lands: AdLoader's tags in one case, and AdConfig2's static fields in
 * the other. The setters are checked by reading AppConfig's static fields back.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdavo.adapter.AdLoader;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AdParamServer;

/** Init fetches the config of its mode from the ad-param server and applies it. */
@RunWith(RobolectricTestRunner.class)
public class YSDKInitTest extends AdTest {

    @Test
    public void v2InitFetchesTags() throws Exception {
        // The flag picks the mode: with true the only request must go to the ys2 path, as asserted
        // two lines below.
        init(true);
        assertTrue(YSDKInit.getInitSDKStatus() && YSDKInit.getInitSDKSuccess());
        assertEquals("[ys.sdk-host.example/ys2]", AdParamServer.requests().toString());
        assertEquals("csj-reward-1", AdLoader.findAdTag(AdLoader.findAdType(AdTypeEnum.rewardvideo), "", null).getSrcs().get(0).getSlotId());
    }

    @Test
    public void v1InitFetchesOrderAndIds() throws Exception {
        init(false);
        assertTrue(YSDKInit.getInitSDKSuccess());
        assertEquals("[ys.sdk-host.example/info]", AdParamServer.requests().toString());
        // The order string is compared whole, so a reordered, missing or extra entry fails.
        assertEquals("3,1,8,2", AdConfig2.requestOrder);
        // All six ids are joined into one string, so a single mismatch shows the full set in the
        // failure message.
        assertEquals("5000001 csj-reward-1 mtg-key-1 mtg-user-1 mtg-unit-1 xd-key-1", AdConfig2.csjAppId + " " + AdConfig2.csjRewardId + " "
                + AdConfig2.mtAppKey + " " + AdConfig2.mtUserId + " " + AdConfig2.mtUnitId + " " + AdConfig2.xdAppKey);
    }

    @Test
    public void settersStoreTheirValues() {
        YSDKInit.setNativeAdWidth(300);
        YSDKInit.setNativeAdHeight(320);
        // The -1 call comes after 320, yet the expected height is still 320, so a negative height
        // must leave the stored value unchanged.
        YSDKInit.setNativeAdHeight(-1);
        YSDKInit.setBannerAdHeight(60);
        YSDKInit.setIntervalTime(5);
        assertEquals("300 320 60 5", AppConfig.nativeWidth + " " + AppConfig.nativeHeight + " " + AppConfig.bannerDpHeight + " " + AppConfig.intervalSeconds);
    }
}
