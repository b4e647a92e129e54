package com.obnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obnero.bean.AdConfig;
import com.obnero.ui.AActivity;
import com.obnero.util.ActivityUtil;
import com.obnero.witget.AdManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Test helper: fresh SDK singletons and XDAPI set up for each test, a host activity, and a
 * bounded wait that runs the main looper.
 */
public abstract class XdTest {
    protected Activity activity;

    @Before
    public void setUpXd() {
        String[][] singletons = {{"com.obnero.witget.AdManager", "instance"}, {"com.obnero.task.DownloadManager", "instance"},
                {"com.obnero.task.AppDownloadDao", "instance"}, {"com.obnero.witget.BannerManager", "instance"},
                {"com.obnero.witget.RewardVideoController", "instance"}, {"com.obnero.util.ScreenUtil", "instance"}};
        for (String[] s : singletons) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), s[0]), s[1], null);
        }
        AActivity.adListener = null;
        XDAPI.setIsDebug(true);
        AdConfig config = new AdConfig();
        config.setAppId("xd-app");
        config.setAppKey("xd-key");
        config.setSlotidBanner("banner-1");
        config.setSlotidCp("cp-1");
        config.setSlotidSplash("splash-1");
        config.setSlotidXxl("feed-1");
        config.setSlotidRewardVideo("reward-1");
        XDAPI.setAdConfig(config);
        XDAPI.init(RuntimeEnvironment.getApplication(), "test-channel");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
