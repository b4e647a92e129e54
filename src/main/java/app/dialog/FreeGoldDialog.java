/*
 * Shows a non-cancelable dialog that offers free currency in exchange for watching a rewarded
 * video. The constructor inflates the layout and binds the views. show() starts the tip slide-in
 * and the icon rotation, then fills in the reward, balance and free-count text through refreshData
 * once user data and a uid exist, fetching or registering first when they do not. The get button
 * plays a rewarded video through JAPI, and the callback's onReward gets freeGoldReward only when
 * the video completed before it closed. onStop cancels the rotation animator so a later show() can
 * start it fresh.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.NumberFormatUtil;
import com.cw.sdklibrary.util.ToastUtils;
import com.dalvaro.JAPI;
import com.valdavo.listener.AdvertListener;
import com.google.gson.Gson;

/**
 * Acts as its own click listener for the close and get buttons, branching on the clicked view id
 * in onClick.
 */
public class FreeGoldDialog extends Dialog implements View.OnClickListener {

    /**
     * Needs an Activity because showTips posts to its UI thread and the reward video is shown from
     * it. Views are bound here, so setListener can be chained before show().
     */
    public FreeGoldDialog(Activity context) {
        super(context);
        this.activity = context;
        initViews();
    }

    ImageView goldIcon;
    ImageView rotateIcon;
    TextView freeCountText;
    TextView goldNumberText;
    LinearLayout animatorLayout;
    TextView tipsText;
    TextView mineGoldNumberText;
    TextView mineMoneyText;

    private Activity activity;
    /**
     * Stays 50 until refreshData copies the server value; onReward reports whatever is held when
     * the video closes, so a video closed before a refresh pays the default.
     */
    private int freeGoldReward = 50;
    private FreeGoldCallback listener;

    /**
     * Returns this for chaining, e.g. new FreeGoldDialog(activity).setListener(cb).show().
     */
    public FreeGoldDialog setListener(FreeGoldCallback listener) {
        this.listener = listener;
        return this;
    }

    private void initViews() {
        setContentView(R.layout.cwsdk_dialog_diamond);
        // With cancel disabled, back presses and outside touches do nothing, so the close button
        // is the only way out and it always reports onClose.
        setCancelable(false);

        findViewById(R.id.cwsdk_close).setOnClickListener(this);
        findViewById(R.id.cw_get_button).setOnClickListener(this);
        freeCountText = findViewById(R.id.cwsdk_number);
        goldNumberText = findViewById(R.id.cwsdk_get_gold_number);

        animatorLayout = findViewById(R.id.cw_ll_animator);
        tipsText = findViewById(R.id.cw_tv_tips_text);
        goldIcon = findViewById(R.id.cwsdk_icon_gold);
        rotateIcon = findViewById(R.id.cwsdk_iv_rotate);
        mineGoldNumberText = findViewById(R.id.cwsdk_mine_gole_number);
        mineMoneyText = findViewById(R.id.cwsdk_mine_gole_money);

        Glide.with(goldIcon).load(AppConfig.getCurrencyIconRes()).into(goldIcon);

        // The transparent background and zero decor padding leave only the layout's own artwork
        // visible across the full width.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            getWindow().setAttributes(attributes);
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Needs AppConfig.userData and the current user to be loaded; show() calls it only once both
     * are known or have just been fetched.
     */
    private void refreshData() {
        freeGoldReward = AppConfig.userData.getData().getFreeGoldReward();
        DebugLog.logDebug("userData" + new Gson().toJson(AppConfig.userData));
        DebugLog.logDebug("getFreeGoldReword-> " + AppConfig.userData.getData().getFreeGoldReward());
        goldNumberText.setText("" + AppConfig.userData.getData().getFreeGoldReward());

        User user = UserManager.getInstance().getUser();
        mineGoldNumberText.setText("" + user.getGold());
        // Float division avoids integer truncation, e.g. 1500 gold at an exchangeGold of 10000
        // gives 0.15 before rounding instead of 0.
        mineMoneyText.setText("≈" + NumberFormatUtil.roundFloat(user.getGold() / 1.0f / AppConfig.userData.getData().getExchangeGold()) + "元");
        // The free-count line is written only for a user with a uid; otherwise it keeps the
        // layout's text.
        if (user.getUid() != null) {
            freeCountText.setText("免费次数:" + user.getFreeGoldCount() + "/" + AppConfig.userData.getData().getFreeGoldLimit());
        }
    }


    @Override
    public void show() {
        // The dialog is shown before the data is loaded, so the tip and rotation start at once
        // while the text fills in later.
        super.show();
        showTips("您的" + AppConfig.getCurrencyName() + "不足");
        startRotation();
        // Three paths: no user data means fetch the user info and then refresh; data but an empty
        // uid means register and then refresh; otherwise refresh at once. A failure only logs or
        // toasts, leaving the texts as they were.
        if (AppConfig.userData == null) {
            //如果userData 还没获取成功
            ApiManager.getUserInfo(getContext(), new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(final User user) {
                    refreshData();
                }

                @Override
                public void onFail(String errMsg) {
                    DebugLog.logDebug("DialogGold setUserData " + errMsg);
                }
            });
        } else if (TextUtils.isEmpty(UserManager.getInstance().getUser().getUid())) {
            // Created on first need and kept, so later shows reuse one instance.
            if (userHelper == null) {
                userHelper = new ApiManager();
            }
            userHelper.register(new CWJSDK.RegisterListener() {
                @Override
                public void onRegisterSuccess(User user) {
                    refreshData();
                }

                @Override
                public void onRegisterFail(String errMsg) {
                    ToastUtils.showShort(errMsg);
                }
            });
        } else {
            refreshData();
        }
    }

    /**
     * Posted to the activity's UI thread because the ad error callback also calls it. Without an
     * activity the tip is silently skipped.
     */
    private void showTips(final String tips) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatorLayout.setVisibility(View.VISIBLE);
                tipsText.setText(tips);
                //滑动动画
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.0f);
                // The tip rises from 80% of its own height below into place over 1 s, overshooting
                // slightly; fillAfter keeps it at the final position.
                translateAnimation.setInterpolator(new OvershootInterpolator());
                translateAnimation.setDuration(1000);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the slide ends, waits 2 s (the ticks do nothing) and then fades the
                        // tip out.
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                hideTips();
                            }
                        }.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                animatorLayout.startAnimation(translateAnimation);

            }
        });
    }

    /**
     * Fades the tip out over 1.5 s and then sets it GONE so it stops taking space; showTips makes
     * it visible again.
     */
    private void hideTips() {
        //透明动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        LinearInterpolator animationInter = new LinearInterpolator();
        alphaAnimation.setDuration(1500);
        alphaAnimation.setInterpolator(animationInter);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animatorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animatorLayout.startAnimation(alphaAnimation);
    }

    /**
     * One full turn every 4 s, forever. The linear interpolator keeps the speed even across the
     * 360°→0° wrap. Each show() starts it again, and it is cancelled when the dialog stops.
     */
    private void startRotation() {
        // Cancelling the old animator first keeps repeated show() calls from stacking two
        // rotations on the same icon.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(rotateIcon, "rotation", 0.0f, 360.0f);
        rotationAnimator = anim;
        anim.setDuration(4000);                         // 设置动画时间
        anim.setRepeatCount(ValueAnimator.INFINITE);    // 动画无限循环
        anim.setInterpolator(new LinearInterpolator());
        anim.start();                                   // 启动动画
    }

    private ApiManager userHelper;

    private ObjectAnimator rotationAnimator;

    @Override
    protected void onStop() {
        // Clearing the field lets the next startRotation skip the cancel step.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // The close button notifies onClose before dismissing, so the caller hears of it even
        // though the dialog cannot be cancelled.
        if (v.getId() == R.id.cwsdk_close) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();

        } else if (v.getId() == R.id.cw_get_button) {
            // Each click creates a new listener with its own completed flag, so one video's
            // completion never carries over to the next.
            JAPI.showRewardVideo(activity, new AdvertListener() {
                private boolean completed;

                @Override
                public void onShow() {

                }

                @Override
                public void onVideoComplete() {
                    completed = true;
                }

                /**
                 * 视频关闭
                 */
                @Override
                public void onClosed() {
                    // The reward is reported when the video closes, and only if onVideoComplete
                    // was received before.
                    if (completed && listener != null) {
                        listener.onReward(freeGoldReward);
                    }
                    dismiss();
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onError(String msg) {
                    // On an ad error the dialog stays open, shows the message as a tip, and
                    // reports onClose to the caller.
                    showTips(msg);
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }

    }


    /**
     * Abstract with empty default methods, so a caller overrides only the events it needs.
     */
    abstract public static class FreeGoldCallback {
        public FreeGoldCallback() {
        }

        public void onReward(int gold) {
        }

        public void onClose() {
        }
    }

}
