/*
 * Drives the CW features whose rewards depend on a finished reward video: the share-bonus screen,
 * the wallet's free-gold dialog and addGold's dialog, plus the rolling-gold dialog with nothing to
 * add. Before each test, the setup resets YAPI's time and platform fields and JAPI's video and
 * bonus state. It then starts AdParamServer and XdAdServer, points AdParamApi at the ys2 path and
 * waits for the SDK init, so every test begins with the same ad setup. video() turns one click
 * into one complete play by resetting addBonusStatus and waiting for it to reach success.
 */
package com.cw.sdklibrary;

import android.support.v7.widget.RecyclerView;

import app.dialog.FreeGoldDialog;
import app.dialog.GetGoldCoinDialog;
import app.dialog.RollingGoldDialog;
import app.dialog.WithdrawRuleDialog;

import com.adsdk.YSDKInit;
import com.cw.sdklibrary.activity.CWShareBonusActivity;
import com.cw.sdklibrary.activity.CWWalletActivity1;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.enums.BonusStatusEnum;
import com.dalvaro.JAPI;
import com.valdavo.cache.AdParamApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.locks.LockSupport;

import stubs.server.AdParamServer;
import stubs.server.GameServer;
import stubs.server.StubHost;
import stubs.server.XdAdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The CW jobs that play a reward video (the share bonus, the wallet's free gold, addGold's dialog) through JAPI and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CWAdsTest extends CWTest {

    @Before
    public void ads() throws Exception {
        // Every static field of YAPI whose name starts with time_ or platform is reset by
        // reflection, long fields to 0 and others to null, so values from an earlier test do not
        // carry over.
        for (java.lang.reflect.Field f : com.adsdk.YAPI.class.getDeclaredFields()) {
            if (f.getName().startsWith("time_") || f.getName().startsWith("platform")) {
                f.setAccessible(true);
                f.set(null, f.getType() == long.class ? (Object) 0L : null);
            }
        }
        // JAPI's videoLoad flag is set false before init, so no loaded-video state is left from an
        // earlier test.
        ReflectionHelpers.setStaticField(JAPI.class, "videoLoad", false);
        JAPI.setBonusCallBack(null); // no share-bonus screen of an earlier test reloads on later videos
        AdParamServer.start();
        XdAdServer.start();
        // requestUrl is set before JAPI.init runs, so the init below fetches its config from the
        // ys2 path on the test host.
        ReflectionHelpers.setStaticField(AdParamApi.class, "requestUrl", "https://ys.sdk-host.example/ys2?e=0");
        JAPI.init(CWJSDK.app, "cw-app", "test-channel");
        // Blocks until YSDKInit reports success, since every test below needs the ad config in
        // place.
        await(YSDKInit::getInitSDKSuccess);
    }

    private void video(Runnable click) throws Exception {
        // addBonusStatus is reset to unRequest first, so the wait below can only pass once this
        // click's video has driven it to success, not because an earlier video left it there.
        ReflectionHelpers.setStaticField(JAPI.class, "addBonusStatus", BonusStatusEnum.unRequest);
        click.run();
        await(() -> ReflectionHelpers.getStaticField(JAPI.class, "addBonusStatus") == BonusStatusEnum.success);
    }

    @Test
    public void shareBonusGetPlaysAVideoReportsItAndReloads() throws Exception {
        registered();
        CWJSDK.WXLogin(host, null);
        await(() -> !UserManager.getInstance().getUser().getAvatar().isEmpty());
        CWJSDK.showShareBonus(host);
        CWShareBonusActivity screen = open(host, CWShareBonusActivity.class);
        android.widget.ImageView avatar = screen.findViewById(R.id.cwsdk_iv_avatar);
        await(() -> avatar.getDrawable() != null); // Glide's load of the signed-in user's avatar
        // Three gets in a row, each waited through to success before the next click; the screen
        // must then show one record row and the yesterday sum 1个.
        for (int i = 0; i < 3; i++) video(() -> screen.findViewById(R.id.cw_tv_get).performClick());
        RecyclerView records = screen.findViewById(R.id.cwsdk_rl_list);
        await(() -> records.getAdapter().getItemCount() == 1 && "1个".equals(text(screen.findViewById(R.id.cwsdk_tv_yestoday_sum_number))));
    }

    @Test
    public void freeGoldVideoRewardsGoldWithItsDialogs() throws Exception {
        registered();
        CWJSDK.showPurse(host, 1f);
        CWWalletActivity1 wallet = open(host, CWWalletActivity1.class);
        RecyclerView tiles = wallet.findViewById(R.id.cwsdk_rl_list);
        await(() -> tiles.getAdapter().getItemCount() == 5);
        clickItem(tiles, 1);
        wallet.findViewById(R.id.cwsdk_tv_withdraw).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof FreeGoldDialog);
        // The video's bonus report (sent as it completes) and the reward (sent as it closes) race,
        // and the report's reply also stores the user: the reward is answered once the report has
        // been handled, so the user with the reward's gold is stored last.
        StubHost.route(GameServer.HOST, ex -> {
            // Only requests whose path ends with /game/v2/5 are held, and only while
            // addBonusStatus is requesting. They are polled every 10 ms for at most 5 seconds.
            // Every other request, and this one once the status moves on or time runs out, goes
            // straight to server.handle.
            for (long end = System.currentTimeMillis() + 5000; ex.getRequestURI().getPath().endsWith("/game/v2/5")
                    && ReflectionHelpers.getStaticField(JAPI.class, "addBonusStatus") == BonusStatusEnum.requesting
                    && System.currentTimeMillis() < end; ) {
                LockSupport.parkNanos(10_000_000L);
            }
            server.handle(ex);
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_get_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GetGoldCoinDialog);
        // 50 is the gold in the user stored from the reward's reply; the route above keeps the
        // report's earlier user from overwriting it.
        assertEquals(50, UserManager.getInstance().getUser().getGold());
        GetGoldCoinDialog coins = (GetGoldCoinDialog) ShadowDialog.getLatestDialog();
        // Continue is clicked only once enabled, so the dialog's own enabling step has run before
        // the click.
        await(() -> coins.findViewById(R.id.cwsdk_tv_continue).isEnabled());
        coins.findViewById(R.id.cwsdk_tv_continue).performClick();
        // No wait here: the rolling dialog must be showing straight after the click.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RollingGoldDialog);
        // After the rolling dialog, the wallet's ad container must become visible, and then the
        // withdraw-rules dialog's container too.
        await(() -> wallet.findViewById(R.id.ll_ad_container).getVisibility() == android.view.View.VISIBLE);
        wallet.findViewById(R.id.cwsdk_ll_withdraw).performClick();
        WithdrawRuleDialog rules = (WithdrawRuleDialog) ShadowDialog.getLatestDialog();
        await(() -> rules.findViewById(R.id.cwsdk_ll_ad_container).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void addGoldDialogShowsANativeAdAndDoublesThroughAVideo() throws Exception {
        registered();
        CWJSDK.addGold(host, 20, com.cw.sdklibrary.enums.GoldEnum.Advert, null, true);
        await(() -> ShadowDialog.getLatestDialog() instanceof GetGoldCoinDialog);
        GetGoldCoinDialog coins = (GetGoldCoinDialog) ShadowDialog.getLatestDialog();
        assertEquals(20, UserManager.getInstance().getUser().getGold());
        await(() -> coins.findViewById(R.id.cwsdk_rl_ad).getVisibility() == android.view.View.VISIBLE);
        // The doubling click must end with the dialog closed, which the wait below takes as the
        // video having played through.
        coins.findViewById(R.id.cwsdk_rl_doubling_container).performClick();
        await(() -> !coins.isShowing());
    }

    @Test
    public void rollingGoldDialogWithNothingToAddSlidesOut() throws Exception {
        // With 0 as the second value, the dialog must close by itself with no click.
        RollingGoldDialog rolling = new RollingGoldDialog(host).setValue(1000, 0);
        rolling.show();
        await(() -> !rolling.isShowing());
    }
}
