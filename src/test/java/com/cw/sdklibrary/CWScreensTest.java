/*
 * Walks the CW screens through real clicks on Robolectric activities and dialogs, with GameServer
 * answering: wallet withdrawal, the red-packet dialog, invites, score ranks and treasure rounds.
 * Small helpers first put server state in place. redPacketOnServer and score each make one call
 * and wait for its success callback. ApiManager().register(null) signs in a fresh user, so one
 * test can act as several users in turn. Screens are reached with open and laid out with layout so
 * RecyclerView rows exist, then checked through view text, ShadowDialog and ShadowToast.
 */
package com.cw.sdklibrary;

import android.support.v7.widget.RecyclerView;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import app.dialog.FreeGoldDialog;
import app.dialog.HelpDialog;
import app.dialog.InviteFriendDialog;
import app.dialog.InviteFriendDialog2;
import app.dialog.RedPacketDialog;
import app.dialog.ShareDialog;
import app.dialog.WinnerResultDialog;

import com.cw.sdklibrary.activity.CWGroundDetailActivity;
import com.cw.sdklibrary.activity.CWGroundRecordDetailActivity;
import com.cw.sdklibrary.activity.CWJoinGroundRecordActivity;
import com.cw.sdklibrary.activity.CWScoreActivity;
import com.cw.sdklibrary.activity.CWWalletActivity;
import com.cw.sdklibrary.bean.net.User;
import com.umeng.socialize.ShareAction;
import org.robolectric.Robolectric;

import com.cw.sdklibrary.activity.CWOrderActivity;
import com.cw.sdklibrary.activity.CWWalletActivity1;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.enums.GoldEnum;
import com.cw.sdklibrary.util.GoldStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The CW screens against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CWScreensTest extends CWTest {

    /**
     * Makes one addRedPacket call and waits until its callback reports a positive amount, so the
     * server holds a red packet before any screen reads it.
     */
    private void redPacketOnServer() throws Exception {
        float[] got = new float[1];
        CWJSDK.addRedPacket(host, new CWJSDK.RedPacketListener() {
            public void onSuccess(float money) { got[0] = money; }
            public void onFail(String msg) { }
        });
        await(() -> got[0] > 0);
    }

    @Test
    public void walletWithdrawsOnlyWithEnoughBalanceAndGold() throws Exception {
        registered();
        redPacketOnServer();
        // The 0.2 passed here is what the wallet shows as its sum, asserted as text below.
        CWJSDK.showPurse(host, 0.2f);
        CWWalletActivity1 wallet = open(host, CWWalletActivity1.class);
        RecyclerView tiles = wallet.findViewById(R.id.cwsdk_rl_list);
        await(() -> tiles.getAdapter().getItemCount() == 5);
        assertEquals("0.2", text(wallet.findViewById(R.id.cw_tv_sum_money)));
        // The root is laid out so the RecyclerView binds its rows; without a layout pass there is
        // no view holder at position 0.
        layout(tiles.getRootView());
        android.view.View tag = tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cwsdk_tv_tips);
        assertEquals("新人专享", text(tag));
        assertTrue("the white tag has its red shape", tag.getBackground() != null);
        // Tile 0 is chosen with no gold yet, and the withdraw click must open the FreeGoldDialog
        // rather than withdraw.
        clickItem(tiles, 0);
        wallet.findViewById(R.id.cwsdk_tv_withdraw).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof FreeGoldDialog);
        assertEquals("test-openid", UserManager.getInstance().getUser().getWxOpenid());
        ShadowDialog.getLatestDialog().dismiss();
        // With 300 gold the withdrawal is refused for the red-packet balance. After
        // updateRedPacket(1f) it succeeds, taking 0.3 from the red packet (1 - 0.3 = 0.7) and all
        // 300 gold.
        CWJSDK.addGold(host, 300, GoldEnum.Advert, null, false);
        await(() -> UserManager.getInstance().getUser().getGold() == 300);
        wallet.findViewById(R.id.cwsdk_tv_withdraw).performClick();
        await(() -> "您的可提现余额不足，无法提现".equals(ShadowToast.getTextOfLatestToast()));
        CWJSDK.updateRedPacket(1f);
        wallet.findViewById(R.id.cwsdk_tv_withdraw).performClick();
        await(() -> "钻石提现申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.7f, GoldStore.getRedPacket(), 0.001f);
        assertEquals(0, UserManager.getInstance().getUser().getGold());
        wallet.findViewById(R.id.cwsdk_withdraw_record).performClick();
        CWOrderActivity orders = open(wallet, CWOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.cwsdk_rl_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list.getRootView());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.cw_ll_arrow).performClick();
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.cw_tv_describe).getVisibility());
        list.getAdapter().onBindViewHolder(row, 0); // a recycled row is collapsed again
        assertEquals(android.view.View.GONE, row.itemView.findViewById(R.id.cw_tv_describe).getVisibility());
        // Rebinding must also reset the arrow to a 90-degree rotation, so the collapsed row shows
        // no expanded state.
        assertEquals(90f, row.itemView.findViewById(R.id.cw_iv_arrow).getRotation(), 0f);
    }

    @Test
    public void redPacketDialogShowsTheBalanceAndOpensTheWallet() throws Exception {
        registered();
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a comma decimal separator
        RedPacketDialog dialog;
        // The locale is restored in finally before any assertion. The dialog is still built under
        // German rules, so the expected "1.5" with a dot shows that its text does not follow the
        // default locale's separator.
        try {
            CWJSDK.showRedPacket(host, 1.5f);
            dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        } finally {
            java.util.Locale.setDefault(locale);
        }
        assertEquals("1.5", text(dialog.findViewById(R.id.cw_tv_sum_money)));
        dialog.findViewById(R.id.cw_tv_to_wallet).performClick();
        assertTrue(!dialog.isShowing());
        open(host, CWWalletActivity1.class);
    }

    /**
     * Saves one score for the signed-in user and waits for success, so the ranks read later
     * include it.
     */
    private void score(int value) throws Exception {
        boolean[] done = new boolean[1];
        CWJSDK.saveScore(host, value, 1, new CWJSDK.ScoreListener() {
            public void onSaveScoreSuccess() { done[0] = true; }
            public void onSaveScoreFail(String msg) { }
        });
        await(() -> done[0]);
    }

    @Test
    public void inviteDialogRefusesAnEmptyCodeBindsOneSharesAndListsFriends() throws Exception {
        registered();
        User inviter = UserManager.getInstance().getUser();
        // A second user is registered, and the wait holds until the signed-in uid differs from the
        // inviter's, so the dialog below belongs to the new user, who binds the inviter's code.
        new com.cw.sdklibrary.util.ApiManager().register(null);
        await(() -> !inviter.getUid().equals(UserManager.getInstance().getUser().getUid()));
        CWJSDK.showInvote(host);
        InviteFriendDialog dialog = (InviteFriendDialog) ShadowDialog.getLatestDialog();
        // CW1002 is the new user's own code; the shared text further down must carry it too.
        await(() -> "CW1002".equals(text(dialog.findViewById(R.id.cw_tv_invote_code))));
        // Submitting with the field still empty must be refused with a toast, before a code is
        // typed.
        dialog.findViewById(R.id.cw_invote_summit).performClick();
        await(() -> "请输入邀请码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.cw_et_code)).setText(inviter.getInviteCode());
        dialog.findViewById(R.id.cw_invote_summit).performClick();
        await(() -> "绑定邀请码成功".equals(ShadowToast.getTextOfLatestToast()));
        dialog.findViewById(R.id.cw_invote_share).performClick();
        GridView share = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Position 1 of the share grid is clicked, and ShareAction.lastText holds the text that
        // was shared.
        share.getAdapter().getView(1, null, share).performClick();
        assertTrue(ShareAction.lastText.contains("CW1002"));
        int[] bound = new int[1];
        app.dialog.BindInviteCodeContract.BindInviteCodeView view = new app.dialog.BindInviteCodeContract.BindInviteCodeView() {
            public void showBindResult(com.cw.sdklibrary.base.BaseResult data) { bound[0]++; }
            public void showError(String message) { }
        };
        // Registers five more users, giving uids 10003 to 10007 for i = 3..7, and binds each to
        // the inviter's code. bound counts the replies, so after user i it must reach i - 2, e.g.
        // 1 after 10003 and 5 after 10007.
        for (int i = 3; i <= 7; i++) {
            String uid = String.valueOf(10000 + i);
            new com.cw.sdklibrary.util.ApiManager().register(null);
            await(() -> uid.equals(UserManager.getInstance().getUser().getUid()));
            new app.dialog.BindInviteCodePresenterImpl(view).bindInviteCode(inviter.getInviteCode());
            int expected = i - 2;
            await(() -> bound[0] == expected);
        }
        // Back as the inviter, the friend list holds the six users who bound the code, and it must
        // span two pages.
        UserManager.getInstance().setUser(inviter);
        dialog.findViewById(R.id.cw_tv_to_friend).performClick();
        Dialog friends = ShadowDialog.getLatestDialog();
        assertTrue(friends instanceof InviteFriendDialog2);
        await(() -> "1/2".equals(text(friends.findViewById(R.id.cw_tv_location))));
        // The dialog's window is laid out before next is clicked, so the page change can be read
        // straight after the click.
        layout(friends.getWindow().getDecorView());
        friends.findViewById(R.id.cw_iv_next).performClick();
        assertEquals("2/2", text(friends.findViewById(R.id.cw_tv_location)));
    }

    @Test
    public void scoreScreenListsTodaysRanksPagesAndShowsItsRules() throws Exception {
        registered();
        score(300);
        new com.cw.sdklibrary.util.ApiManager().register(null);
        // A second user is registered so the 500 score belongs to someone else, and today's list
        // must hold two rows, one for each user.
        await(() -> !"10001".equals(UserManager.getInstance().getUser().getUid()));
        score(500);
        CWJSDK.showScore(host);
        CWScoreActivity screen = open(host, CWScoreActivity.class);
        await(() -> screen.findViewById(R.id.cwsdk_recyclerView) != null);
        RecyclerView today = screen.findViewById(R.id.cwsdk_recyclerView);
        await(() -> today.getAdapter().getItemCount() == 2);
        screen.b(false);
        screen.a(true);
        // After the calls to b and a, the list must settle back at two rows.
        await(() -> today.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.cwsdk_score_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
    }

    /**
     * Joins once through the join button and the dialog's confirm, then waits for the progress
     * text to show the new count. The tenth join may instead move the screen on to 第2期, which the
     * second condition accepts only when joined is 10.
     */
    private void joinOnce(CWGroundDetailActivity detail, int joined) throws Exception {
        detail.findViewById(R.id.cwsdk_tv_join_ground).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_tv_join).performClick();
        await(() -> text(detail.findViewById(R.id.cwsdk_tv_progress)).equals("已参与" + joined + "人次")
                || (joined == 10 && text(detail.findViewById(R.id.cwsdk_tv_ground_number)).equals("第2期")));
    }

    @Test
    public void treasureRoundsJoinFillDrawAWinnerAndListTheRecords() throws Exception {
        registered();
        // 1000 gold pays for the ten joins; after the draw it must be back at 1000, since the only
        // player wins the pot.
        CWJSDK.addGold(host, 1000, GoldEnum.Advert, null, false);
        await(() -> UserManager.getInstance().getUser().getGold() == 1000);
        // A fresh wallet is laid out so the round list binds its rows before tile 0 is clicked.
        CWWalletActivity wallet = Robolectric.buildActivity(CWWalletActivity.class).setup().get();
        layout(wallet.getWindow().getDecorView());
        RecyclerView rounds = wallet.findViewById(R.id.cw_rv_ground_list);
        await(() -> rounds.getAdapter().getItemCount() == 2);
        clickItem(rounds, 0);
        CWGroundDetailActivity detail = open(wallet, CWGroundDetailActivity.class);
        await(() -> text(detail.findViewById(R.id.cwsdk_tv_progress)).equals("已参与0人次"));
        // Joins 1 to 10 in turn, each waited on before the next, so the progress steps through
        // 已参与1人次 up to the full round.
        for (int i = 1; i <= 10; i++) joinOnce(detail, i);
        await(() -> UserManager.getInstance().getUser().getGold() == 1000);
        assertEquals("the only player wins the pot", 1000, UserManager.getInstance().getUser().getGold());
        // A new wallet is built after the draw, and its start must bring up the WinnerResultDialog
        // for the finished round.
        Robolectric.buildActivity(CWWalletActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof WinnerResultDialog);
        // A TuanAction with id 1 names the first round. One with no id set makes the join-record
        // screen toast its parameter error, which is checked in between.
        com.cw.sdklibrary.bean.net.TuanAction first = new com.cw.sdklibrary.bean.net.TuanAction();
        first.setId(1);
        CWGroundRecordDetailActivity.start(host, first);
        CWGroundRecordDetailActivity record = open(host, CWGroundRecordDetailActivity.class);
        await(() -> text(record.findViewById(R.id.marqueeTextView)).contains("10000010"));
        CWJoinGroundRecordActivity.start(host, new com.cw.sdklibrary.bean.net.TuanAction());
        open(host, CWJoinGroundRecordActivity.class);
        await(() -> "参数有误".equals(ShadowToast.getTextOfLatestToast()));
        CWJoinGroundRecordActivity.start(host, first);
        CWJoinGroundRecordActivity mine = open(host, CWJoinGroundRecordActivity.class);
        RecyclerView joins = mine.findViewById(R.id.cwsdk_recycler_view);
        await(() -> joins.getAdapter().getItemCount() == 1);
        int[] asked = new int[1];
        // Requests ending with tuan/v2/12 are counted, and every request still goes to
        // server.handle, so the refresh below can be checked to ask exactly once.
        stubs.server.StubHost.route(stubs.server.GameServer.HOST, ex -> {
            if (ex.getRequestURI().getPath().endsWith("tuan/v2/12")) asked[0]++;
            server.handle(ex);
        });
        android.view.View refresh = mine.findViewById(R.id.cwsdk_xrefreshview);
        long t = android.os.SystemClock.uptimeMillis();
        // Each pair is an action code and a y at x 200: down at 100, two moves to 400 and 500, and
        // up at 500. This makes a 400-pixel downward drag on the refresh view.
        for (float[] e : new float[][]{{0, 100}, {2, 400}, {2, 500}, {1, 500}}) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, (int) e[0], 200, e[1], 0));
        }
        // The refresh must send one request and leave the list at one row.
        await(() -> asked[0] == 1 && joins.getAdapter().getItemCount() == 1);
        com.cw.sdklibrary.base.AppConfig.userData = null; // the wallet's data not loaded yet
        CWWalletActivity unloaded = Robolectric.buildActivity(CWWalletActivity.class).setup().get();
        unloaded.findViewById(R.id.cwsdk_ll_withdraw).performClick();
        // With userData null, the withdraw click must only toast a retry message.
        await(() -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
