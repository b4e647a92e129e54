/*
 * Base class for the ad SDK tests. Before each test it nulls the static instances of the SDK's
 * singletons, clears FileProvider's cached roots, starts XdAdServer, clears AActivity's static
 * listener, and configures and initializes XDAPI with fixed ids and a debug flag, then builds a
 * host activity. await polls a condition while running the main looper, and Calls records every
 * SDK callback by name so tests can assert on what arrived.
 */
package com.obnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obnero.bean.AdConfig;
import com.obnero.listener.AdListener;
import com.obnero.listener.NativeListener;
import com.obnero.listener.VideoLoadListener;
import com.obnero.listener.VideoPlayListener;
import com.obnero.view.NativeView;
import com.obnero.ui.AActivity;
import com.obnero.util.ActivityUtil;
import com.obnero.witget.AdManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.XdAdServer;

/**
 * Test helper: fresh SDK singletons and XDAPI set up for each test, a host activity, and a
 * bounded wait that runs the main looper.
 */
public abstract class XdTest {
    protected Activity activity;

    @Before
    public void setUpXd() {
        // Pairs of class name and static field name; loading by name through the test's class
        // loader reaches the same classes the SDK code runs with.
        String[][] singletons = {{"com.obnero.witget.AdManager", "instance"}, {"com.obnero.task.DownloadManager", "instance"},
                {"com.obnero.task.AppDownloadDao", "instance"}, {"com.obnero.witget.BannerManager", "instance"},
                {"com.obnero.witget.RewardVideoController", "instance"}, {"com.obnero.util.ScreenUtil", "instance"}};
        for (String[] s : singletons) {
            // Nulls each field so no instance built in an earlier test is carried into this one.
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), s[0]), s[1], null);
        }
        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        // Started before XDAPI is configured and initialized below.
        XdAdServer.start();
        // The static listener could still point at an earlier test's recorder.
        AActivity.adListener = null;
        XDAPI.setIsDebug(true);
        // Fixed ids that tests look for, e.g. "splash-1" in the splash request body.
        AdConfig config = new AdConfig();
        config.setAppId("xd-app");
        config.setAppKey("xd-key");
        config.setSlotidBanner("banner-1");
        config.setSlotidCp("cp-1");
        config.setSlotidSplash("splash-1");
        config.setSlotidXxl("feed-1");
        config.setSlotidRewardVideo("reward-1");
        XDAPI.setAdConfig(config);
        // Called only after setAdConfig, so init runs with the slots above.
        XDAPI.init(RuntimeEnvironment.getApplication(), "test-channel");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // 200 rounds of idle plus a 50 ms sleep bound the wait to about 10 s of real time; the
        // condition is checked after each idle, and on time-out an AssertionError fails the test.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Records the SDK's callbacks by name, e.g. "onADShow", "onError:msg".
     */
    protected static final class Calls implements AdListener, NativeListener, VideoLoadListener, VideoPlayListener {
        /**
         * Synchronized because SDK callbacks can arrive on threads other than the test's.
         */
        public final List<String> names = Collections.synchronizedList(new ArrayList<String>());
        /**
         * The last view passed to onLoad, which tests render themselves.
         */
        public NativeView nativeView;

        public boolean has(String name) {
            return names.contains(name);
        }

        public void onNoAD(String code, String msg) {
            // Only the code is recorded, not the message, e.g. "onNoAD:1".
            names.add("onNoAD:" + code);
        }

        public void onADDismissed() {
            names.add("onADDismissed");
        }

        public void onADClicked() {
            names.add("onADClicked");
        }

        public void onADShow() {
            names.add("onADShow");
        }

        public void onADLoad() {
            names.add("onADLoad");
        }

        public void onADTick() {
            names.add("onADTick");
        }

        public void onLoad(NativeView nativeView) {
            this.nativeView = nativeView;
            names.add("onLoad");
        }

        public void onError(String msg) {
            // The message is kept so tests can match exact error text.
            names.add("onError:" + msg);
        }

        public void onShow() {
            names.add("onShow");
        }

        public void onClicked() {
            names.add("onClicked");
        }

        public void onClose() {
            names.add("onClose");
        }

        public void onReady() {
            names.add("onReady");
        }

        public void onVideoComplete() {
            names.add("onVideoComplete");
        }

        public void onVideoClosed() {
            names.add("onVideoClosed");
        }

        public void onVideoClicked() {
            names.add("onVideoClicked");
        }

        public void onVideoShow() {
            names.add("onVideoShow");
        }
    }
}
