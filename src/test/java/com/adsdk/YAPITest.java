package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class YAPITest {
    /** Events in the order they arrive. */
    static final StringBuilder log = new StringBuilder();
    Activity activity;

    @Before
    public void setUp() {
        log.setLength(0);
        AppConfig.logEnabled = false;
        AppConfig.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static V2AdType type(int adType, Object... srcs) {
        V2AdTag tag = new V2AdTag();
        tag.setTag("");
        for (int i = 0; i < srcs.length; i += 2) {
            V2AdSrc src = new V2AdSrc();
            src.setType((Integer) srcs[i]);
            src.setAppId("app" + srcs[i]);
            src.setSlotId((String) srcs[i + 1]);
            tag.getSrcs().add(src);
        }
        V2AdType type = new V2AdType();
        type.setAdType(adType);
        type.getTags().add(tag);
        return type;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static LoadListener load(final String name) {
        return new LoadListener() {
            public void onReady() { log.append(name).append(":ready "); }
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }

    static AdvertListener advert(final String name) {
        return new AdvertListener() {
            public void onShow() { log.append(name).append(":show "); }
            public void onClick() { log.append(name).append(":click "); }
            public void onClosed() { log.append(name).append(":closed "); }
            public void onVideoComplete() { log.append(name).append(":complete "); }
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }

    @Test
    public void rewardVideoLoadsAndShowsThroughCsj() {
        V2AdParam param = new V2AdParam();
        param.getAdTypes().add(type(9, 3, "csj-reward"));
        YSDKInit.setAdParamV2(param);
        YAPI.loadRewardVideo(activity, load("load"));
        idle();
        YAPI.showRewardVideo(activity, advert("reward"));
        idle();
        assertEquals("load:ready reward:show reward:complete reward:closed ", log.toString());
    }
}
