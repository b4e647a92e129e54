/*
 * Shows the non-cancelable dialog that follows a gold award. It displays the amount and
 * multiplier, loads a native ad beneath them, and locks the continue button behind a 3–4 s
 * countdown. initDialog binds the views and then starts the ad load, the pulsing multiplier, the
 * countdown, the layout listener and the looping ad background animation. Continue opens a
 * RollingGoldDialog with the balance before the award and the amount added, reports onContinue and
 * dismisses. The doubling area, when visible, plays a rewarded video and reports onDoubled only
 * after the video completes.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.AdViewUtils;
import com.cw.sdklibrary.util.DebugLog;
import com.dalvaro.JAPI;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;

import java.util.Random;

/**
 * Setters return this so a caller can configure the dialog in one chain after the constructor has
 * bound the views.
 */
public class GetGoldCoinDialog extends Dialog implements View.OnClickListener {

    /**
     * Everything is built and started in the constructor, so the ad load and the countdown begin
     * before show() is called.
     */
    public GetGoldCoinDialog(Activity context) {
        super(context);
        activity = context;
        initDialog();
    }

    ImageView goldIcon;
    TextView numberText;
    TextView rewardNumberText;
    RelativeLayout doublingContainer;
    TextView doublingText;
    TextView continueText;

    FrameLayout videoContainer;
    LinearLayout adContainer;
    LinearLayout csjLogoLayout;
    ImageView csjPicImage;
    TextView adTitleText;
    TextView adDescText;
    TextView adNameText;
    ImageView topImage;
    ImageView adImage1;
    ImageView adImage2;
    ImageView adImage3;
    TextView adOptionText;
    View adBackground;

    LinearLayout likeLayout;
    RelativeLayout adLayout;


    private Activity activity;

    /**
     * Created on the first continue and reused afterwards.
     */
    private RollingGoldDialog giftDialog;
    private GoldCoinCallback listener;

    /**
     * The amount just awarded; 0 until setGold is called, which is what initDialog first displays.
     */
    private int gold;
    private int rewardMultiple = 1;
    /**
     * -1 marks an unknown balance, in which case continue derives it from the user's current gold.
     */
    private int balance = -1;
    private CountDownTimer countDownTimer;

    private boolean doubleEnabled = true;
    private String closeText = "点击关闭";
    /**
     * The last height applied to adBackground in pixels, i.e. the ad container height plus 19 dp;
     * the layout listeners compare against it to avoid redundant resizes.
     */
    private int adHeight = 0;


    /**
     * All lookups must run after setContentView in initDialog, or findViewById returns null and
     * the listeners below fail.
     */
    private void bindViews() {
        //金币图标和数量
        goldIcon = findViewById(R.id.cwsdk_icon_gold);
        numberText = findViewById(R.id.cwsdk_tv_number);

        //奖励倍数
        rewardNumberText = findViewById(R.id.cwsdk_tv_reward_number);

        //看视频双倍奖励
        doublingContainer = findViewById(R.id.cwsdk_rl_doubling_container);
        doublingText = findViewById(R.id.cwsdk_tv_doubling);

        //继续
        continueText = findViewById(R.id.cwsdk_tv_continue);

        //广告
        adDescText = findViewById(R.id.cwsdk_tv_ad_desc);
        adImage1 = findViewById(R.id.cwsdk_iv_ad_1);
        adImage2 = findViewById(R.id.cwsdk_iv_ad_2);
        adImage3 = findViewById(R.id.cwsdk_iv_ad_3);
        videoContainer = findViewById(R.id.cwsdk_fl_ad_video_container);
        adTitleText = findViewById(R.id.cwsdk_tv_ad_title);
        adOptionText = findViewById(R.id.cwsdk_tv_ad_option);
        adContainer = findViewById(R.id.cwsdk_ll_ad_container);
        csjLogoLayout = findViewById(R.id.cwsdk_ll_csj_logo);
        csjPicImage = findViewById(R.id.cwsdk_iv_csj_pic);
        adNameText = findViewById(R.id.cwsdk_tv_ad_name);
        topImage = findViewById(R.id.cwsdk_iv_top_img);
        adBackground = findViewById(R.id.cwsdk_v_ad_bg);


        likeLayout = findViewById(R.id.cwsdk_ll_u_like);
        adLayout = findViewById(R.id.cwsdk_rl_ad);

        doublingContainer.setOnClickListener(this);
        continueText.setOnClickListener(this);
    }

    public GetGoldCoinDialog setListener(GoldCoinCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Updates the label at once and also feeds the continue step: the RollingGoldDialog amount
     * and, when balance is -1, the subtraction that gives the earlier total.
     */
    public GetGoldCoinDialog setGold(int gold) {
        this.gold = gold;
        numberText.setText(gold + "");
        return this;
    }

    /**
     * Besides showing the multiplier, hides the doubling area.
     */
    public GetGoldCoinDialog setRewardMultiple(int rewardMultiple) {
        this.rewardMultiple = rewardMultiple;
        rewardNumberText.setText("×" + rewardMultiple);
        doublingContainer.setVisibility(View.GONE);
        return this;
    }

    /**
     * The diamond resource is first resized to 30 dp with the given margins before loading; any
     * other resource keeps the layout's size.
     */
    public GetGoldCoinDialog setIconRes(int res) {

        if (res == R.mipmap.cw_icon_zuanshi) {
            AdViewUtils.setSize(goldIcon, AdViewUtils.dp2px(getContext(), 30));
            AdViewUtils.setMargins(goldIcon, 0, 36, 16, 36);
        }
        Glide.with(goldIcon).load(res).into(goldIcon);
        return this;
    }


    /**
     * Pulses the multiplier between 60% and 100% around its centre, 300 ms each way, reversing
     * forever.
     */
    private void startScaleAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1f, 0.6f,
                1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        rewardNumberText.startAnimation(scaleAnimation);
    }

    private void initDialog() {
        setContentView(R.layout.cwsdk_dialog_get_gold_coin);
        setCancelable(false);
        bindViews();


        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            getWindow().setAttributes(attributes);
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The ad area starts hidden and only appears when onReady fires.
        loadNativeAd();

        // These show the defaults (0 and ×1) until the setters overwrite them after construction.
        numberText.setText(gold + "");
        rewardNumberText.setText("×" + rewardMultiple);
        doublingContainer.setVisibility(View.GONE);
        startScaleAnimation();
        startCountDown();
        setupLayoutListener();
        startAdAnimation();
    }

    /**
     * When the ad layout is re-laid out, the background is resized to the container height plus 19
     * dp. Example at a density of 3: 19 dp is 57 px, so a 600 px container gives adHeight 657. The
     * inequality check skips setHeight when nothing changed, so the resize does not trigger
     * endless layout passes.
     */
    private void setupLayoutListener() {
        adLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (adHeight != AdViewUtils.dp2px(activity, 19) + bottom - top) {
                    adHeight = adContainer.getHeight() + AdViewUtils.dp2px(activity, 19);
                    AdViewUtils.setHeight(adBackground, adHeight);
                    DebugLog.logDebug("DialogGetGoldCoinHelp onLayoutChange: ");
                }
            }
        });
    }

    /**
     * nextInt(5) gives 0 to 4 and max with 3 turns 0–3 into 3, so the delay is 3 s four times in
     * five and 4 s otherwise.
     */
    public void startCountDown() {
        //3-4s的倒计时
        int delay = new Random().nextInt(5);
        delay = Math.max(delay, 3);
        // Continue stays disabled until the countdown ends, so the ad is on screen for at least
        // the delay.
        continueText.setEnabled(false);

        countDownTimer = new CountDownTimer(delay * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so the label shows whole seconds rounded down.
                continueText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                continueText.setEnabled(true);
                continueText.setText(closeText);
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }


    private void loadNativeAd() {
        adLayout.setVisibility(View.GONE);
        likeLayout.setVisibility(View.INVISIBLE);

        JAPI.loadNativeAd(activity, new NAdLoadListener() {
            @Override
            public void onReady(Object obj) {

                showAd((NativeInfo) obj);

            }

            // View setup is wrapped so that a missing view or bad ad data is only printed;
            // showNativeAd below still runs because it sits outside the try.
            public void showAd(NativeInfo nativeEntity) {
                try {

                    adContainer.setVisibility(View.VISIBLE);
                    adBackground.setVisibility(View.VISIBLE);
                    likeLayout.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                    startAdAnimation();

                    adTitleText.setText(nativeEntity.getTitle());
                    adDescText.setText(nativeEntity.getDesc());
                    // Video ads need the video container; image ads hide it and load their first
                    // image instead.
                    videoContainer.setVisibility(nativeEntity.getIsVideo() ? View.VISIBLE : View.GONE);

                    // XD ads show the logo row with the name text, GDT ads show it with the
                    // picture, and any other type hides the row.
                    if (nativeEntity.getAdType() == SdkTypeEnum.XD) {
                        csjLogoLayout.setVisibility(View.VISIBLE);
                        csjPicImage.setVisibility(View.GONE);
                        adNameText.setVisibility(View.VISIBLE);
                    } else if (nativeEntity.getAdType() == SdkTypeEnum.GDT) {
                        csjLogoLayout.setVisibility(View.VISIBLE);
                        csjPicImage.setVisibility(View.VISIBLE);
                        adNameText.setVisibility(View.GONE);
                    } else {
                        csjLogoLayout.setVisibility(View.GONE);
                    }

                    if (!nativeEntity.getIsVideo()) {
                        // An empty image list leaves the image view untouched rather than failing
                        // on get(0).
                        if (!nativeEntity.getImgList().isEmpty()) {
                            Glide.with(adImage1).load(nativeEntity.getImgList().get(0)).into(adImage1);
                        }
                    } else {
                        //视频的广告 设置动态布局
                        int height = AdViewUtils.dp2px(activity, 210);
                        AdViewUtils.setHeight(adContainer, height);
                        adHeight = height + AdViewUtils.dp2px(activity, 19);
                        AdViewUtils.setHeight(adBackground, adHeight);
                    }

                    // Same resize rule as setupLayoutListener, but driven by the container's own
                    // bounds so image ads that load later still resize the background.
                    adContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (adHeight != AdViewUtils.dp2px(activity, 19) + bottom - top) {
                                adHeight = adContainer.getHeight() + AdViewUtils.dp2px(activity, 19);
                                AdViewUtils.setHeight(adBackground, adHeight);
                                DebugLog.logDebug("DialogGetGoldCoinHelp onLayoutChange: ");
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                JAPI.showNativeAd(activity, nativeEntity, adContainer, new NAdShowListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClick() {
                        
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onError(String msg) {
                        DebugLog.logDebug("DialogGetGoldCoin loadNativeAd onError " + msg);
                        if (adContainer != null) {
                            // Posted to the container so the hide runs on its UI thread; GONE
                            // removes the ad space while INVISIBLE on the background keeps its
                            // place.
                            adContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    adContainer.setVisibility(View.GONE);
                                    adBackground.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                        //隐藏广告区域
                    }

                    @Override
                    public void onClosed() {
                        // Closing the native ad also dismisses the whole dialog.
                        dismiss();
                    }
                });

            }

            @Override
            public void onError(String msg) {
                DebugLog.logDebug("DialogGetGoldCoin loadNativeAd onError " + msg);

                if (adContainer != null) {
                    adContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            adContainer.setVisibility(View.GONE);
                            adBackground.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                //隐藏广告区域
            }

        });
    }

    /**
     * Loops forever: a 300 ms horizontal stretch from 60% to 120%, pivoted at 60% of the width and
     * at the bottom, then a 300 ms fade to transparent whose end starts the cycle again, 600 ms
     * per round.
     */
    private void startAdAnimation() {
        ScaleAnimation adScaleAnimationShow = new ScaleAnimation(0.6f, 1.2f, 1f,
                1f, Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 1f);

        AlphaAnimation adAlphaAnimationShow = new AlphaAnimation(1f, 0);

        LinearInterpolator animationInter = new LinearInterpolator();
        adScaleAnimationShow.setInterpolator(animationInter);
        adScaleAnimationShow.setDuration(300);

        adAlphaAnimationShow.setInterpolator(animationInter);
        adAlphaAnimationShow.setDuration(300);

        adAlphaAnimationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAdAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        adScaleAnimationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adBackground.startAnimation(adAlphaAnimationShow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        adBackground.startAnimation(adScaleAnimationShow);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rewarded video for the doubled reward; completed is per click, so onDoubled fires only
        // if this video reported completion before closing.
        if (id == R.id.cwsdk_rl_doubling_container) {
            JAPI.showRewardVideo(activity, new AdvertListener() {
                private boolean completed;

                @Override
                public void onShow() {

                }

                @Override
                public void onVideoComplete() {
                    completed = true;
                }

                // The doubled reward is reported on close, and only if onVideoComplete was
                // received before.
                @Override
                public void onClosed() {
                    if (completed && listener != null) {
                        listener.onDoubled();
                    }
                    dismiss();

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onError(String msg) {
                    // On an ad error the doubling area is hidden so it cannot be tapped again, and
                    // the dialog stays open.
                    if (doublingContainer != null) {
                        doublingContainer.setVisibility(View.GONE);
                    }
                }
            });


        } else if (id == R.id.cwsdk_tv_continue) {
            // The rolling dialog needs the total before this award. Example: a user now holding
            // 1200 gold after a 200 award gives 1000; a negative result is clamped to 0.
            int totalGold = 0;

            if (balance == -1) {
                User user = UserManager.getInstance().getUser();
                totalGold = user.getGold() - gold;
            } else {
                totalGold = balance;
            }

            if (totalGold < 0) {
                totalGold = 0;
            }

            if (giftDialog == null) {
                giftDialog = new RollingGoldDialog(getContext());
            }

            // The rolling dialog is shown before dismiss, so it takes over the screen as this one
            // closes; onContinue fires in between.
            giftDialog.setValue(totalGold, gold).loadIcon(AppConfig.getCurrencyIconRes());
            giftDialog.show();
            if (listener != null) {
                listener.onContinue();
            }

            dismiss();
        }
    }

    @Override
    public void show() {
        // Restarts the background loop on each show, in case it was stopped while the dialog was
        // hidden.
        startAdAnimation();
        super.show();
    }

    /**
     * Abstract with empty defaults, so a caller overrides only onDoubled or onContinue as needed.
     */
    abstract public static class GoldCoinCallback {
        public GoldCoinCallback() {
        }

        public void onDoubled() {
        }

        public void onContinue() {
        }
    }
}
