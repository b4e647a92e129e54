/*
 * Shows a top-anchored panel that slides in, pulses a coin icon and counts a number up from a
 * start value to start plus count, next to an approximate yuan amount, then slides out and
 * dismisses itself. The constructor starts the entrance slide. When the slide ends there is a 500
 * ms wait, then the icon pulse and the timed countdown start, and each tick rewrites the text
 * until remaining reaches zero. setValue fills startValue, count and remaining, which the
 * countdown reads, so it must run before the countdown starts. All delays go through one Handler.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.util.AdViewUtils;
import com.cw.sdklibrary.util.NumberFormatUtil;

/**
 * 滚动金币弹框
 */

public class RollingGoldDialog extends Dialog {
    TextView tvNumber;
    ImageView iconView;
    LinearLayout container;

    /**
     * Optional; when set, it is notified just before the dialog dismisses at the end of the exit
     * slide.
     */
    private DismissCallback dismissCallback;
    //尝试最多去刷新10次
    private int maxStep = 10;
    //总的单位数
    private float unitValue = 1;
    //剩余的步数
    private int remaining;
    private int count;
    private int startValue;

    /**
     * Created on the constructing thread, so every delayed runnable here runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    private void bindViews() {
        tvNumber = (TextView) findViewById(R.id.tv_number);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        container = (LinearLayout) findViewById(R.id.ll_container);
    }

    public RollingGoldDialog(Context context) {
        this(context, R.style.NotDimDialog);
    }

    public RollingGoldDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Only the diamond resource is shrunk to 16 dp before Glide loads the resource into the icon.
     */
    public void loadIcon(int icon) {
        if (icon == R.mipmap.cw_icon_zuanshi) {
            AdViewUtils.setIconSize(iconView, AdViewUtils.dp2px(getContext(), 16));
        }
        Glide.with(iconView).load(icon).into(iconView);
    }

    /**
     * Stores the start and the increment, caps the tick count at maxStep, shows the first text and
     * returns this for chaining. The yuan part uses the start truncated to whole thousands. For
     * example, 12345 becomes 12000, which is divided by the user's exchange rate when user data
     * exists and by 10000 otherwise, giving 1.2 before roundFloat.
     */
    public RollingGoldDialog setValue(int start, int count) {
        this.startValue = start;
        this.count = count;
        remaining = count;
        if (this.count >= maxStep) {
            remaining = maxStep;
        }
        //按整千取整后再换算成元
        int roundedStart = start / 1000 * 1000;

        if (AppConfig.userData != null && AppConfig.userData.getData() != null) {
            tvNumber.setText(start + "≈" + NumberFormatUtil.roundFloat(roundedStart / (float) 1 / AppConfig.userData.getData().getExchangeGold()) + "元");
        } else {
            tvNumber.setText(start + "≈" + NumberFormatUtil.roundFloat(roundedStart / (float) 10000) + "元");
        }
        return this;
    }

    private void initView() {
        setContentView(R.layout.cwsdk_dialog_show_gold);
        bindViews();
        // Clears the window background and decor padding, and requests top gravity, full width and
        // a panel window type.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        playEntranceAnimation(true);
    }

    /**
     * @param entering true:进入显示动画，false:退出隐藏动画
     */
    private void playEntranceAnimation(final boolean entering) {
        // Entering moves the container from two of its own heights above its place down to it;
        // leaving does the reverse, both linear over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, entering ? -2f : 0.f,
                Animation.RELATIVE_TO_SELF, entering ? 0.f : -2f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (entering) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playScaleAnimation();
                            startCountdown();
                        }
                    }, 500);
                } else {
                    if (dismissCallback != null) {
                        dismissCallback.onDismissed();
                    }
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(animation);
    }

    private void playScaleAnimation() {
        // Shrinks the icon to 80% about its centre and back, 300 ms each way, repeating until the
        // countdown clears it.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        iconView.startAnimation(animation);
    }

    /**
     * Each call schedules one tick after step milliseconds, and the tick calls this again until
     * remaining is zero. unitValue is cast to int before multiplying, so the base is 1000 ms:
     * count 0 gives 1000 ms, count 4 gives 250 ms, and any count of 10 or more gives 100 ms across
     * 10 ticks, about one second in all.
     */
    private void startCountdown() {
        int step;
        if (count == 0) {
            step = (int) unitValue * 1000;
        } else {
            step = (int) unitValue * 1000 / count;
        }
        if (count >= maxStep) {// 待处理的步数不少于maxStep时，最多只显示maxStep次,每次显示的步数是总步数的1/maxStep
            //重新计算step，最后一步，还是刷新余下所有的,
            step = (int) unitValue * 1000 / maxStep;
        }

        handler.postDelayed(new Runnable() { //延时计时
            @Override
            public void run() {
                // The clamp keeps remaining at zero when count is 0, where setValue already left
                // it at zero, so that case goes straight to the final value.
                remaining = Math.max(remaining - 1, 0);
                if (remaining > 0) {
                    int value;
                    // With count 25, each tick adds 25 / 10 = 2, giving start+2, start+4 and so on
                    // up to start+18 at remaining 1; the last tick then jumps to start+25.
                    if (count >= maxStep) {
                        //因为要进行求和取整运算，所以当总刷新数量大于最大刷新次数的时候，需要乘统计数
                        value = startValue + count / maxStep * (maxStep - remaining);
                    } else {
                        value = startValue + count - remaining;
                    }
                    if (AppConfig.userData != null && AppConfig.userData.getData() != null) {
                        // value / 1000 * 1000 truncates to whole thousands in integer arithmetic
                        // before the float division, as setValue does.
                        tvNumber.setText(value + "≈" + NumberFormatUtil.roundFloat(value / 1000 * 1000 / (float) 1 / AppConfig.userData.getData().getExchangeGold()) + "元");
                    } else {
                        tvNumber.setText(value + "≈" + NumberFormatUtil.roundFloat(value / 1000 * 1000 / (float) 10000) + "元");
                    }
                } else {
                    // remaining is zero here, so the text always ends on the exact start plus
                    // count.
                    int value = startValue + count - remaining;
                    if (AppConfig.userData != null && AppConfig.userData.getData() != null) {
                        tvNumber.setText(value + "≈" + NumberFormatUtil.roundFloat(value / 1000 * 1000 / (float) 1 / AppConfig.userData.getData().getExchangeGold()) + "元");
                    } else {
                        tvNumber.setText(value + "≈" + NumberFormatUtil.roundFloat(value / 1000 * 1000 / (float) 10000) + "元");
                    }
                }
                // Stops the pulse and starts the exit slide 500 ms later; otherwise another tick
                // is scheduled.
                if (remaining == 0) {
                    iconView.clearAnimation();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playEntranceAnimation(false);
                        }
                    }, 500);
                } else {
                    startCountdown(); //继续回调
                }
            }
        }, step);
    }

    /**
     * onDismissed has an empty default, so a subclass overrides it only when needed.
     */
    public static abstract class DismissCallback {
        public void onDismissed() {
        }
    }
}
