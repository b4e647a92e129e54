/*
 * Shows a non-cancelable dialog that offers currency for watching a reward video. show() starts
 * the slide-in tip and the endless icon spin, then makes sure user data exists before
 * updateGoldInfo fills in the amount and the free count. If there is no data it fetches it first;
 * if there is no uid it registers first. Pressing the get button plays a reward video. When the
 * video has completed, closing it pays goldReward through RewardListener and dismisses the dialog.
 * goldReward, the animator and the listener are shared between these callbacks, and onStop cancels
 * the spin.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.cw.sdklibrary.util.ToastUtils;
import com.dalvaro.JAPI;
import com.valdavo.listener.AdvertListener;
import com.google.gson.Gson;

public class GoldDialog extends Dialog implements View.OnClickListener {
    /**
     * The views below are looked up once in initView from cwsdk_dialog_gold, which runs in the
     * constructor before any of them is used.
     */
    ImageView rotateIcon;
    TextView goldNumberText;
    TextView freeCountText;
    ImageView goldIcon;
    TextView tipsText;
    LinearLayout animLayout;
    private Activity activity;
    /**
     * Amount passed to RewardListener.onReward. It stays 50 unless updateGoldInfo has run by the
     * time the ad closes.
     */
    private int goldReward = 50;
    private GoldDialog.RewardListener listener;
    //用户未注册时调用注册接口
    private ApiManager registerManager;
    /**
     * The running spin of rotateIcon, kept so a later show or onStop can cancel it.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Returns this so calls can chain, e.g. new GoldDialog(a).setListener(l).show().
     */
    public GoldDialog setListener(final GoldDialog.RewardListener listener) {
        this.listener = listener;
        return this;
    }

    public GoldDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        setContentView(R.layout.cwsdk_dialog_gold);
        // Not cancelable, so the back key does not close it; only the close button or a closed ad
        // dismisses it.
        this.setCancelable(false);

        findViewById(R.id.cwsdk_close).setOnClickListener(this);
        findViewById(R.id.cw_get_button).setOnClickListener(this);
        freeCountText = findViewById(R.id.cwsdk_number);
        goldNumberText = findViewById(R.id.cwsdk_get_gold_number);
        animLayout = findViewById(R.id.cw_ll_animator);
        tipsText = findViewById(R.id.cw_tv_tips_text);
        goldIcon = findViewById(R.id.cwsdk_icon_gold);
        rotateIcon = findViewById(R.id.cwsdk_iv_rotate);

        // The currency icon comes from AppConfig and is loaded through Glide, bound to goldIcon.
        Glide.with(goldIcon).load(AppConfig.getCurrencyIconRes()).into(goldIcon);
        if (getWindow() != null) {
            //设置背景全透明
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clears the decor view's default padding so the content is not inset inside the
            // transparent window.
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
    }

    /**
     * Copies the reward from AppConfig.userData into goldReward and the amount text, then shows
     * the free count as 免费次数:count/limit, e.g. count 2 and limit 5 give 免费次数:2/5. It reads
     * AppConfig.userData.getData() directly, so it depends on that data being loaded.
     */
    private void updateGoldInfo() {
        goldReward = AppConfig.userData.getData().getFreeGoldReward();
        DebugLog.logDebug("userData" + new Gson().toJson(AppConfig.userData));
        DebugLog.logDebug("getFreeGoldReword-> " + AppConfig.userData.getData().getFreeGoldReward());
        goldNumberText.setText("" + AppConfig.userData.getData().getFreeGoldReward());
        //额外添加免费次数
        User user = UserManager.getInstance().getUser();
        // The free-count line is set only when the user has a uid; otherwise it keeps whatever
        // text the layout had.
        if (user.getUid() != null) {
            freeCountText.setText("免费次数:" + user.getFreeGoldCount() + "/" + AppConfig.userData.getData().getFreeGoldLimit());
        }
    }

    @Override
    public void show() {
        // super.show() runs first so the window and views are attached before the tip animation
        // and the spin start.
        super.show();
        showTip("您的" + AppConfig.getCurrencyName() + "不足");
        startRotation();
        //检查数据
        if (AppConfig.userData == null) {
            // With no user data loaded yet, the data is fetched and filled in on success; a
            // failure is only logged, so goldReward stays at its default.
            ApiManager.getUserInfo(getContext(), new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    updateGoldInfo();
                }

                @Override
                public void onFail(String msg) {
                    DebugLog.logDebug("DialogGold setUserData " + msg);
                }
            });
        } else if (TextUtils.isEmpty(UserManager.getInstance().getUser().getUid())) {
            // Data exists but the user has no uid: the user is registered first, reusing one
            // ApiManager across shows, and the info is filled in only on success. A failure just
            // toasts the message.
            if (registerManager == null) {
                registerManager = new ApiManager();
            }
            registerManager.register(new CWJSDK.RegisterListener() {
                @Override
                public void onRegisterSuccess(User user) {
                    updateGoldInfo();
                }

                @Override
                public void onRegisterFail(String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            updateGoldInfo();
        }
    }

    /**
     * Slides animLayout up from 0.8 of its own height into place over 1000 ms with overshoot and
     * holds it for 2000 ms. fadeOutTip then fades it over 1500 ms and hides it, about 4.5 s in
     * all. The work is posted to the activity's UI thread; with no activity, no tip is shown.
     */
    private void showTip(final String tip) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animLayout.setVisibility(View.VISIBLE);
                tipsText.setText(tip);
                TranslateAnimation mHiddenAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF,
                        0);

                mHiddenAction.setInterpolator(new OvershootInterpolator());//这里是补间器，OvershootInterpolator()为加强效果器

                mHiddenAction.setDuration(1000);//设置时间
                // Keeps the view at its end position after the slide instead of snapping back to
                // the 0.8 offset.
                mHiddenAction.setFillAfter(true);

                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Only onFinish matters here; the 1000 ms ticks do nothing.
                        CountDownTimer timer = new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                //显示2s后 渐变消失
                                fadeOutTip();
                            }
                        };
                        timer.start();

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });
                animLayout.startAnimation(mHiddenAction);
            }
        });
    }

    private void fadeOutTip() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0);
        LinearInterpolator lin = new LinearInterpolator();
        alphaAnimation.setDuration(1500);
        alphaAnimation.setInterpolator(lin);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE after the fade so the hidden tip takes no layout space; the next showTip
                // makes it VISIBLE again.
                animLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animLayout.startAnimation(alphaAnimation);
    }

    private void startRotation() {
        // One turn every 4000 ms, repeating without end (-1 is infinite). Each show replaces the
        // previous animator, and onStop cancels it.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rotateIcon, "rotation", 0f, 360f);
        rotateAnimator = scaleY;
        scaleY.setDuration(4000);
        scaleY.setRepeatCount(-1);
        scaleY.setInterpolator(new LinearInterpolator());
        scaleY.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the endless spin when the dialog stops; null then marks that nothing is left to
        // cancel.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    @Override
    public void onClick(View v) {
        // Close notifies onClose before dismissing.
        if (v.getId() == R.id.cwsdk_close) {
            if (listener != null) {
                listener.onClose();
            }
            this.dismiss();
        } else if (v.getId() == R.id.cw_get_button) {
            //发起广告请求
            JAPI.showRewardVideo(activity, new AdvertListener() {
                // A fresh listener is made per click, so completed starts false for each ad and is
                // set only by onVideoComplete.
                private boolean completed;

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                // The reward is paid here on close, using goldReward as it stands at that moment,
                // and only if onVideoComplete was received before.
                @Override
                public void onClosed() {
                    if (completed && listener != null) {
                        listener.onReward(goldReward);
                    }
                    dismiss();
                }

                @Override
                public void onError(String s) {
                    // On an ad error the reason is shown as a tip and onClose fires, but the
                    // dialog stays open for another try.
                    showTip(s);
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    completed = true;
                }
            });

        }
    }

    /**
     * Abstract with empty defaults, so callers override only onReward or onClose.
     */
    public abstract static class RewardListener {
        public void onReward(int gold) {

        }

        public void onClose() {

        }
    }
}
