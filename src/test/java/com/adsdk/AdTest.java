/*
 * Base for the ad tests. Each test gets both servers started with the manager singletons reset,
 * then calls init to reset the SDK's static state, start it in V2 or V1 mode and build a host
 * activity whose content is a FrameLayout. The listener factories append "name:event " to one
 * shared log, and await drives the main looper until an expected entry appears, so tests can
 * assert on the whole event sequence.
 */
package com.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.cache.AdParamApi;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.server.AdParamServer;
import stubs.server.XdAdServer;

/**
 * Test helper: the ad-param and XD server stand-ins, a host activity with a container, the SDK
 * initialised from the server in V2 or V1 mode, and listeners that log each event by name.
 */
public abstract class AdTest {
    /** Events in the order they arrive, e.g. "load:ready reward:show ". */
    protected final StringBuffer log = new StringBuffer();
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void setUpAd() throws Exception {
        // Clears each manager's static instance field by reflection so no state carries over from
        // the previous test.
        for (String singleton : new String[]{"com.obnero.witget.AdManager", "com.obnero.witget.BannerManager"}) {
            ReflectionHelpers.setStaticField(Class.forName(singleton), "instance", null);
        }
        AdParamServer.start();
        XdAdServer.start();
    }

    /** Starts the SDK as an app would (V2 tags or V1 order), then an activity, and waits for init to end. */
    protected void init(boolean v2) throws Exception {
        // On both APIs, every field named time_* or platform* becomes 0L if it is a long and null
        // otherwise, so earlier loads and shows do not affect this test.
        for (Class<?> api : new Class<?>[]{YAPI.class, V1YAPI.class}) {
            for (java.lang.reflect.Field f : api.getDeclaredFields()) {
                if (f.getName().startsWith("time_") || f.getName().startsWith("platform")) {
                    f.set(null, f.getType() == long.class ? (Object) 0L : null);
                }
            }
        }
        // A zero interval lets a source be used again at once, and clearing both init flags makes
        // YSDKInit run its full start again.
        AppConfig.intervalSeconds = 0;
        AppConfig.useV2 = v2;
        AppConfig.initSuccess = false;
        AppConfig.initStarted = false;
        // Points the config fetch at the V2 or the V1 endpoint, as chosen by the flag.
        ReflectionHelpers.setStaticField(AdParamApi.class, "requestUrl",
                (v2 ? "https://ys.sdk-host.example/ys2" : "https://ys.sdk-host.example/info") + "?e=0");
        YSDKInit.init(RuntimeEnvironment.getApplication(), "cw-app", "test-channel", new InitStatusListener() {
            public void onSuccess() { log.append("init:ok "); }
            public void onFail(String msg) { log.append("init:fail "); }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Either init outcome ends the wait; the log is then emptied so each test sees only its
        // own events.
        await("init:");
        log.setLength(0);
    }

    /** Runs the main looper (half a second of its clock at a time) until the log holds the text. */
    protected void await(String text) throws Exception {
        // Waits at most 10 s of wall time and returns quietly on timeout, so the test's next
        // assert shows the log.
        long end = System.currentTimeMillis() + 10000;
        while (log.indexOf(text) < 0 && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock by 500 ms so that due posts and delays run, then
            // sleeps 10 ms so background threads can deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
    }

    /** A V2 ad type of one tag whose sources are given as type, slot id pairs. */
    protected static V2AdParam param(int adType, Object... srcs) {
        V2AdTag tag = new V2AdTag();
        // Arguments are read in pairs, so an odd count throws at srcs[i + 1]. For example,
        // param(9, 3, "a", 1, "b") gives one tag of ad type 9 with two sources: type 3 (appId
        // "app3", slot "a") and type 1 (appId "app1", slot "b").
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
        V2AdParam param = new V2AdParam();
        param.getAdTypes().add(type);
        return param;
    }

    protected LoadListener load(final String name) {
        return new LoadListener() {
            public void onReady() { log.append(name).append(":ready "); }
            // Each error entry carries its message followed by a space, so entries stay separable.
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }

    protected AdvertListener advert(final String name) {
        return new AdvertListener() {
            public void onShow() { log.append(name).append(":show "); }
            public void onClick() { log.append(name).append(":click "); }
            public void onClosed() { log.append(name).append(":closed "); }
            public void onVideoComplete() { log.append(name).append(":complete "); }
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }

    protected SplashListener splash(final String name) {
        return new SplashListener() {
            public void onShow() { log.append(name).append(":show "); }
            public void onClick() { log.append(name).append(":click "); }
            public void onTick() { }
            public void onAdSkip() { log.append(name).append(":skip "); }
            public void onClosed() { log.append(name).append(":closed "); }
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }

    protected <T> NAdLoadListener<T> nativeLoad(final String name, final Object[] ad) {
        return new NAdLoadListener<T>() {
            // The item is stored before the log entry, so it is already set when await sees
            // ":ready".
            public void onReady(T t) { ad[0] = t; log.append(name).append(":ready "); }
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }

    protected NAdShowListener nativeShow(final String name) {
        return new NAdShowListener() {
            public void onShow() { log.append(name).append(":show "); }
            public void onClick() { log.append(name).append(":click "); }
            public void onClosed() { log.append(name).append(":closed "); }
            public void onVideoComplete() { log.append(name).append(":complete "); }
            public void onError(String msg) { log.append(name).append(":error ").append(msg).append(' '); }
        };
    }
}
