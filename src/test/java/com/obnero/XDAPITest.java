package com.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obnero.ui.AActivity;
import com.obnero.view.XDSplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.XdAdServer;

@RunWith(RobolectricTestRunner.class)
public class XDAPITest extends XdTest {

    /** D1: the splash view shows the served image in the container, reports it, and ends after its countdown. */
    @Test
    public void splashInContainer() throws Exception {
        final Calls calls = new Calls();
        FrameLayout container = new FrameLayout(activity);
        XDAPI.showSplash(activity, container, calls);
        await(() -> calls.has("onADShow") && XdAdServer.count(1) == 1);
        XDSplashView view = (XDSplashView) container.getChildAt(0);
        assertEquals(3, view.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(calls.has("onADDismissed"));
    }

    /** D1: full screen, the splash ad of the splash slot shows in AActivity, which closes after five seconds. */
    @Test
    public void splashFullScreen() throws Exception {
        final Calls calls = new Calls();
        XDAPI.showSplash(activity, calls);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<AActivity> controller = Robolectric.buildActivity(AActivity.class, intent).setup();
        await(() -> calls.has("onADShow") && XdAdServer.count(1) == 1);
        assertTrue(XdAdServer.requests.get(0).contains("\"slotId\":\"splash-1\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(calls.has("onADDismissed"));
        assertTrue(controller.get().isFinishing());
    }
}
