/*
 * Shows a non-cancelable invite dialog with the user's invite code, invite count and earnings. It
 * also lets the user share an invite message, open a second invite dialog or bind someone else's
 * code. On construction it hides or shows the bind section, asks asynchronously for the top red
 * packet amount and fills the fields through updateUserInfo, fetching user data first if none is
 * loaded. Binding goes through BindInviteCodePresenterImpl, which answers on showBindResult or
 * showError; these forward to InviteListener and toast.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.ShareUtils;
import com.cw.sdklibrary.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteFriendDialog extends Dialog implements BindInviteCodeContract.BindInviteCodeView, View.OnClickListener {
    TextView inviteNumberText;
    TextView inviteGoldText;
    TextView inviteCodeText;
    TextView getGoldText;
    TextView nameText1;
    TextView nameText2;
    EditText codeInput;
    RelativeLayout bindLayout;
    RelativeLayout container;
    private Activity activity;
    /**
     * Top red packet amount used in the share text. It is 10 until getMaxRedPacket answers and
     * stays 10 if that fails.
     */
    private float redPacketMax = 10;
    /**
     * Share target. It starts as WEIXIN and keeps the last choice across shares, since other share
     * types leave it unchanged.
     */
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
    private ShareDialog sharePopup;
    private BindInviteCodePresenterImpl bindPresenter;
    private InviteFriendDialog2 friendDialog;
    /**
     * Link put into the share text; it stays empty until updateUserInfo finds a non-empty share
     * URL.
     */
    private String shareUrl = "";
    private InviteListener listener;

    public InviteFriendDialog setListener(final InviteListener listener) {
        this.listener = listener;
        return this;
    }

    public InviteFriendDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        setContentView(R.layout.cwsdk_dialog_invite_friend);
        // Not cancelable, so only the close button dismisses it.
        this.setCancelable(false);

        findViewById(R.id.cwsdk_close).setOnClickListener(this);
        findViewById(R.id.cw_invote_share).setOnClickListener(this);
        findViewById(R.id.cw_tv_to_friend).setOnClickListener(this);
        findViewById(R.id.cw_invote_summit).setOnClickListener(this);
        container = findViewById(R.id.cwsdk_ll_container);
        bindLayout = findViewById(R.id.cwsdk_rl_bind);
        inviteNumberText = findViewById(R.id.cw_tv_invote_number);
        inviteGoldText = findViewById(R.id.cw_tv_invote_gold);
        inviteCodeText = findViewById(R.id.cw_tv_invote_code);
        getGoldText = findViewById(R.id.cw_tv_get_gold);
        codeInput = findViewById(R.id.cw_et_code);
        nameText1 = findViewById(R.id.cwsdk_tv_name1);
        nameText2 = findViewById(R.id.cwsdk_tv_name2);

        nameText1.setText(AppConfig.getCurrencyName());
        nameText2.setText(AppConfig.getCurrencyName());

        if (getWindow() != null) {
            //设置背景全透明
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            //获取当前Activity所在的窗体  
            Window dialogWindow = getWindow();
            //获得窗体的属性  
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
            lp.gravity = Gravity.CENTER;
            //设置窗口宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // Hides the bind-code section only when getIsBindInvite is Boolean true; null counts as
        // not bound.
        if (UserManager.getInstance().getUser().getIsBindInvite() != null && UserManager.getInstance().getUser().getIsBindInvite()) {
            bindLayout.setVisibility(View.GONE);
        } else {
            bindLayout.setVisibility(View.VISIBLE);
        }

        // Asynchronous; a share made before the reply arrives uses the default 10.
        CWJSDK.getMaxRedPacket(getContext(), new CWJSDK.MaxRedPacketListener() {
            @Override
            public void onSuccess(float maxRedPacket) {
                redPacketMax = maxRedPacket;
            }

            @Override
            public void onFail(String msg) {


            }
        });

        // The presenter reports back on this view through showBindResult or showError.
        bindPresenter = new BindInviteCodePresenterImpl(this);

        updateUserInfo();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cwsdk_close) {
            if(listener!=null){
                listener.onClose();
            }
            this.dismiss();
        } else if (v.getId() == R.id.cw_invote_share) {
            // The share dialog is created once and reused; its listener is replaced on each click
            // so it sees the current state.
            if (sharePopup == null) {
                sharePopup = new ShareDialog(getContext());
            }
            sharePopup.setShareListener(new ShareDialog.ShareListener() {
                @Override
                public void onShare(int type) {
                    // Type 0 picks WEIXIN_CIRCLE and 1 picks WEIXIN; any other type keeps the
                    // current shareMedia.
                    switch (type) {
                        case 0:
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case 1:
                            shareMedia = SHARE_MEDIA.WEIXIN;
                            break;
                        default:
                            break;
                    }
                    PackageManager pm = null;
                    String appName = "";
                    // The app label comes from the package manager; if the lookup fails, appName
                    // stays empty in the text.
                    try {
                        pm = CWJSDK.app.getApplicationContext().getPackageManager();
                        appName = String.valueOf(pm.getApplicationInfo(CWJSDK.app.getApplicationContext().getPackageName(), 0).loadLabel(pm));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        DebugLog.logDebug("appName error-> " + e.getMessage());
                    }
                    // redPacketMax is cast to int, so 8.8 shows as 8.
                    String msg = "[微信红包]恭喜发财，大吉大利！\n" +
                            "\n" +
                            "[红包]小手抖一抖，红包立马有~\n" +
                            "[红包]下载【" + appName + "】\n" +
                            "[红包]填我邀请码【" + UserManager.getInstance().getUser().getInviteCode() + "】\n" +
                            "[红包]领取最高【" + (int) redPacketMax + " 元】红包\n" +
                            "[红包]红包立即提现\n" +
                            "[红包]复制信息进入" + appName + "填邀请码领取\n" +
                            "\n" +
                            "👉🏼点击【" + shareUrl + "】开始赚钱";
                    ShareUtils.getInstance().setCallback2(new ShareUtils.ShareCallback() {
                        @Override
                        public void onResult2(SHARE_MEDIA share_media) {
                            super.onResult2(share_media);
                        }
                    }).share2(activity,
                            msg, shareMedia);
                }
            }).show();

        } else if (v.getId() == R.id.cw_tv_to_friend) {
            if (friendDialog == null) {
                // Created once and reused; its close listener does nothing.
                friendDialog = new InviteFriendDialog2(getContext());
            }
            friendDialog.setListener(new InviteFriendDialog2.CloseListener() {
                @Override
                public void onClose() {

                }
            }).show();
        } else if (v.getId() == R.id.cw_invote_summit) {
            // Empty input shows the 请输入邀请码 prompt and sends no request.
            if (TextUtils.isEmpty(codeInput.getText().toString())) {
                ToastUtils.showShort("请输入邀请码");
                return;
            }
            bindPresenter.bindInviteCode(codeInput.getText().toString());
        }
    }

    /**
     * Without AppConfig.userData it fetches user info and re-runs itself on success, which fetches
     * again if the data is still null; a failure is only logged. With data present it fills in the
     * reward, share URL, invite code and invite totals.
     */
    private void updateUserInfo() {
        UserDataBean userData = AppConfig.userData;
        if (userData == null) {
            ApiManager.getUserInfo(getContext(), new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    updateUserInfo();
                }

                @Override
                public void onFail(String msg) {
                    DebugLog.logDebug("DialogInviteFriend setUserData " + msg);
                }
            });
            return;
        }
        // Reward per invite; it stays 0 when getData() is null.
        int inviteReward = 0;

        if (userData.getData() != null) {
            inviteReward = userData.getData().getInviteGoldReward();
            //更新分享地址：shareUrl
            if (!TextUtils.isEmpty(userData.getData().getShareUrl())) {
                shareUrl = userData.getData().getShareUrl();
            }
        }
        getGoldText.setText(inviteReward + "");


        // A missing user or an empty uid falls back to UserManager's user, and the result is
        // written back to UserManager so the two agree.
        if (userData.getUser() == null || TextUtils.isEmpty(userData.getUser().getUid())) {
            userData.setUser(UserManager.getInstance().getUser());
        }
        if (userData.getUser() != null) {
            UserManager.getInstance().setUser(userData.getUser());

            String code = userData.getUser().getInviteCode();
            inviteCodeText.setText(code);

            int number = userData.getUser().getInviteNumber();
            inviteNumberText.setText(number + "");
            // Earned total is invites times the reward per invite, e.g. 3 × 100 shows 300.
            inviteGoldText.setText((number * inviteReward) + "");
        }
    }


    @Override
    public void showBindResult(BaseResult dataBean) {
        if (listener != null) {
            listener.onBindSuccess();
        }
        ToastUtils.showShort("绑定邀请码成功");
    }

    @Override
    public void showError(String error) {
        if (listener != null) {
            listener.onBindFail();
        }
        ToastUtils.showShort(error);
    }

    /**
     * Abstract with no-op defaults, so callers override only the events they need.
     */
    public static abstract class InviteListener {
        public void onClose(){}
        public void onBindSuccess(){}
        public void onBindFail(){}
    }
}
