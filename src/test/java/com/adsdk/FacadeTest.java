/*
 * Checks that YAd and V1YAd show an ad with no explicit load by the test: the log holds only show
 * events and no load entries, because the facade loads on its own. The V2 test then loads a native
 * item through the facade and checks its exact class.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;

import com.valdavo.view.NativeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The facades load when nothing is ready, then show; native runs on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class FacadeTest extends AdTest {

    @Test
    public void yAdShowsRewardVideoAfterLoadingIt() throws Exception {
        init(true);
        YAd.showRewardVideo(activity, advert("reward"));
        await("reward:closed");
        assertEquals("reward:show reward:complete reward:closed ", log.toString());
        Object[] ad = new Object[1];
        YAd.loadNativeAd(activity, this.<NativeInfo>nativeLoad("native", ad));
        await("native:");
        assertEquals(NativeInfo.class, ad[0].getClass());
    }

    @Test
    public void v1YAdShowsFullScreenVideoAfterLoadingIt() throws Exception {
        init(false);
        V1YAd.showFullScreenVideo(activity, advert("full"));
        await("full:closed");
        assertEquals("full:show full:complete full:closed ", log.toString());
    }
}
