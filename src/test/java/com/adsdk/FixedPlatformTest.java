/*
 * Loads and shows ads from fixed sources through YLoadAd in V2 mode and V1YLoadAd in V1 mode. The
 * tests check the event order, the unit that plays and the requests that reach the XD server. One
 * test clears the saved config and the init flag before loading, so it covers calls made while
 * init is not done.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavo.config.AppConfig;
import com.valdavo.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.XdAdServer;

/** One fixed platform through YLoadAd (V2) and V1YLoadAd (V1); XD reaches com.obnero. */
@RunWith(RobolectricTestRunner.class)
public class FixedPlatformTest extends AdTest {

    @Test
    public void yLoadAdGdtAndMtgRewardVideos() throws Exception {
        init(true);
        YLoadAd.loadGDTRewardVideo(activity, load("gdt"));
        await("gdt:");
        YLoadAd.showGDTRewardVideo(activity, advert("gdtShow"));
        await("gdtShow:closed");
        YLoadAd.loadMTGRewardVideo(activity, load("mtg"));
        await("mtg:");
        YLoadAd.showMTGRewardVideo(activity, advert("mtgShow"));
        await("mtgShow:closed");
        // The .* parts accept any events between show and closed, such as a completion entry.
        assertTrue(log.toString(), log.toString().matches("gdt:ready gdtShow:show .*gdtShow:closed mtg:ready mtgShow:show .*mtgShow:closed "));
        // The played video is a dialog whose content's first child is a TextView naming the unit.
        TextView cover = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("the configured unit plays", "Mintegral reward video mtg-unit-1", cover.getText().toString());
    }

    @Test
    public void yLoadAdXdRewardVideoComesFromXdapi() throws Exception {
        init(true);
        // The XD load takes no activity; besides the ready event, the test checks that the slot id
        // appears in the XD server's requests.
        YLoadAd.loadXDRewardVideo(load("xd"));
        await("xd:");
        assertEquals("xd:ready ", log.toString());
        assertTrue(XdAdServer.requests.toString(), XdAdServer.requests.toString().contains("xd-reward-1"));
    }

    /** Interstitials asked for while init still runs load the asked position's slots once it ends. */
    @Test
    public void yLoadAdInterstitialsAskedDuringInitKeepTheirPosition() throws Exception {
        init(true);
        AppConfig.initSuccess = false; // as after a start whose config fetch failed: started, nothing saved
        // An empty saved config leaves no stored parameters to fall back on.
        PrefUtil.put(activity, "v2AdParam", "");
        YLoadAd.loadCSJCP(activity, load("csj"), "fallback");
        YLoadAd.loadXDCP(advert("xd"), "fallback");
        // Each load answers on its own, so the two are awaited in turn.
        await("csj:");
        await("xd:");
        assertTrue(log.toString(), log.toString().contains("csj:error no ad for slot nofill-csj-cp"));
        assertTrue("the fallback tag has no XD slot: " + log, log.toString().contains("xd:error"));
    }

    @Test
    public void v1YLoadAdGdtInterstitialAndMtgRewardVideo() throws Exception {
        init(false);
        V1YLoadAd.loadGDTCP(activity, load("cp"));
        await("cp:");
        // The V1 interstitial show takes no activity.
        V1YLoadAd.showGDTCP(advert("cpShow"));
        await("cpShow:show");
        V1YLoadAd.loadMTGRewardVideo(activity, load("mtg"));
        await("mtg:");
        V1YLoadAd.showMTGRewardVideo(activity, advert("mtgShow"));
        await("mtgShow:closed");
        assertTrue(log.toString(), log.toString().matches("cp:ready cpShow:show mtg:ready mtgShow:show .*mtgShow:closed "));
    }
}
