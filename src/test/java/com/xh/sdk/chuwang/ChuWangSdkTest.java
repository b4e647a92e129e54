/*
 * Runs the whole app from MyApplication and SplashActivity, then the game's JS calls through
 * SdkManager.callJs. Once per class, the game host is routed through a wrapper that logs each
 * request path with its KodeJs-decoded body and passes the exchange to GameServer, and the ad
 * param and ad servers start. send records each callback as one string in replies; call waits for
 * the first new one. requests is static and grows over all tests, so tests compare counts before
 * and after, or read lastBody.
 */
package com.xh.sdk.chuwang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.CheckUpdateDialog;

import com.google.support.js.KodeJs;
import com.valdavo.config.AppConfig;
import com.xh.base.SdkManager;

import org.cocos2d.XHSG.R;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.AdParamServer;
import stubs.server.GameServer;
import stubs.server.StubHost;
import stubs.server.XdAdServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs from its start: MyApplication, then the game's calls through SdkManager. */
@RunWith(RobolectricTestRunner.class)
public class ChuWangSdkTest {
    /** Game-server requests: path and decoded body. */
    private static final List<String[]> requests = new CopyOnWriteArrayList<>();
    /**
     * A fresh list for each test; callbacks may come from other threads, hence the copy-on-write
     * list.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();
    private Application app;

    @BeforeClass
    public static void servers() throws Exception {
        final GameServer game = GameServer.start();
        StubHost.route(GameServer.HOST, ex -> {
            // The body is read once for the log, then put back as the exchange's input so
            // GameServer can read it again; an empty body is logged as "".
            byte[] body = StubHost.body(ex).getBytes(StandardCharsets.UTF_8);
            requests.add(new String[]{ex.getRequestURI().getPath(), body.length == 0 ? "" : KodeJs.d(new String(body, StandardCharsets.UTF_8))});
            ex.setStreams(new ByteArrayInputStream(body), null);
            game.handle(ex);
        });
        AdParamServer.start();
        XdAdServer.start();
    }

    @Before
    public void setUp() {
        // Both update flags are static, so each test starts with them off.
        GameServer.newerVersion = GameServer.forceUpdate = false;
        org.robolectric.util.ReflectionHelpers.setStaticField(com.cw.sdklibrary.CWJSDK.class, "mOperateUtil", null); // an earlier test's update dialog
        // Frames are paused, so layout and drawing run only when the test runs the looper.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Unlike XdTest.await, this wait does not fail on time-out; callers check the result
     * themselves.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private Activity startGame() {
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The game start sends a request to /game/v2/4; waiting for it means the game screen has
        // finished starting.
        await(() -> requests.stream().anyMatch(r -> r[0].equals("/game/v2/4")));
        return game;
    }

    private void send(String func, String args) {
        SdkManager.callJs(func, args, new SdkManager.JsCallback() {
            @Override
            public void respond(Boolean ok, String json, String event, Float value) {
                // Recorded as "func ok json event value", e.g. "addGold true null null null".
                replies.add(func + " " + ok + " " + json + " " + event + " " + value);
            }

            @Override
            public void respondError(String msg) {
                replies.add(func + " error " + msg);
            }
        });
    }

    /** Sends a game call and returns its first reply ("func ok json event value" or "func error msg"). */
    private String call(String func, String args) {
        // Remembers the list size, so only a reply to this call counts; returns null if none
        // arrives within the wait.
        int before = replies.size();
        send(func, args);
        await(() -> replies.size() > before);
        return replies.size() > before ? replies.get(before) : null;
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains every queued started intent; intents without a component are skipped.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }

    /**
     * The body of the last logged request to the path, or null if it was never called.
     */
    private String lastBody(String path) {
        String body = null;
        for (String[] r : requests) {
            if (r[0].equals(path)) {
                body = r[1];
            }
        }
        return body;
    }

    private static String texts(View v) {
        // Texts of the view and all its descendants, depth first, each followed by "|".
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static TextView find(View v, String text) {
        // The first TextView, depth first, whose text contains the given string.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The start, and the update check from it: a forced update offered by the server shows on the game screen once the splash is gone. */
    @Test
    public void startShowsSplashAdThenOpensGameOnce() {
        // The server offers a newer version that must be installed.
        GameServer.newerVersion = GameServer.forceUpdate = true;
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // Waits until the splash ad is drawn or the splash has already finished.
        await(() -> container.getChildCount() > 0 || splash.isFinishing());
        assertTrue(texts(container).contains("CSJ splash"));
        await(splash::isFinishing);
        await(() -> lastBody("/game/v2/4") != null);
        // Peeks without removing, so started() can still count the AppActivity start once.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(1, started().stream().filter(AppActivity.class.getName()::equals).count());
        assertFalse(AdParamServer.requests().isEmpty());
        // Building the game activity shows the update dialog over it; the close button is gone as
        // the update is forced.
        Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof CheckUpdateDialog && update.isShowing());
        assertEquals(game, ((ContextWrapper) update.getContext()).getBaseContext());
        assertEquals(View.GONE, update.findViewById(com.cw.sdklibrary.R.id.iv_close).getVisibility());
    }

    @Test
    public void addGoldBatchesGameRewardsAndMapsTypes() throws Exception {
        startGame();
        // Gold of type 1 is kept pending, so the upload count stays the same.
        int uploads = (int) requests.stream().filter(r -> r[0].equals("/game/v2/5")).count();
        assertEquals("addGold true null null null", call("addGold", "{\"gold\":10,\"type\":1}"));
        assertEquals(uploads, requests.stream().filter(r -> r[0].equals("/game/v2/5")).count());
        // 2 Advert, 3 Random, 7 SignIn, 12 GameLevel; an unknown code goes as a null enum (sent as 3)
        int[][] cases = {{2, 2}, {3, 3}, {7, 7}, {12, 12}, {5, 3}};
        for (int[] c : cases) {
            assertEquals("addGold true null null null", call("addGold", "{\"gold\":5,\"type\":" + c[0] + "}"));
            assertEquals(c[1], new JSONObject(lastBody("/game/v2/5")).getJSONObject("ext").getInt("rewardType"));
        }
        // the pending Game gold went with the first upload only
        assertEquals(5, new JSONObject(lastBody("/game/v2/5")).getJSONObject("ext").getInt("goldReward"));
    }

    @Test
    public void showPurseOpensWallet() {
        startGame();
        assertEquals("showPurse true null null null", call("showPurse", "{\"balance\":1.5}"));
        assertTrue(started().contains("com.cw.sdklibrary.activity.CWWalletActivity1"));
    }

    @Test
    public void redPacketValuesComeFromServerAndStore() throws Exception {
        startGame();
        // addRedPacket answers only with the value 0.5.
        assertEquals("addRedPacket null null null 0.5", call("addRedPacket", "{}"));
        assertTrue(call("getMaxRedPacket", "{}").matches("getMaxRedPacket null null null [0-9.]+"));
        // updateRedPacket sends no reply, so call returns null after the wait.
        assertNull(call("updateRedPacket", "{\"balance\":2.5}"));
        String user = call("getUserInfo", "{}");
        // The JSON part of the reply sits between the first "{" and the last "}".
        assertEquals(2.5, new JSONObject(user.substring(user.indexOf('{'), user.lastIndexOf('}') + 1)).getDouble("redpacket"), 0);
    }

    @Test
    public void showRedPacketShowsDialogWithBalance() {
        startGame();
        assertEquals("showRedPacket true null null null", call("showRedPacket", "{\"balance\":1.5}"));
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("app.dialog.RedPacketDialog", ShadowDialog.getLatestDialog().getClass().getName());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.5"));
    }

    @Test
    public void showInvoteShowsInviteDialog() {
        startGame();
        assertEquals("showInvote true null null null", call("showInvote", "{}"));
        assertEquals("app.dialog.InviteFriendDialog", ShadowDialog.getLatestDialog().getClass().getName());
    }

    @Test
    public void showScoreOpensRanks() {
        startGame();
        assertEquals("showScore true null null null", call("showScore", "{}"));
        assertTrue(started().contains("com.cw.sdklibrary.activity.CWScoreActivity"));
    }

    @Test
    public void saveScoreUploadsSignedScore() throws Exception {
        startGame();
        assertNull(call("saveScore", "{\"score\":321,\"gameLevel\":4}"));
        JSONObject sent = new JSONObject(lastBody("/rank/v2/1"));
        assertEquals("321 4", sent.getJSONObject("ext").getInt("score") + " " + sent.getJSONObject("ext").getInt("gameLevel"));
        assertFalse(sent.getString("sign").isEmpty());
    }

    @Test
    public void getUserInfoAnswersUserAndKeepsIt() throws Exception {
        startGame();
        // Cleared so the check below shows that getUserInfo stores the user it returns.
        MyApplication.currentUser = null;
        String reply = call("getUserInfo", "{}");
        JSONObject user = new JSONObject(reply.substring(reply.indexOf('{'), reply.lastIndexOf('}') + 1));
        assertFalse(user.getString("uid").isEmpty());
        assertTrue(user.has("redpacket"));
        assertEquals(user.getString("uid"), MyApplication.currentUser.getUid());
    }

    @Test
    public void wxLoginSignsInThenAnswersFromCache() {
        startGame();
        MyApplication.currentUser = null;
        // Login requests so far; exactly one more is allowed for both wxLogin calls.
        int logins = (int) requests.stream().filter(r -> r[0].equals("/game/v2/login")).count();
        String first = call("wxLogin", "{}");
        assertTrue(first, first.contains("\"wxOpenid\":\"test-openid\""));
        assertEquals(logins + 1, requests.stream().filter(r -> r[0].equals("/game/v2/login")).count());
        // The second call gives the same answer without a new login request.
        assertEquals(first, call("wxLogin", "{}"));
        assertEquals(logins + 1, requests.stream().filter(r -> r[0].equals("/game/v2/login")).count());
    }

    @Test
    public void unknownCallIsAnError() {
        startGame();
        // An unknown call gets respondError with an empty message.
        assertEquals("noSuchCall error ", call("noSuchCall", "{}"));
    }

    @Test
    public void whenReadyQueuesAdCallsUntilReadyThenAnswersAtOnce() {
        // The test does not wait for the game start's request, so the ad call arrives before the
        // SDK is ready and is queued.
        Robolectric.buildActivity(AppActivity.class).setup();
        send("loadRewardVideo", "{}");
        // An idle alone produces no reply while the call is queued.
        shadowOf(getMainLooper()).idle();
        assertTrue(replies.isEmpty());
        await(() -> !replies.isEmpty());
        assertEquals("[loadRewardVideo true null LOAD null]", replies.toString());
        send("loadRewardVideo", "{}");
        // Once ready, a second call is answered within a single idle.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, replies.size());
    }

    @Test
    public void bannerLoadsShowsAtBottomReshowsAfterCloseAndRefreshes() {
        Activity game = startGame();
        assertEquals("loadBanner true null LOAD null", call("loadBanner", "{\"width\":600,\"height\":100}"));
        call("showBanner", "{}");
        View decor = game.getWindow().getDecorView();
        await(() -> texts(decor).contains("banner"));
        TextView banner = find(decor, "banner");
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        // The banner's bottom edge must reach the window's bottom, within one pixel.
        assertTrue("at the bottom", banner.getHeight() > 0 && at[1] + banner.getHeight() >= decor.getHeight() - 1);
        // A long click closes the banner; it comes back by itself later.
        banner.performLongClick();
        assertTrue("closed", !texts(decor).contains("banner"));
        await(() -> texts(decor).contains("banner"));
        assertTrue("shown again after the close", texts(decor).contains("banner"));
        assertEquals("refreshBanner true null LOAD null", call("refreshBanner", "{}"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        startGame();
        assertEquals("loadInterstitial true null LOAD null", call("loadInterstitial", "{}"));
        int before = replies.size();
        send("showInterstitial", "{}");
        await(() -> replies.size() > before);
        // Fifteen seconds of looper clock bring no close reply while the dialog stays up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("no close while it stays on screen", before + 1, replies.size());
        // Back on the dialog closes it and sends the CLOSE reply.
        ShadowDialog.getLatestDialog().onBackPressed();
        await(() -> replies.size() >= before + 2);
        assertEquals("[showInterstitial true null SHOW null, showInterstitial true null CLOSE null]", replies.subList(before, replies.size()).toString());
        // Refresh is refused for interstitials with this error message.
        assertEquals("refreshInterstitial error refresh not supported: Interstitial", call("refreshInterstitial", "{}"));
    }

    @Test
    public void rewardVideoReportsShowCompleteCloseAndBonus() {
        startGame();
        assertEquals("loadRewardVideo true null LOAD null", call("loadRewardVideo", "{}"));
        int before = replies.size();
        call("showRewardVideo", "{}");
        // Showing sends three replies in order: SHOW, VIDEO_COMPLETE, CLOSE.
        await(() -> replies.size() >= before + 3);
        assertEquals("[showRewardVideo true null SHOW null, showRewardVideo true null VIDEO_COMPLETE null, showRewardVideo true null CLOSE null]",
                replies.subList(before, before + 3).toString());
        // The reward is followed by a request to /bonus/v2/1.
        await(() -> lastBody("/bonus/v2/1") != null);
        assertTrue(lastBody("/bonus/v2/1") != null);
    }

    @Test
    public void rewardVideoRefusesASecondShowWhilePlaying() throws Exception {
        startGame();
        assertEquals("loadRewardVideo true null LOAD null", call("loadRewardVideo", "{}"));
        assertEquals("showRewardVideo true null SHOW null", call("showRewardVideo", "{}"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the reload after the show; the video plays 5 s
        int before = replies.size();
        send("showRewardVideo", "{}");
        // Runs only the tasks due now, so the playing video can't end meanwhile; bounded in time,
        // as a silent retry loop would keep idle() busy for ever.
        for (long end = System.currentTimeMillis() + 10000; replies.size() == before && System.currentTimeMillis() < end; ) {
            if (shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                // Runs one due task at a time until the second show gets its reply.
                shadowOf(getMainLooper()).runOneTask();
            }
        }
        // The refusal carries AppConfig.videoPlayingMessage and no second SHOW reply.
        assertEquals("[showRewardVideo error SHOW " + AppConfig.videoPlayingMessage + "]", replies.subList(before, replies.size()).toString());
        await(() -> replies.contains("showRewardVideo true null CLOSE null"));
        // Ten more seconds of clock start no queued second video.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("no second video", 1, replies.stream().filter("showRewardVideo true null SHOW null"::equals).count());
    }

    @Test
    public void nativeAdLoadsAndShowsInItsView() {
        Activity game = startGame();
        assertEquals("loadNative true null LOAD null", call("loadNative", "{\"y\":200,\"width\":600,\"height\":300}"));
        assertEquals("showNative true null SHOW null", call("showNative", "{}"));
        // The native ad's text is drawn in the game window.
        assertTrue(texts(game.getWindow().getDecorView()).contains("native"));
        shadowOf(getMainLooper()).idle();
        // A further idle brings no second showNative reply.
        assertEquals("one show, one reply", 1, replies.stream().filter(r -> r.startsWith("showNative")).count());
    }

    @Test
    public void launcherReferrerReopensSplash() {
        // Started with the launcher as referrer, the game activity opens only SplashActivity.
        Intent intent = new Intent(app, AppActivity.class).putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.android.launcher3"));
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        assertEquals("[" + SplashActivity.class.getName() + "]", started().toString());
    }
}
