package com.cw.sdklibrary;

import android.support.v7.widget.RecyclerView;

import app.dialog.FreeGoldDialog;
import app.dialog.RedPacketDialog;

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

/** The CW screens (A4, A6-A8, B1-B3) against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CWScreensTest extends CWTest {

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
        CWJSDK.showPurse(host, 0.2f);
        CWWalletActivity1 wallet = open(host, CWWalletActivity1.class);
        RecyclerView tiles = wallet.findViewById(R.id.cwsdk_rl_list);
        await(() -> tiles.getAdapter().getItemCount() == 5);
        assertEquals("0.2", text(wallet.findViewById(R.id.cw_tv_sum_money)));
        clickItem(tiles, 0);
        wallet.findViewById(R.id.cwsdk_tv_withdraw).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof FreeGoldDialog);
        assertEquals("test-openid", UserManager.getInstance().getUser().getWxOpenid());
        ShadowDialog.getLatestDialog().dismiss();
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
    }

    @Test
    public void redPacketDialogShowsTheBalanceAndOpensTheWallet() throws Exception {
        registered();
        CWJSDK.showRedPacket(host, 1.5f);
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.5", text(dialog.findViewById(R.id.cw_tv_sum_money)));
        dialog.findViewById(R.id.cw_tv_to_wallet).performClick();
        assertTrue(!dialog.isShowing());
        open(host, CWWalletActivity1.class);
    }
}
