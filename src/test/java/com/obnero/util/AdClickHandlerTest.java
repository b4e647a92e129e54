/*
 * Tests AdClickHandler.handleClick for each kind of ad the server can send: a web page, a
 * deeplink, an APK to download and install, and click tracking with filled-in macros. serve()
 * fetches feed ads through AdHttpManager.requestAds and takes the first; XdAdServer's static
 * switches (actionType, deeplink, clickPosition), set before serve, choose what comes back.
 * Started activities are read from the application's shadow, and server hits are counted by event
 * type.
 */
package com.obnero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.obnero.XdTest;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.task.AppDownloadDao;
import com.obnero.task.DownloadRecord;
import com.obnero.task.DownloadStorage;
import com.obnero.ui.AActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.XdAdServer;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest extends XdTest {

    private static Ad serve() {
        // Parses the server's reply right away and returns its first ad.
        return new Gson().fromJson(AdHttpManager.requestAds(AdHttpManager.TYPE_FEED), Ads.class).getAds().get(0);
    }

    private Intent nextStarted() {
        // Removes and returns the next intent started from the application; null if none is
        // queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A web ad opens its page in AActivity; it closes once the countdown allows, and reports it. */
    @Test
    public void webAdOpensPageThatClosesAfterCountdown() throws Exception {
        XdAdServer.actionType = 2;
        Ad ad = serve();
        // The feed ad is handled with the banner type here.
        AdClickHandler.handleClick(ad, AdHttpManager.TYPE_BANNER, activity);
        Intent intent = nextStarted();
        assertEquals(AActivity.TYPE_WEB, intent.getIntExtra("type", 0));
        AActivity page = Robolectric.buildActivity(AActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The page's first child is the WebView, which must have loaded the ad's click URL.
        assertEquals(ad.getClickUrl(), shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
        // Back is ignored while the countdown runs, so the page stays open.
        page.onBackPressed();
        assertFalse("no way back during the countdown", page.isFinishing());
        // Five seconds of looper clock ends the countdown; the first child of the second child is
        // then the close control.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        // The open and the close leave one hit each of types 2, 15 and 8.
        await(() -> XdAdServer.count(2) == 1 && XdAdServer.count(15) == 1 && XdAdServer.count(8) == 1);
    }

    /** An ad with a deeplink opens it and reports the deeplink event. */
    @Test
    public void deeplinkOpens() throws Exception {
        XdAdServer.deeplink = "xdgame://open/1";
        AdClickHandler.handleClick(serve(), AdHttpManager.TYPE_BANNER, activity);
        // The started intent's data is the deeplink URI itself.
        assertEquals(Uri.parse("xdgame://open/1"), nextStarted().getData());
        await(() -> XdAdServer.count(17) == 1);
    }

    /** An app ad downloads its APK (SQLite record), hands it to the installer, and reports the install; a second click downloads it again; records written from two threads at once don't close the database under each other. */
    @Test
    public void apkDownloadInstallAndInstallTracking() throws Exception {
        final Ad ad = serve();
        // Without a server switch, the served ad is handled as an app: its APK is downloaded and
        // recorded.
        AdClickHandler.handleClick(ad, AdHttpManager.TYPE_BANNER, activity);
        final AppDownloadDao dao = AppDownloadDao.getInstance(activity);
        await(() -> XdAdServer.count(4) == 1);
        assertEquals(1, dao.getDownloadedRecords().size());
        // One second of looper clock lets the installer intent start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the APK file named from the ad's click URL.
        assertEquals(DownloadStorage.getApkFile(ad.getClickUrl()).getName(), install.getData().getLastPathSegment());
        await(() -> XdAdServer.count(3) == 1 && XdAdServer.count(16) == 1 && XdAdServer.count(5) == 1 && XdAdServer.count(20) == 1);

        // Sending ACTION_PACKAGE_ADDED for the ad's package completes the install: the APK file is
        // deleted and types 6, 7 and 23 are reported.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + ad.getPackageName())));
        await(() -> !DownloadStorage.getApkFile(ad.getClickUrl()).exists() && XdAdServer.count(6) == 1
                && XdAdServer.count(7) == 1 && XdAdServer.count(23) == 1);
        // Waits for the state write before reading it; 4 is the state the record must reach.
        Thread.sleep(200);
        assertEquals(4, dao.getAllRecords().get(0).state);

        // With the file gone, a second click downloads it again.
        AdClickHandler.handleClick(ad, AdHttpManager.TYPE_BANNER, activity);
        await(() -> DownloadStorage.getApkFile(ad.getClickUrl()).exists());

        java.util.concurrent.ExecutorService two = java.util.concurrent.Executors.newFixedThreadPool(2);
        java.util.concurrent.Future<?> saves = two.submit(() -> {
            // i % 5 gives only five packages, pkg0 to pkg4, across the 200 saves.
            for (int i = 0; i < 200; i++) {
                dao.saveRecord(new DownloadRecord("u" + i, "f", "i", "n", "d", "pkg" + i % 5));
            }
        });
        java.util.concurrent.Future<?> updates = two.submit(() -> {
            for (int i = 0; i < 200; i++) {
                // Writes the ad's record 200 times while the other thread saves.
                dao.updateState(ad.getPackageName(), 4);
            }
        });
        // get rethrows any exception from the tasks, so a failed write fails the test.
        saves.get();
        updates.get();
        two.shutdown();
        // Six rows are the ad's record plus one per package pkg0 to pkg4, so repeated saves for
        // one package must not add rows.
        assertEquals(6, dao.getAllRecords().size());
    }

    /** A resolved click fills the click id into its tracking, and the click position macros are filled. */
    @Test
    public void trackingMacrosAndClickResolve() throws Exception {
        // Server switch for the click-position macros.
        XdAdServer.clickPosition = 1;
        final Ad ad = serve();
        View view = new View(activity);
        view.layout(0, 0, 320, 160);
        // A 320x160 view touched at (32, 16) must show up as w=320&h=160&dx=32&dy=16 in the type-2
        // hit.
        TrackHelper.recordClickLocation(view, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 32, 16, 0));
        AdClickHandler.handleClick(ad, AdHttpManager.TYPE_BANNER, activity);
        await(() -> XdAdServer.count(2) == 1 && XdAdServer.count(3) == 1);
        assertTrue(XdAdServer.hitsOf(2).get(0).contains("w=320&h=160&dx=32&dy=16"));
        // The resolved click id is the ad id with a "click-" prefix.
        assertTrue(XdAdServer.hitsOf(3).get(0).contains("ck=click-" + ad.getId()));
    }
}
