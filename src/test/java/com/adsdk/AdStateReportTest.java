/*
 * Loads a reward video in V2 mode and in V1 mode, and checks that the report sent to the ad-param
 * server carries the configured app and slot ids.
 */
package com.adsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AdParamServer;

/** Ad-state reports (V2 and V1) reach the ad-param server with the source's ids. */
@RunWith(RobolectricTestRunner.class)
public class AdStateReportTest extends AdTest {

    /**
     * Polls the reports up to 100 times, 50 ms apart (about 5 s), and returns false on timeout;
     * the calling assert then prints all reports.
     */
    private static boolean reported(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (AdParamServer.reports().toString().contains(text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void v2ReportCarriesSourceIds() throws Exception {
        init(true);
        YAPI.loadRewardVideo(activity, load("load"));
        await("load:");
        assertTrue(AdParamServer.reports().toString(), reported("\"appId\":\"5000001\",\"slotId\":\"csj-reward-1\""));
    }

    @Test
    public void v1ReportCarriesConfiguredIds() throws Exception {
        init(false);
        V1YAPI.loadRewardVideo(activity, load("load"));
        await("load:");
        assertTrue(AdParamServer.reports().toString(), reported("\"appId\":\"5000001\",\"slotId\":\"csj-reward-1\""));
    }
}
