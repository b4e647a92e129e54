/*
 * Shows the withdrawal rules text in a centred dialog above a native ad block that appears only
 * once the ad has loaded. Construction sets the rules text, requests the ad through JAPI and
 * watches the ad layout. When the ad loads, its views are filled and it is shown through JAPI, and
 * its background is kept 19 dp taller than the ad container while a looping stretch-then-fade
 * animation plays on it. The dialog is not cancelable, so it closes through the return button or
 * when the shown ad reports it was closed. cachedHeight is shared by both layout listeners and the
 * video branch.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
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
import com.cw.sdklibrary.util.AdViewUtils;
import com.cw.sdklibrary.util.DebugLog;
import com.dalvaro.JAPI;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;

public class WithdrawRuleDialog extends Dialog implements View.OnClickListener {
    TextView descText;
    TextView adDesc;
    ImageView adIcon1;
    ImageView adIcon2;
    ImageView adIcon3;
    FrameLayout videoContainer;
    TextView adTitle;
    TextView adOption;
    LinearLayout adContainer;
    LinearLayout csjLogo;
    ImageView csjPic;
    TextView adName;
    ImageView topImage;
    View adBackground;
    LinearLayout uLikeContainer;
    RelativeLayout adLayout;

    private Activity activity;
    /**
     * The last background height applied, in pixels. Each layout pass compares against it, so the
     * background is resized only when the height changes.
     */
    private int cachedHeight = 0;

    private void bindViews() {
        descText = (TextView) findViewById(R.id.cwsdk_desc);
        adDesc = (TextView) findViewById(R.id.cwsdk_tv_ad_desc);
        adIcon1 = (ImageView) findViewById(R.id.cwsdk_iv_ad_1);
        adIcon2 = (ImageView) findViewById(R.id.cwsdk_iv_ad_2);
        adIcon3 = (ImageView) findViewById(R.id.cwsdk_iv_ad_3);
        videoContainer = (FrameLayout) findViewById(R.id.cwsdk_fl_ad_video_container);
        adTitle = (TextView) findViewById(R.id.cwsdk_tv_ad_title);
        adOption = (TextView) findViewById(R.id.cwsdk_tv_ad_option);
        adContainer = (LinearLayout) findViewById(R.id.cwsdk_ll_ad_container);
        csjLogo = (LinearLayout) findViewById(R.id.cwsdk_ll_csj_logo);
        csjPic = (ImageView) findViewById(R.id.cwsdk_iv_csj_pic);
        adName = (TextView) findViewById(R.id.cwsdk_tv_ad_name);
        topImage = (ImageView) findViewById(R.id.cwsdk_iv_top_img);
        adBackground = findViewById(R.id.cwsdk_v_ad_bg);
        uLikeContainer = (LinearLayout) findViewById(R.id.cwsdk_ll_u_like);
        adLayout = (RelativeLayout) findViewById(R.id.cwsdk_rl_ad);
        findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
    }

    public WithdrawRuleDialog(Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.cwsdk_dialog_withdraw_rule);
        setCancelable(false);
        bindViews();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Without user data, the description keeps the text from the layout.
        if (AppConfig.userData != null && AppConfig.userData.getData() != null) {
            descText.setText(AppConfig.userData.getData().getWithdrawInfo().getWithdrawDesc());
        }
        loadAd();
        setupLayoutListener();
    }

    private void setupLayoutListener() {
        // When adLayout's height plus 19 dp differs from cachedHeight, the background is set to
        // the ad container's height plus 19 dp; a 150 dp container gives a 169 dp background.
        adLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (cachedHeight != bottom - top + AdViewUtils.dp2px(activity, 19)) {
                    int advHeight = adContainer.getHeight();
                    cachedHeight = advHeight + AdViewUtils.dp2px(activity, 19);
                    AdViewUtils.setViewHeight(adBackground, cachedHeight);
                    DebugLog.logDebug("DialogWithdrawRule onLayoutChange: ");
                }
            }
        });
    }

    private void loadAd() {
        // The whole ad block stays hidden, and uLikeContainer stays invisible while keeping its
        // space, until onReady runs.
        adLayout.setVisibility(View.GONE);
        uLikeContainer.setVisibility(View.INVISIBLE);
        JAPI.loadNativeAd(activity, new NAdLoadListener() {
            @Override
            public void onReady(Object obj) {
                // The load listener hands back an Object, which is cast to NativeInfo here.
                NativeInfo info = (NativeInfo) obj;
                // Any exception while filling the views is printed and swallowed, and showNativeAd
                // below still runs.
                try {
                    adContainer.setVisibility(View.VISIBLE);
                    adBackground.setVisibility(View.VISIBLE);
                    uLikeContainer.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                    playAlphaAnimation();
                    adTitle.setText(info.getTitle());
                    adDesc.setText(info.getDesc());
                    // Video ads show the video container; image ads hide it.
                    videoContainer.setVisibility(info.getIsVideo() ? View.VISIBLE : View.GONE);
                    // XD shows the logo row with the name text, GDT shows it with the picture
                    // instead, and any other type hides the row.
                    if (info.getAdType() == SdkTypeEnum.XD) {
                        csjLogo.setVisibility(View.VISIBLE);
                        csjPic.setVisibility(View.GONE);
                        adName.setVisibility(View.VISIBLE);
                    } else if (info.getAdType() == SdkTypeEnum.GDT) {
                        csjLogo.setVisibility(View.VISIBLE);
                        csjPic.setVisibility(View.VISIBLE);
                        adName.setVisibility(View.GONE);
                    } else {
                        csjLogo.setVisibility(View.GONE);
                    }
                    if (!info.getIsVideo()) {
                        // Only the first image is used, and only when the list is not empty;
                        // adIcon2 and adIcon3 are left untouched.
                        if (!info.getImgList().isEmpty()) {
                            Glide.with(adIcon1).load(info.getImgList().get(0)).into(adIcon1);
                        }
                    } else {
                        //固定的尺寸
                        int height = AdViewUtils.dp2px(activity, 210);
                        AdViewUtils.setViewHeight(adContainer, height);
                        cachedHeight = height + AdViewUtils.dp2px(activity, 19);
                        AdViewUtils.setViewHeight(adBackground, cachedHeight);
                    }
                    // Same rule as the adLayout listener, but keyed on the container's own bounds,
                    // so the background follows the container when the ad content changes its
                    // height.
                    adContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                                   int oldTop, int oldRight, int oldBottom) {
                            // 高度变化时同步背景的高度
                            if (cachedHeight != bottom - top + AdViewUtils.dp2px(activity, 19)) {
                                cachedHeight = adContainer.getHeight() + AdViewUtils.dp2px(activity, 19);
                                AdViewUtils.setViewHeight(adBackground, cachedHeight);
                                DebugLog.logDebug("DialogWithdrawRule onLayoutChange: ");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 展示原生广告
                JAPI.showNativeAd(activity, info, adContainer, new NAdShowListener() {
                    @Override
                    public void onError(String s) {
                        DebugLog.logDebug("DialogWithdrawRule loadNativeAd onError " + s);
                        if (adContainer != null) {
                            adContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    //加载失败，隐藏原生模板
                                    adContainer.setVisibility(View.GONE);
                                    adBackground.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    // The ad's own close also closes the dialog.
                    @Override
                    public void onClosed() {
                        //广告消失，关闭弹框
                        dismiss();
                    }

                    @Override
                    public void onClick() {

                    }
                });


            }

            @Override
            public void onError(String s) {
                DebugLog.logDebug("DialogWithdrawRule loadNativeAd onError " + s);
                // A load failure is handled like a show failure. adLayout was already hidden at
                // the start of loadAd, so the block stays out of view.
                if (adContainer != null) {
                    adContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            //加载失败，隐藏原生模板
                            adContainer.setVisibility(View.GONE);
                            adBackground.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });
    }

    private void playAlphaAnimation() {
        // One cycle on adBackground: a 300 ms horizontal stretch from 60% to 120% width, pivoting
        // 60% across at the bottom edge, followed by a 300 ms fade from opaque to clear.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.2f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 1f);
        //透明变化
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        scaleAnimation.setInterpolator(linearInterpolator);
        scaleAnimation.setDuration(300);
        alphaAnimation.setInterpolator(linearInterpolator);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Restarting from the end of the fade makes the 600 ms cycle repeat with no end
            // condition.
            @Override
            public void onAnimationEnd(Animation animation) {
                //无限循环动画
                playAlphaAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade starts only when the stretch ends, so the two never overlap.
                adBackground.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        adBackground.startAnimation(scaleAnimation);
    }

    @Override
    public void show() {
        // Starts the cycle before showing; onReady starts it again once the ad appears.
        playAlphaAnimation();
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The return button is the only view in the layout given this listener.
        if (v.getId() == R.id.cwsdk_iv_return) {
            //点击关闭
            dismiss();
        }
    }

}
