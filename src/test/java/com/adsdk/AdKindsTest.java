/*
 * Runs each ad kind end to end through YAPI in V2 mode and V1YAPI in V1 mode against the servers
 * started by AdTest. Each test loads, waits for the load event, shows, waits again and compares
 * the whole event log. The interstitial and banner tests also check closing, and the V2 native
 * test counts the exposure records the server received.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdavo.view.NativeInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.AdParamServer;

/** Interstitial, full-screen video, banner and popup banner, native; V2 and V1. */
@RunWith(RobolectricTestRunner.class)
public class AdKindsTest extends AdTest {

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        // true selects V2 mode in AdTest.init; the V1 tests below pass false.
        init(true);
        YAPI.loadCP(activity, load("load"));
        await("load:");
        YAPI.showCP(activity, advert("cp"));
        await("cp:show");
        // Advancing the looper clock by 15 s confirms the interstitial does not close itself
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("no close while it stays on screen", "load:ready cp:show ", log.toString());
        // The interstitial is shown as a dialog, so its open or closed state is read from the
        // latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        YAPI.closeCP();
        await("cp:closed");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("load:ready cp:show cp:closed ", log.toString());
    }

    @Test
    public void v1InterstitialLoadsShowsAndCloses() throws Exception {
        init(false);
        V1YAPI.loadCP(activity, load("load"));
        await("load:");
        V1YAPI.showCP(activity, advert("cp"));
        await("cp:show");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("no close while it stays on screen", "load:ready cp:show ", log.toString());
        // The V1 interstitial is closed by pressing back on its dialog instead of calling closeCP.
        ShadowDialog.getLatestDialog().onBackPressed();
        await("cp:closed");
        assertEquals("load:ready cp:show cp:closed ", log.toString());
    }

    @Test
    public void fullScreenVideoLoadsAndShows() throws Exception {
        init(true);
        YAPI.loadFullScreenVideo(activity, load("load"));
        await("load:");
        YAPI.showFullScreenVideo(activity, advert("full"));
        await("full:closed");
        // The full-screen video plays to completion and closes with no call from the test.
        assertEquals("load:ready full:show full:complete full:closed ", log.toString());
    }

    @Test
    public void v1FullScreenVideoLoadsAndShows() throws Exception {
        init(false);
        V1YAPI.loadFullScreenVideo(activity, load("load"));
        await("load:");
        V1YAPI.showFullScreenVideo(activity, advert("full"));
        await("full:closed");
        assertEquals("load:ready full:show full:complete full:closed ", log.toString());
    }

    @Test
    public void bannerShowsInContainerAndCloses() throws Exception {
        init(true);
        YAPI.loadBanner(activity, load("load"));
        await("load:");
        YAPI.showBanner(activity, container, advert("banner"));
        await("banner:show");
        // The banner adds its view to the given container, and closeBanner removes it again.
        assertTrue(container.getChildCount() > 0);
        assertEquals("load:ready banner:show ", log.toString());
        YAPI.closeBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void popupBannerShows() throws Exception {
        init(true);
        YAPI.loadBanner(activity, load("load"));
        await("load:");
        YAPI.showBannerAsPopup(activity, advert("popup"));
        await("popup:show");
        assertEquals("load:ready popup:show ", log.toString());
    }

    @Test
    public void v1BannerShowsInContainer() throws Exception {
        init(false);
        V1YAPI.loadBanner(activity, load("load"));
        await("load:");
        V1YAPI.showBanner(activity, container, advert("banner"));
        await("banner:show");
        assertEquals("load:ready banner:show ", log.toString());
    }

    @Test
    public void nativeAdLoadsAndRenders() throws Exception {
        init(true);
        // nativeLoad's listener stores the loaded item here so the show call can use it.
        Object[] ad = new Object[1];
        YAPI.loadNativeAd(activity, this.<NativeInfo>nativeLoad("load", ad));
        await("load:");
        YAPI.showNativeAd(activity, (NativeInfo) ad[0], container, nativeShow("native"));
        await("native:show");
        assertEquals("one show, one onShow", "load:ready native:show ", log.toString());
        assertTrue(container.getChildCount() > 0);
        // The expected record is matched as raw JSON text against the server's report list.
        String exposure = "\"cwId\":\"cw-app\",\"appId\":\"5000001\",\"slotId\":\"csj-native-1\",\"state\":3"; // V2 only
        // Polls for up to 5 s (100 × 50 ms), because reports reach the server off the looper.
        for (int i = 0; i < 100 && !AdParamServer.reports().toString().contains(exposure); i++) {
            Thread.sleep(50);
        }
        // The extra wait lets a duplicate record sent just after the first one arrive and be
        // counted.
        Thread.sleep(300);
        // split with limit -1 yields one more part than there are matches, so 2 parts means
        // exactly one record.
        assertEquals("one exposure record", 2, AdParamServer.reports().toString().split(exposure, -1).length);
    }

    @Test
    public void v1NativeAdLoadsAndRenders() throws Exception {
        init(false);
        Object[] ad = new Object[1];
        V1YAPI.loadNativeAd(activity, this.<NativeInfo>nativeLoad("load", ad));
        await("load:");
        V1YAPI.showNativeAd(activity, (NativeInfo) ad[0], container, nativeShow("native"));
        await("native:show");
        assertEquals("load:ready native:show ", log.toString());
    }
}
