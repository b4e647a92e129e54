package com.xh.sdk.chuwang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AdParamServer;
import stubs.server.GameServer;
import stubs.server.XdAdServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test; left out of the default run): the stand-in servers up,
 * then Android's part played by Robolectric: it creates MyApplication from the manifest, launches
 * the launcher activity and every activity started after it, and prints each activity and dialog
 * that opens with its visible texts. The game (AppActivity stand-in) sends the calls of -Dcalls.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Quiets the wire log of the SDK's HTTP client (held: JUL keeps loggers weakly). */
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3");
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final Map<Object, Long> opened = new IdentityHashMap<>();
    private Application app;

    @BeforeClass
    public static void servers() throws Exception {
        OKHTTP_LOG.setLevel(Level.WARNING);
        GameServer.start();
        AdParamServer.start();
        XdAdServer.start();
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Frames come as time passes (an endless animation would otherwise never let idle() end).
        ShadowChoreographer.setPaused(true);
        System.out.println("application " + app.getClass().getName());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long limit = System.currentTimeMillis() + Long.getLong("start.seconds", 180) * 1000;
        long doneAt = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(limit, doneAt)) {
            step();
            if (AppActivity.done && doneAt == Long.MAX_VALUE) {
                doneAt = System.currentTimeMillis() + 12000; // a stand-in reward video ends and closes 5 s after it shows
            }
        }
        System.out.println(AppActivity.done ? "end" : "end (time limit)");
    }

    /** Lets time pass as on a device, then starts, closes and shows what the app asked for. */
    private void step() throws Exception {
        long t = System.currentTimeMillis();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - t));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            launch(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> c = stack.remove(i);
                show(c, 0);
                boolean top = i == stack.size();
                if (top) {
                    c.pause();
                }
                if (top && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
                if (top) {
                    c.stop();
                }
                c.destroy();
                System.out.println("closed " + c.get().getClass().getName());
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && seen.add(d)) {
                System.out.println("dialog " + d.getClass().getName() + " " + texts(d.getWindow().getDecorView(), new ArrayList<String>()));
            }
        }
        for (ActivityController<? extends Activity> c : stack) {
            show(c, 1000);
        }
    }

    /** Prints an activity once it has been open for the given time (its texts filled in). */
    private void show(ActivityController<? extends Activity> c, long settle) {
        if (System.currentTimeMillis() - opened.get(c) >= settle && seen.add(c)) {
            System.out.println("activity " + c.get().getClass().getName() + " " + texts(c.get().getWindow().getDecorView(), new ArrayList<String>()));
        }
    }

    private void launch(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("intent " + intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        opened.put(c, System.currentTimeMillis());
        stack.add(c);
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
