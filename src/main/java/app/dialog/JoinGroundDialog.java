/*
 * Shows a bottom-anchored dialog for joining a draw. After construction, callers chain setters
 * that fill in the texts and store the gold, spend and coupon counts. The join button checks those
 * counts and the login state before it calls ConfirmListener and dismisses. The help button fades
 * a recommend panel in, holds it, then fades it out. Tapping that panel opens a ShareDialog that
 * shares the current user's invite code to the chosen channel. A pulsing scale animation runs on
 * the coupon text from construction onward.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.util.ActivityHolder;
import com.cw.sdklibrary.util.AdViewUtils;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.ShareUtils;
import com.cw.sdklibrary.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class JoinGroundDialog extends Dialog implements View.OnClickListener {

    ImageView iconImage;
    LinearLayout recommendLayout;
    TextView groundNumberText, goldSpendText, goldNumberText, couponNumberText, describeText, couponText, nameText;

    private ConfirmListener listener;
    /**
     * Stored only by the setters and zero until set. They are read only by the join check in
     * onClick.
     */
    private int goldCount, spendCount, couponCount;
    private ShareDialog shareDialog;
    /**
     * Holds the pause between the panel's fade-in and fade-out. It is kept in a field so that
     * another help tap can cancel a pending fade-out.
     */
    private CountDownTimer countDownTimer;

    /**
     * Channel for the next share. It starts as WEIXIN, is overwritten by the share choice, and
     * keeps its value across shares.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;

    private void initViews() {
        recommendLayout = findViewById(R.id.cwsdk_ll_recommend);
        groundNumberText = findViewById(R.id.cwsdk_tv_ground_number);
        goldSpendText = findViewById(R.id.cwsdk_tv_gold_spend);
        goldNumberText = findViewById(R.id.cwsdk_tv_gold_number);
        couponNumberText = findViewById(R.id.cwsdk_tv_quan_number);
        describeText = findViewById(R.id.cwsdk_tv_describe);
        couponText = findViewById(R.id.cwsdk_tv_coupon);
        iconImage = findViewById(R.id.cwsdk_iv_icon);
        nameText = findViewById(R.id.cwsdk_tv_name1);
        // The label is built from the configured currency name rather than fixed text.
        nameText.setText("我的"+AppConfig.getCurrencyName()+"：");

        findViewById(R.id.cw_tv_join).setOnClickListener(this);
        findViewById(R.id.cw_iv_help).setOnClickListener(this);
        findViewById(R.id.cwsdk_tv_coupon).setOnClickListener(this);
        findViewById(R.id.cwsdk_ll_recommend).setOnClickListener(this);
    }

    public JoinGroundDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public JoinGroundDialog(Context context) {
        super(context);
        // setupWindow inflates the layout and binds every view, so the setters can be called right
        // after the constructor.
        setupWindow();
    }

    public JoinGroundDialog setGroundNumber(int number) {
        // Appends a fixed suffix to the number. The value itself is not stored.
        groundNumberText.setText(number + "人次夺宝");
        return this;
    }

    public JoinGroundDialog setGoldNumber(int goldCount) {
        // The amount is both displayed and kept for the join check.
        goldNumberText.setText(goldCount + "");
        this.goldCount = goldCount;
        return this;
    }

    public JoinGroundDialog setCouponCount(int couponCount) {
        // For example, 2 displays "x2" and shows the coupon text, while 0 displays "x0" and hides
        // it.
        couponNumberText.setText("x" + couponCount);
        couponText.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);
        this.couponCount = couponCount;

        return this;
    }

    public JoinGroundDialog setIcon(int resId) {
        // Only this icon resource is resized to 36dp and given margins. Any other resource keeps
        // the size from the layout.
        if (resId == R.mipmap.cw_icon_zuanshi) {
            AdViewUtils.setSize(iconImage, AdViewUtils.dp2px(getContext(), 36f));
            AdViewUtils.setMargins(iconImage, 24, 0, 24, 24);
        }
        Glide.with(iconImage).load(resId).into(iconImage);

        return this;
    }

    public JoinGroundDialog setGoldSpend(int spendCount) {
        // The spend is shown as cost per coupon and also kept for the join check.
        goldSpendText.setText(spendCount + AppConfig.getCurrencyName()+"/个");
        this.spendCount = spendCount;
        String describe = "*每消耗<font color=\"#E8AB00\">" + spendCount + AppConfig.getCurrencyName()+ "</font>可获得一个" +
                "夺宝券，" + "每次只能获得一个，<br/>如需多个夺宝券，请多次点击夺宝";
        // Html.fromHtml applies the font color to the spend amount and turns br into a line break.
        describeText.setText(Html.fromHtml(describe));

        return this;
    }

    private void setupWindow() {
        // The content view must be set before initViews, because findViewById only finds views
        // after inflation.
        setContentView(R.layout.cwsdk_dialog_join_ground);
        initViews();
        Window window = this.getWindow();
        if (window != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            this.getWindow().setAttributes(lp);
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // couponCount is still 0 at construction, so the coupon text starts hidden until
        // setCouponCount raises it.
        couponText.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);
        startCouponAnimation();
    }

    private void startCouponAnimation() {
        // Scales from 60% to 100% around the view's center over 300 ms, then reverses, and repeats
        // without end, giving a pulse every 600 ms.
        ScaleAnimation anim = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        couponText.startAnimation(anim);
    }

    public static abstract class ConfirmListener {
        public void onConfirm() {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cw_tv_join) {
            // Logged-out users get a toast and the dialog stays open.
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastUtils.showShort("请先登录");
                return;
            }
            // Any coupon allows joining. Without one, joining needs gold of at least the spend,
            // and gold must be nonzero. For example, spend 50 with gold 30 is refused, and spend 0
            // with gold 0 is refused by the zero check.
            if (couponCount <= 0 && (spendCount > goldCount || goldCount == 0)) {
                ToastUtils.showShort("您的" + AppConfig.getCurrencyName()+"不足 快去做任务赚取" + AppConfig.getCurrencyName()+"吧");
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.cw_iv_help) {
            startRecommendAnimation();
        } else if (id == R.id.cwsdk_tv_coupon) {
            // 点击夺宝券不做处理
        } else if (id == R.id.cwsdk_ll_recommend) {
            // One ShareDialog is reused across taps, but its listener is replaced on every tap.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(getContext());
            }
            shareDialog.setShareListener(new ShareDialog.ShareListener() {
                @Override
                public void onShare(int index) {
                    // Index 0 picks the WeChat moments channel and 1 picks the chat channel. Any
                    // other index keeps the previous channel.
                    switch (index) {
                        case 0:
                            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case 1:
                            share_media = SHARE_MEDIA.WEIXIN;
                            break;
                    }
                try {
                    PackageManager packageManager = CWJSDK.app.getApplicationContext().getPackageManager();
                    String name = String.valueOf(packageManager.getApplicationInfo(CWJSDK.app.getApplicationContext()
                            .getPackageName(), 0).loadLabel(packageManager));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    DebugLog.logDebug("appName error-> "+e.getMessage());
                }

                    // The shared payload is the current user's invite code.
                    String code = UserManager.getInstance().getUser().getInviteCode();
                    // The callback only passes the result on to the base class. The share starts
                    // from whichever activity ActivityHolder reports as current.
                    ShareUtils.getInstance().setCallback2(new ShareUtils.ShareCallback() {
                        @Override
                        public void onResult2(SHARE_MEDIA type) {
                            super.onResult2(type);
                        }
                    }).share2(ActivityHolder.getCurrentActivity(), code, share_media);
                }
            }).show();
        }
    }

    /**
     * Runs fade-in for 2 s, then waits 3 s on a timer, then fades out for 2 s. Cancelling first
     * stops an earlier tap's pending fade-out from cutting into this run.
     */
    private void startRecommendAnimation() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        recommendLayout.setVisibility(View.VISIBLE);
        AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        animation1.setDuration(2000);
        final AlphaAnimation animation2 = new AlphaAnimation(1f, 0f);
        animation2.setDuration(2000);

        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the panel's space in the layout, so the dialog does not jump
                // when it hides.
                recommendLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only onFinish matters. The one-second ticks are ignored, so this is simply a 3 s
                // delay before the fade-out.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        recommendLayout.startAnimation(animation2);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        recommendLayout.startAnimation(animation1);
    }
}
