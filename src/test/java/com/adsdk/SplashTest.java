package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdavo.ui.YSplashAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash in a container and full screen, V2 and V1, with fallback to the next source. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AdTest {

    @Test
    public void v2SplashShowsInContainer() throws Exception {
        init(true);
        YAPI.showSplash(activity, container, splash("s"));
        await("s:closed");
        assertEquals("s:show s:closed ", log.toString());
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void v2SplashFallsBackToNextSource() throws Exception {
        init(true);
        YAPI.showSplash(activity, container, splash("s"), "fallback");
        await("s:closed");
        assertEquals("s:show s:closed ", log.toString());
        assertEquals("GDT", String.valueOf(YAPI.order_splash));
    }

    @Test
    public void v1SplashShowsInContainer() throws Exception {
        init(false);
        V1YAPI.showSplash(activity, container, splash("s"));
        await("s:closed");
        assertEquals("s:show s:closed ", log.toString());
    }

    /** Full screen with a tag: its activity keeps the tag (the fallback tag's first source has no fill, GDT shows). */
    @Test
    public void fullScreenSplashRunsInItsActivity() throws Exception {
        init(true);
        YAPI.showSplash(activity, splash("s"), "fallback");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YSplashAllActivity.class.getName(), started.getComponent().getClassName());
        YSplashAllActivity splashActivity = Robolectric.buildActivity(YSplashAllActivity.class, started).setup().get();
        await("s:closed");
        assertEquals("s:show s:closed ", log.toString());
        assertEquals("GDT", String.valueOf(YAPI.order_splash));
        assertTrue(splashActivity.isFinishing());
    }

    /** Left and come back to before the close (e.g. after a click): the full-screen splash shows once. */
    @Test
    public void fullScreenSplashShowsOnceAfterRestart() throws Exception {
        init(true);
        YAPI.showSplash(activity, splash("s"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(YSplashAllActivity.class, started).setup().pause().stop().restart().start().resume();
        await("s:closed");
        assertEquals("s:show s:closed ", log.toString());
    }
}
