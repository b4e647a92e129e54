/*
 * Shows a centered red-packet dialog that can only be closed with its buttons. It displays the
 * user's cash balance and red-packet limit. Construction binds views, styles the window, plays a
 * scale-in animation that then starts an endless image rotation, and fills the numbers from
 * AppConfig.userData. If that data is missing, it fetches user info and tries again. The confirm
 * button checks the withdrawal threshold, the wallet button opens the purse, and close notifies
 * the listener. onStart and onStop restart and cancel the rotation.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.GoldStore;
import com.cw.sdklibrary.util.NumberFormatUtil;
import com.cw.sdklibrary.util.ToastUtils;

/**
 * 现金红包提示
 */
public class RedPacketDialog extends Dialog implements View.OnClickListener {

    RelativeLayout containerLayout;
    TextView sumMoneyText, redPacketSumText;
    ImageView rotateImage;

    private CloseListener listener;

    private ObjectAnimator rotateAnimator;

    /**
     * Picks the balance source. true reads GoldStore's red packet value, and false reads the
     * redpacket of UserManager's user.
     */
    private boolean useLocalUser = true;

    public RedPacketDialog setListener(CloseListener listener) {
        this.listener = listener;
        return this;
    }

    public RedPacketDialog(Context context, boolean useLocalUser) {
        super(context);
        this.useLocalUser = useLocalUser;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.cwsdk_dialog_red_packet);
        // Back presses and touches outside the dialog do not dismiss it, so only the close and
        // wallet buttons end it.
        setCancelable(false);
        findViewById(R.id.cwsdk_close).setOnClickListener(this);
        findViewById(R.id.cw_rl_confirm).setOnClickListener(this);
        findViewById(R.id.cw_tv_to_wallet).setOnClickListener(this);
        containerLayout = findViewById(R.id.cwsdk_ll_container);
        rotateImage = findViewById(R.id.cwsdk_rotate);
        sumMoneyText = findViewById(R.id.cw_tv_sum_money);
        redPacketSumText = findViewById(R.id.cw_tv_redpacket_sum);

        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            this.getWindow().setAttributes(lp);
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // The entrance animation starts before the data loads. Both are set up during
        // construction.
        playEntranceAnimation();
        loadUserData();
    }

    private void loadUserData() {
        // Resets the placeholders first, so a missing user or a failed fetch leaves "0.00" and "0"
        // on screen.
        sumMoneyText.setText("0.00");
        redPacketSumText.setText("0");
        if (AppConfig.userData != null) {
            // Fills the shared userData with UserManager's user when the user is missing or has no
            // uid, which changes global state for other readers.
            if (AppConfig.userData.getUser() == null || TextUtils.isEmpty(AppConfig.userData.getUser().getUid())) {
                AppConfig.userData.setUser(UserManager.getInstance().getUser());
            }
            if (useLocalUser) {
                sumMoneyText.setText("" + NumberFormatUtil.roundFloat(GoldStore.getRedPacket()));
            } else {
                // The server-side balance is shown only once a user with a uid is present.
                if (AppConfig.userData.getUser() != null && !TextUtils.isEmpty(AppConfig.userData.getUser().getUid())) {
                    sumMoneyText.setText("" + NumberFormatUtil.roundFloat(UserManager.getInstance().getUser().getRedpacket()));
                }
            }
            if (AppConfig.userData.getData() != null) {
                // The int cast drops any fractional part of the limit.
                redPacketSumText.setText("" + (int) AppConfig.userData.getData().getRedpacketLimit());
            }

        } else {
            // With no cached data, the user info is fetched and this method runs again on success
            // to read it. A failure is only logged, so the zeros stay.
            ApiManager.getUserInfo(getContext(), new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    loadUserData();
                }

                @Override
                public void onFail(String err) {
                    DebugLog.logDebug("DialogRedPacket setUserData " + err);
                }
            });
        }
    }

    public static abstract class CloseListener {
        public void onClose() {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cwsdk_close) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        } else if (v.getId() == R.id.cw_rl_confirm) {
            if (AppConfig.userData != null) {
                // Withdrawing needs a user whose redpacket is at least 100. For example, 99.5
                // raises the toast and reloads the displayed numbers.
                if (AppConfig.userData.getUser() == null ||
                        !(AppConfig.userData.getUser().getRedpacket() >= 100)) {
                    ToastUtils.showShort("未达到可提现金额");
                    loadUserData();
                }
            } else {
                // Without cached data, the tap only reloads, which starts the fetch path.
                loadUserData();
            }
        } else if (v.getId() == R.id.cw_tv_to_wallet) {
            // Opens the purse screen, then closes this dialog.
            CWJSDK.showPurse(getContext(), -1);
            dismiss();
        }
    }

    private void playEntranceAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Scales both axes from 0 to 1 over 800 ms. The rotation starts only when this ends, so
        // rotateAnimator stays null until then.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(containerLayout, "scaleX", 0, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(containerLayout, "scaleY", 0, 1);
        animatorSet.setDuration(800);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RedPacketDialog.this.startRotation();
            }
        });
        animatorSet.start();
    }

    private void startRotation() {
        // One full turn every 5 s at constant speed, repeating without end.
        rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation",
                0, 360);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the rotation once it exists and is not running, for example after onStop
        // cancelled it. On the first show the rotation is still null, so the entrance animation
        // starts it instead.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the endless rotation while the dialog is not visible, and onStart
        // starts it again.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
