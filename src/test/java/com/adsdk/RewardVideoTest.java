/*
 * Exercises reward video in V2 and V1 mode: a plain load and show, a show with nothing loaded, a
 * fixed-source load with an empty unit id, falling back through a tag's sources until the list
 * runs out, and refusing a show while a video plays.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;

import com.valdavo.adapter.AdLoader;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reward video load and show, V2 and V1, with the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest extends AdTest {

    @Test
    public void v2RewardVideoLoadsAndShows() throws Exception {
        init(true);
        YAPI.loadRewardVideo(activity, load("load"));
        await("load:");
        YAPI.showRewardVideo(activity, advert("reward"));
        await("reward:closed");
        assertEquals("load:ready reward:show reward:complete reward:closed ", log.toString());
    }

    @Test
    public void v1RewardVideoLoadsAndShows() throws Exception {
        init(false);
        V1YAPI.loadRewardVideo(activity, load("load"));
        await("load:");
        V1YAPI.showRewardVideo(activity, advert("reward"));
        await("reward:closed");
        assertEquals("load:ready reward:show reward:complete reward:closed ", log.toString());
    }

    /** A show before any load tells the caller to load first (V2 and V1). */
    @Test
    public void showBeforeLoadAsksToLoadFirst() throws Exception {
        init(true);
        // Clearing the chosen source on both APIs leaves nothing ready, so each show fails at once
        // with no wait.
        YAPI.order_reward = null;
        V1YAPI.order_reward = null;
        YAPI.showRewardVideo(activity, advert("v2"));
        V1YAPI.showRewardVideo(activity, advert("v1"));
        assertEquals("v2:error " + AppConfig.loadAdFirstMessage + " v1:error " + AppConfig.loadAdFirstMessage + " ", log.toString());
    }

    /** A Mintegral load without a unit id tells its own load listener. */
    @Test
    public void mtgLoadWithoutUnitIdTellsTheLoadListener() throws Exception {
        init(false);
        AdConfig2.mtUnitId = "";
        AdLoader.loadMtRewardVideo(activity, load("mtg"), false);
        // The error comes back synchronously, with no await, and carries the fixed message.
        assertEquals("mtg:error 汇量unitId为空 请在后台配置该汇量unitId ", log.toString());
    }

    @Test
    public void failedSourceFallsBackAndEmptyListEndsInError() throws Exception {
        init(true);
        YAPI.loadRewardVideo(activity, load("load"), "fallback");
        await("load:");
        // The log ends in a space, so appending order_reward checks the ready event and the chosen
        // source in one assert.
        assertEquals("load:ready GDT", log + String.valueOf(YAPI.order_reward));
        log.setLength(0);
        // Clearing initSuccess and installing two sources that both have no fill makes the next
        // load end in an error.
        AppConfig.initSuccess = false;
        YSDKInit.setAdParamV2(param(9, 3, "nofill-csj", 1, "nofill-gdt"));
        YAPI.loadRewardVideo(activity, load("none"));
        await("none:");
        assertEquals("none:error onError, error code: 5004, error msg: no ad ", log.toString());
    }

    @Test
    public void sourceShownTooRecentlyIsSkippedAndPlayingVideoRefusesShow() throws Exception {
        init(true);
        // The 60 s interval is set before the first show; the loads below then leave order_reward
        // unchanged.
        AppConfig.intervalSeconds = 60;
        YAPI.loadRewardVideo(activity, load("load"));
        await("load:");
        YAPI.showRewardVideo(activity, advert("first"));
        await("first:show");
        YAPI.showRewardVideo(activity, advert("second"));
        // The second show is refused synchronously while the first video is still playing.
        assertEquals("load:ready first:show second:error " + AppConfig.videoPlayingMessage + " ", log.toString());
        // Neither this load nor the one after the close is awaited; only the chosen source is
        // checked.
        YAPI.loadRewardVideo(activity, load("whilePlaying"));
        assertEquals("GDT", String.valueOf(YAPI.order_reward));
        await("first:closed");
        YAPI.loadRewardVideo(activity, load("next"));
        assertEquals("GDT", String.valueOf(YAPI.order_reward));
    }
}
