package com.cw.sdklibrary;

import android.app.Activity;
import android.os.Looper;

import app.dialog.UserInfoPresenterImpl;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.DeviceProperty;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh game-server stand-in and SDK state, the SDK's app set, a host activity, and
 * a wait that runs the main looper until a condition holds.
 */
public abstract class CWTest {
    protected GameServer server;
    protected Activity host;

    @Before
    public void setUpCW() throws Exception {
        Thread.sleep(300); // lets replies still under way from the previous test land before the reset
        ShadowChoreographer.setPaused(true);
        for (Class<?> c : new Class<?>[]{SpUtils.class, UserManager.class, DeviceProperty.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(CWJSDK.class, "mOperateUtil", null);
        AppConfig.userData = null;
        UserInfoPresenterImpl.initStatus = 0;
        GameServer.newerVersion = false;
        GameServer.forceUpdate = false;
        server = GameServer.start();
        CWJSDK.app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDownCW() {
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the main looper (100 ms of its clock at a time) until the condition holds, 10 s at most. */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** Starts the activity that the host (or the given activity) was last asked to start. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** Measures and lays the view out on a phone-sized screen (frames don't run on their own here). */
    protected static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks the item at the position of a list, laying the screen out first. */
    protected static void clickItem(android.support.v7.widget.RecyclerView list, int position) {
        layout(list.getRootView());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static String text(Object view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** A user registered on the server (init, then register), as initSDK leaves it. */
    protected void registered() throws Exception {
        new ApiManager().init(null);
        await(() -> AppConfig.userData != null);
        new ApiManager().register(null);
        await(() -> UserManager.getInstance().isLoggedIn());
    }
}
