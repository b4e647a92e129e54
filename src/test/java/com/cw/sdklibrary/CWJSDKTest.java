/*
 * Exercises CWJSDK's public calls against GameServer, AdParamServer and StubHost: init with an
 * update offer, gold and red packets, user info, WXLogin, signed score saving, the presenter's
 * error handling and the update download. Results are read through listeners, UserManager,
 * GoldStore, ShadowDialog and Robolectric shadows. Listeners append to the log buffer, so tests
 * can assert the exact order and text of callbacks. Asynchronous steps are waited on with CWTest's
 * await, and most tests first call registered() so a user is signed in.
 */
package com.cw.sdklibrary;

import android.app.Dialog;

import app.dialog.CheckUpdateDialog;
import app.dialog.UserInfoContract;
import app.dialog.UserInfoPresenterImpl;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.enums.GoldEnum;
import com.cw.sdklibrary.util.GoldStore;

import android.content.Intent;

import com.cw.sdklibrary.util.SdkInitializer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.AdParamServer;
import stubs.server.GameServer;
import stubs.server.StubHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CWJSDK calls against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CWJSDKTest extends CWTest {
    /**
     * JUnit makes a new instance for each test, so the log starts empty every time; StringBuffer
     * is synchronized, so callbacks on other threads append whole calls.
     */
    private final StringBuffer log = new StringBuffer();

    /**
     * Each call returns a new listener; a success appends "gold:ok " and a failure appends the
     * message, so the log's length counts callbacks.
     */
    private CWJSDK.GoldListener gold() {
        return new CWJSDK.GoldListener() {
            public void onSuccess() { log.append("gold:ok "); }
            public void onFail(int code, String msg) { log.append("gold:fail ").append(msg).append(' '); }
        };
    }

    @Test
    public void initSdkRegistersAndOffersANewerVersion() throws Exception {
        AdParamServer.start();
        // newerVersion together with forceUpdate makes the offered update mandatory, which the
        // check that iv_close is GONE relies on.
        GameServer.newerVersion = true;
        GameServer.forceUpdate = true;
        CWJSDK.initSDK(CWJSDK.app);
        // The wait covers both the dialog and login, because init registers and checks the version
        // asynchronously and either may finish first.
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog && UserManager.getInstance().isLoggedIn());
        assertEquals("default", CWJSDK.getChannel());
        assertEquals(MdidSdkHelperOaid(), CWJSDK.getOaid());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V 2.0.0", ((android.widget.TextView) update.findViewById(R.id.cwsdk_tv_version)).getText().toString());
        assertEquals(android.view.View.GONE, update.findViewById(R.id.iv_close).getVisibility());
        CWJSDK.closeUpdateDialog();
        assertTrue(!update.isShowing());
    }

    private static String MdidSdkHelperOaid() {
        return com.bun.miitmdid.core.MdidSdkHelper.TEST_OAID;
    }

    @Test
    public void gameGoldIsKeptForNineCallsAndTheTenthUploadsTheSum() throws Exception {
        registered();
        // The count and the running sum are zeroed, so the tenth Game call below is the one that
        // uploads, whatever earlier tests left behind.
        GoldStore.setAddGoldCount(0);
        GoldStore.setAddGoldNumber(0);
        for (int i = 0; i < 9; i++) CWJSDK.addGold(host, 10, GoldEnum.Game, gold(), false);
        // Nine calls of 10 add up to 90 in the local user before anything reaches the server.
        assertEquals(90, UserManager.getInstance().getUser().getGold());
        float[] packet = new float[1];
        CWJSDK.addRedPacket(host, new CWJSDK.RedPacketListener() {
            public void onSuccess(float money) { packet[0] = money; }
            public void onFail(String msg) { }
        });
        await(() -> packet[0] > 0);
        assertEquals("nothing uploaded yet", 0, UserManager.getInstance().getUser().getGold());
        // The tenth Game call uploads the sum of all ten, 10 x 10 = 100, and resets the count to
        // 0.
        CWJSDK.addGold(host, 10, GoldEnum.Game, gold(), false);
        await(() -> UserManager.getInstance().getUser().getGold() == 100);
        assertEquals(0, GoldStore.getAddGoldCount());
        // Advert gold is not held back: 5 goes up at once, making 105.
        CWJSDK.addGold(host, 5, GoldEnum.Advert, gold(), false);
        await(() -> UserManager.getInstance().getUser().getGold() == 105);
        // The log must hold exactly eleven successes (ten Game calls and one Advert call) and
        // nothing else; any failure text would change the length.
        assertEquals(11 * "gold:ok ".length(), log.length());
    }

    @Test
    public void redPacketCallsAnswerTheServersValuesOrTheStoredOne() throws Exception {
        registered();
        float[] got = new float[2];
        CWJSDK.addRedPacket(host, new CWJSDK.RedPacketListener() {
            public void onSuccess(float money) { got[0] = money; }
            public void onFail(String msg) { }
        });
        CWJSDK.getMaxRedPacket(host, new CWJSDK.MaxRedPacketListener() {
            public void onSuccess(float money) { got[1] = money; }
            public void onFail(String msg) { }
        });
        await(() -> got[0] > 0 && got[1] > 0);
        // A delta of 0 demands exact float equality with GameServer's 0.5 and 5.
        assertEquals(0.5f, got[0], 0);
        assertEquals(5f, got[1], 0);
        CWJSDK.updateRedPacket(3.5f);
        // getUserInfo with true must already return the value passed to updateRedPacket, with
        // nothing awaited in between.
        assertEquals(3.5f, CWJSDK.getUserInfo(host, true).getRedpacket(), 0);
    }

    @Test
    public void getUserInfoStartsInitThenAnswersTheRegisteredUser() throws Exception {
        // With no user registered, the first call answers a user with an empty uid. The test waits
        // for initStatus to reach 3 before calling again, and that second call leads to login.
        User first = CWJSDK.getUserInfo(host, false);
        assertEquals("", first.getUid());
        await(() -> UserInfoPresenterImpl.initStatus == 3);
        CWJSDK.getUserInfo(host, false);
        await(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(UserManager.getInstance().getUser().getUid(), CWJSDK.getUserInfo(host, false).getUid());
    }

    @Test
    public void wxLoginSignsInAndLogsTheUserIn() throws Exception {
        User[] user = new User[1];
        CWJSDK.WXLogin(host, new CWJSDK.LoginListener() {
            public void onLoginSuccess(User u) { user[0] = u; }
            public void onLoginFail(String msg) { log.append(msg); }
            public void onLoginCancel() { }
        });
        await(() -> user[0] != null);
        // The openid and nickname come from GameServer's login reply.
        assertEquals("test-openid 测试用户", user[0].getWxOpenid() + " " + user[0].getNickname());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void saveScoreIsSignedAndAWrongSignatureIsRefused() throws Exception {
        registered();
        CWJSDK.ScoreListener score = new CWJSDK.ScoreListener() {
            public void onSaveScoreSuccess() { log.append("score:ok "); }
            public void onSaveScoreFail(String msg) { log.append("score:fail ").append(msg).append(' '); }
        };
        CWJSDK.saveScore(host, 300, 2, score);
        // The first save waits for either outcome; the final assertion requires it to have been
        // ok.
        await(() -> log.indexOf("score:") >= 0);
        // The secret is swapped so the client signs with a different key than the server checks.
        // finally restores it, so a failed wait does not leave the wrong secret for later tests.
        String secret = AppConfig.apiSecret;
        AppConfig.apiSecret = "another";
        try {
            CWJSDK.saveScore(host, 300, 2, score);
            await(() -> log.indexOf("score:fail") >= 0);
        } finally {
            AppConfig.apiSecret = secret;
        }
        // The whole log is compared, so the first save must succeed and the second must fail with
        // the server's signature message.
        assertEquals("score:ok score:fail 签名错误 ", log.toString());
    }

    @Test
    public void apiObserverShowsResultErrorsAtOnceAndRetriesNetworkErrorsTwice() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        // A dynamic proxy records each view callback as its method name followed by its first
        // argument, so the log shows which view method was called with which message.
        UserInfoContract.UserInfoView view = (UserInfoContract.UserInfoView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UserInfoContract.UserInfoView.class},
                (proxy, method, args) -> { log.append(method.getName()).append(' ').append(args[0]).append(' '); return null; });
        new UserInfoPresenterImpl(view).loadBalance();
        await(() -> log.length() > 0);
        // With no user registered, the server's result error must reach the view as one
        // showDataError, with no retries.
        assertEquals("showDataError 用户不存在，请重新登录 ", log.toString());
        log.setLength(0);
        // From here on, every request to the game-server host gets a 502, and calls counts the
        // attempts.
        StubHost.route(GameServer.HOST, ex -> { calls.incrementAndGet(); StubHost.reply(ex, 502, "text/plain", "down"); });
        new UserInfoPresenterImpl(view).loadBalance();
        await(() -> log.length() > 0);
        assertEquals("showDataError 服务器异常，请稍后再试 ", log.toString());
        // 3 attempts are the first call plus two retries; only after them does the network error
        // reach the view.
        assertEquals(3, calls.get());
    }

    @Test
    public void smallCalls() {
        CWJSDK.setAppId("app-1");
        assertEquals("app-1", AppConfig.appId);
        assertEquals("钻石", CWJSDK.getGoldAlias());
        assertTrue(CWJSDK.isSupportOaid());
        assertEquals("0", CWJSDK.getErrorCode());
        String[] msg = new String[1];
        // With no user registered, checkUpdate must answer through the callback before returning,
        // since msg is read right after.
        CWJSDK.checkUpdate(host, m -> msg[0] = m);
        assertEquals("请稍后再试", msg[0]);
    }

    @Test
    public void confirmedUpdateDownloadsWithANotificationAndOpensTheInstaller() throws Exception {
        android.app.Application app = CWJSDK.app;
        SdkInitializer.initDownloader(app);
        // The downloader's properties are switched to processNonSeparate, matching the
        // SharedMainProcessService that the test starts itself below.
        ReflectionHelpers.setField(FileDownloadProperties.getImpl(), "processNonSeparate", true);
        // Storage write permission is granted up front, so the confirm click is not stopped by a
        // missing permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameServer.newerVersion = true;
        registered();
        CWJSDK.checkUpdate(host, msg -> log.append(msg));
        Dialog update = ShadowDialog.getLatestDialog();
        // Without forceUpdate the close button is visible, unlike the forced offer in the first
        // test.
        assertEquals(android.view.View.VISIBLE, update.findViewById(R.id.iv_close).getVisibility());
        update.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not run started services on its own, so the download service is created
        // and given a start command here.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The started activity is recognised as the installer by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).size() > 0);
        // The confirm click must also have closed the update dialog.
        assertTrue(!update.isShowing());
    }
}
