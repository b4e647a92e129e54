/*
 * Drives the ad SDK's public calls on XDAPI against the local XdAdServer: a splash ad in a
 * container and full screen, a rotating banner, a native ad, an interstitial dialog and a reward
 * video. Each test builds a Calls recorder, makes one XDAPI call, then uses XdTest's await to run
 * the main looper until the expected callbacks and server hit counts appear. idleFor moves the
 * looper clock past countdowns and timers. playRewardVideo sets the shared player field and
 * returns the video container, which three tests then drive through its children by index.
 */
package com.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.obnero.b.AdConfig2;
import com.obnero.listener.NativeListener;
import com.obnero.ui.AActivity;
import com.obnero.view.NativeView;
import com.obnero.view.RewardVideoContainer;
import com.obnero.view.XDSplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import stubs.server.XdAdServer;

@RunWith(RobolectricTestRunner.class)
public class XDAPITest extends XdTest {

    /** The splash view shows the served image in the container, reports it, and its skip button ends it once. */
    @Test
    public void splashInContainer() throws Exception {
        final Calls calls = new Calls();
        FrameLayout container = new FrameLayout(activity);
        XDAPI.showSplash(activity, container, calls);
        // Waits for both the listener callback and exactly one server hit of type 1, so the view
        // is inspected only after the ad has been shown.
        await(() -> calls.has("onADShow") && XdAdServer.count(1) == 1);
        XDSplashView view = (XDSplashView) container.getChildAt(0);
        // The splash view holds three children; child 1 is clicked next as the skip button.
        assertEquals(3, view.getChildCount());
        view.getChildAt(1).performClick();
        assertTrue(calls.has("onADDismissed"));
        // Runs five seconds of looper clock past the countdown, so a second onADDismissed would
        // show up here if the countdown also ended the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("not again at the countdown's end", 1, java.util.Collections.frequency(calls.names, "onADDismissed"));
    }

    /** A request the server refuses (no slot) reaches the listener as onNoAD with the server's code. */
    @Test
    public void refusedRequestReportsNoAd() throws Exception {
        final Calls calls = new Calls();
        // An empty splash slot makes the server refuse the request; the listener gets onNoAD with
        // the server's code, recorded as "onNoAD:1".
        AdConfig2.splashSlot = "";
        FrameLayout container = new FrameLayout(activity);
        XDAPI.showSplash(activity, container, calls);
        await(() -> calls.has("onNoAD:1"));
        // The container still receives a child, but that child is an empty group, so nothing was
        // drawn.
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertTrue(!calls.has("onADShow"));
    }

    /** Full screen, the splash ad of the splash slot shows in AActivity, which closes after five seconds. */
    @Test
    public void splashFullScreen() throws Exception {
        final Calls calls = new Calls();
        // Without a container, showSplash starts AActivity rather than drawing in place; the test
        // builds that activity from the recorded intent.
        XDAPI.showSplash(activity, calls);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<AActivity> controller = Robolectric.buildActivity(AActivity.class, intent).setup();
        await(() -> calls.has("onADShow") && XdAdServer.count(1) == 1);
        // The request body must carry the splash slot id set in XdTest's setUp.
        assertTrue(XdAdServer.requests.get(0).contains("\"slotId\":\"splash-1\""));
        // Five seconds of looper clock runs the countdown out, which both dismisses the ad and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(calls.has("onADDismissed"));
        assertTrue(controller.get().isFinishing());
    }

    /** The banner of web ads is built once; it shows the ads in turn with a close button and the logo; close removes it. */
    @Test
    public void bannerRotatesAndCloses() throws Exception {
        final Calls calls = new Calls();
        // Server switch used for the banner's web ads, as in the other web-ad tests.
        XdAdServer.actionType = 2;
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        XDAPI.banner(container, calls);
        // Lets the posted banner build run before the container is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Waits for one wrapper in the container whose first child, the banner, has all three
        // children: the flipper, the close button and the logo.
        await(() -> container.getChildCount() == 1 && ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildCount() == 3);
        ViewGroup banner = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        ViewGroup flipper = (ViewGroup) banner.getChildAt(0);
        // Two ads are loaded into the flipper; only the first is visible at the start.
        assertEquals(2, flipper.getChildCount());
        assertEquals(View.VISIBLE, flipper.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, flipper.getChildAt(1).getVisibility());
        // Four seconds of looper clock is enough for the flipper to turn to the second ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, flipper.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, flipper.getChildAt(0).getVisibility());
        // After the second type-1 hit, the sleep and idle let any late reply run; the banner still
        // having three children shows it was not built again.
        await(() -> XdAdServer.count(1) == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("built once", 3, banner.getChildCount());
        assertEquals(2, XdAdServer.count(1));

        // Child 1 is the close button; clicking it reports the dismiss and removes the banner from
        // the container.
        banner.getChildAt(1).performClick();
        assertTrue(calls.has("onADDismissed"));
        assertEquals(0, container.getChildCount());
        // The close is followed by two server hits of type 8.
        await(() -> XdAdServer.count(8) == 2);
    }

    /** A loaded native ad renders into the app's view, reports one impression, and a click. */
    @Test
    public void nativeRenderAndClick() throws Exception {
        final Calls calls = new Calls();
        // Same server switch as the banner test, so the later click starts AActivity.
        XdAdServer.actionType = 2;
        XDAPI.loadNative(activity, calls);
        await(() -> calls.has("onLoad"));
        assertTrue(calls.nativeView.getImg1Url().endsWith(".png"));
        // Keeps only the image name, e.g. ".../img/42.png" becomes "42"; hits uses it to count
        // this ad's events alone.
        final String id = calls.nativeView.getImg1Url().replaceAll(".*/|\\.png$", "");
        FrameLayout group = new FrameLayout(activity);
        calls.nativeView.render(group);
        // Renders twice into the same group; the final check expects only one impression (type 1)
        // all the same.
        calls.nativeView.render(group);
        group.performClick();
        assertTrue(calls.has("onClicked"));
        // The click starts AActivity from the application, so the application's shadow is read,
        // not the activity's.
        assertEquals(AActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        await(() -> hits(id, 2) == 1 && hits(id, 15) == 1);
        // Gives a second impression time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals("a second render fires no second impression", 1, hits(id, 1));
    }

    /** A native request the server refuses (no slot) reports onError on the main thread. */
    @Test
    public void refusedNativeReportsErrorOnMainThread() throws Exception {
        // One-element array so the anonymous listener can hand back the thread it ran on.
        final Thread[] errorThread = new Thread[1];
        // An empty feed slot makes the server refuse the native request.
        AdConfig2.feedSlot = "";
        XDAPI.loadNative(activity, new NativeListener() {
            public void onLoad(NativeView nativeView) {
            }

            public void onError(String msg) {
                errorThread[0] = Thread.currentThread();
            }

            public void onShow() {
            }

            public void onClicked() {
            }

            public void onClose() {
            }
        });
        await(() -> errorThread[0] != null);
        // The error must be delivered on the main looper's thread, not on the thread that made the
        // request.
        assertEquals(Looper.getMainLooper().getThread(), errorThread[0]);
    }

    /** The interstitial shows in a dialog over the top activity; its close button ends it. */
    @Test
    public void interstitialShowsAndCloses() throws Exception {
        final Calls calls = new Calls();
        // showCP takes no activity; the dialog is expected over the activity currently on top.
        XDAPI.showCP(calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> calls.has("onADShow"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content root; the close button is the third child (index 2) of this box's
        // first child.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) box.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(calls.has("onADDismissed"));
        assertTrue(!dialog.isShowing());
        await(() -> XdAdServer.count(1) == 1 && XdAdServer.count(8) == 1);
    }

    /** Loads a reward video, opens the player and starts the video (8 s); children as the container adds them. */
    private RewardVideoContainer playRewardVideo(final Calls calls) throws Exception {
        XDAPI.loadRewardVideo(calls);
        // Waits for onReady plus one hit each of types 13 and 39 before showing.
        await(() -> calls.has("onReady") && XdAdServer.count(13) == 1 && XdAdServer.count(39) == 1);
        XDAPI.showRewardVideo(calls);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The player intent must carry the reward-video type in its "type" extra.
        assertEquals(AActivity.TYPE_REWARD_VEDIO, intent.getIntExtra("type", 0));
        // Kept in the field so the tests can later check that the player finishes.
        player = Robolectric.buildActivity(AActivity.class, intent).setup().get();
        // Content root, then its first child, then that child's first child: the
        // RewardVideoContainer.
        RewardVideoContainer container = (RewardVideoContainer) ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ShadowVideoView video = shadowOf((VideoView) container.getChildAt(0));
        // Child 0 is the VideoView; its path must name an existing file, so the video was fetched
        // before the show.
        assertTrue("the prefetched file plays", video.getVideoPath() != null && new java.io.File(video.getVideoPath()).exists());
        video.setDuration(8000);
        // Robolectric's VideoView never prepares on its own, so the test sets an 8000 ms duration
        // and calls the prepared listener itself to start playback.
        video.getOnPreparedListener().onPrepared(null);
        assertTrue(calls.has("onVideoShow"));
        // Playback start is reported as one hit each of types 9, 10 and 31.
        await(() -> XdAdServer.count(9) == 1 && XdAdServer.count(10) == 1 && XdAdServer.count(31) == 1);
        return container;
    }

    /**
     * Assigned by playRewardVideo; null in any test that does not call it.
     */
    private AActivity player;

    /** The video plays with its tracking; mute reports; skip ends it only after its seconds. */
    @Test
    public void rewardVideoMuteAndSkip() throws Exception {
        final Calls calls = new Calls();
        RewardVideoContainer container = playRewardVideo(calls);
        // Child 4 is the mute button, reported as a type-42 hit.
        container.getChildAt(4).performClick();
        await(() -> XdAdServer.count(42) == 1);
        // Child 3 is the skip button; before five seconds of play it must not close the video.
        container.getChildAt(3).performClick();
        assertTrue("no skip before 5 s", !calls.has("onVideoClosed"));
        ((VideoView) container.getChildAt(0)).seekTo(6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> XdAdServer.count(34) > 0);
        // Waits a little longer so a repeated 75% hit would be counted; the hit must carry sec=8,
        // the duration set above.
        Thread.sleep(300);
        assertEquals("the 75% mark is reported once", 1, XdAdServer.count(34));
        assertTrue(XdAdServer.hitsOf(34).get(0).contains("sec=8"));
        container.getChildAt(3).performClick();
        assertTrue(calls.has("onVideoClosed"));
        assertTrue(player.isFinishing());
        await(() -> XdAdServer.count(14) == 1 && XdAdServer.count(36) == 1);
    }

    /** At the end the end card shows with the close button, which closes the player. */
    @Test
    public void rewardVideoCompletesWithEndCard() throws Exception {
        final Calls calls = new Calls();
        RewardVideoContainer container = playRewardVideo(calls);
        // Calls the completion listener directly, as the shadow video never reaches its end by
        // itself.
        shadowOf((VideoView) container.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        assertTrue(calls.has("onVideoComplete"));
        // Children 1 and 6 become visible at completion, and child 2 is the close button that
        // finishes the player.
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(6).getVisibility());
        container.getChildAt(2).performClick();
        assertTrue(calls.has("onVideoClosed"));
        assertTrue(player.isFinishing());
        await(() -> XdAdServer.count(11) == 1 && XdAdServer.count(8) == 1);
    }

    /** A playback error is handled: onError, no completion, and the close button lets the user leave. */
    @Test
    public void rewardVideoPlaybackErrorShowsClose() throws Exception {
        final Calls calls = new Calls();
        RewardVideoContainer container = playRewardVideo(calls);
        // The error listener must return true, meaning the error was handled; the what and extra
        // values (1, 0) appear in the message.
        assertTrue(shadowOf((VideoView) container.getChildAt(0)).getOnErrorListener().onError(null, 1, 0));
        assertTrue(calls.has("onError:播放失败: what 1,extra 0"));
        assertTrue(!calls.has("onVideoComplete"));
        // Child 2, the close button, is visible after the error so the user can leave.
        assertEquals(View.VISIBLE, container.getChildAt(2).getVisibility());
    }

    /** Hits of event {@code type} for ad {@code id} alone (a late hit of an earlier test's ad doesn't count). */
    private static long hits(String id, int type) {
        // Each hit starts with the ad id and a slash, so the prefix filter drops hits of other
        // ads.
        return XdAdServer.hitsOf(type).stream().filter(h -> h.startsWith(id + "/")).count();
    }
}
