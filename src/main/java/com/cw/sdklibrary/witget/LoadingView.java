/*
 * Shows a looping bouncing-shape loading indicator with a caption. Construction inflates the
 * layout and posts the first drop. Each drop ends by switching the shape and starting a rise, and
 * each rise starts a rotation and ends by starting another drop, so the two methods call each
 * other. The shared hidden flag, set through setVisibility or hide, ends the loop because both
 * methods return early once it is true.
 */
package com.cw.sdklibrary.witget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cw.sdklibrary.R;
import com.cw.sdklibrary.util.DebugLog;

/**
 * 加载等待组件
 *
 */
public class LoadingView extends LinearLayout {

    private LoadingShapeView shapeView;
    private View shadowView;
    private TextView textView;

    //形状动画长度
    private final long duration = 500;

    /**
     * Once true it stays true, since no code here clears it; a hidden view cannot restart its
     * animation.
     */
    private boolean hidden = false;

    private CharSequence text = "加载中...";

    /**
     * Vertical travel of the shape in pixels, set to 80dp in the constructor; at density 2.0 that
     * is 160px.
     */
    private int translationDistance = 0;

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        translationDistance = dpToPx(80);

        initView();
    }

    private int dpToPx(int dp) {
        // The dp value is multiplied by the display density and the cast truncates, so 80dp at
        // density 2.625 gives 210.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setText(CharSequence text) {
        // Null or empty text is ignored and the previous caption stays.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            textView.setText(text);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.cwsdk_layout_loading, this);
        shapeView = (LoadingShapeView) findViewById(R.id.cwsdk_shape_view);
        shadowView = findViewById(R.id.cwsdk_shadow_view);
        textView = (TextView) findViewById(R.id.cwsdk_text_view);
        textView.setText(text);
        // Posting defers the first drop until the message queue runs it, after the constructor has
        // returned.
        post(new Runnable() {
            @Override
            public void run() {
                playDropAnimator();
            }
        });
    }

    private void playDropAnimator() {
        if (hidden) {
            return;
        }
        // The shape falls from offset 0 to translationDistance while the shadow narrows to 30%
        // width, both over 500ms with an accelerating curve. Drop and rise together therefore take
        // one second.
        ObjectAnimator animatorShape = ObjectAnimator.ofFloat(shapeView, "translationY", 0.0f, translationDistance);
        ObjectAnimator animatorShadow = ObjectAnimator.ofFloat(shadowView, "scaleX", 1.0f, 0.3f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(animatorShape, animatorShadow);
        animatorSet.start();

        // This end listener keeps the loop going: it swaps the shape and starts the rise.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //下落动画结束之后，切换形状
                shapeView.exchangeShape();
                //上升动画
                playRiseAnimator();
            }
        });
    }

    private void playRiseAnimator() {
        if (hidden) {
            return;
        }
        DebugLog.logError("LoadingView startUpAnimator");
        // Mirrors the drop: the shape returns from translationDistance to 0 and the shadow widens
        // from 0.3 back to 1, decelerating.
        ObjectAnimator animatorShape = ObjectAnimator.ofFloat(shapeView, "translationY", translationDistance, 0.0f);
        ObjectAnimator animatorShadow = ObjectAnimator.ofFloat(shadowView, "scaleX", 0.3f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animatorShape, animatorShadow);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //上升动画结束后，继续下降动画
                playDropAnimator();
            }

            // The rotation starts with the rise and shares its 500ms, so it finishes as the shape
            // reaches the top.
            @Override
            public void onAnimationStart(Animator animation) {
                //上升动画起始，旋转图形
                startRotation();
            }
        });
        animatorSet.start();
    }

    //设置旋转
    private void startRotation() {
        ObjectAnimator animator = null;
        // The shape here is the one set by the exchange at the end of the drop. Circle and square
        // turn 180 degrees, and triangle turns 120 degrees counterclockwise.
        switch (shapeView.getCurrentShape()) {
            case Circle:
            case Square:
                animator = ObjectAnimator.ofFloat(shapeView, "rotation", 0.0f, 180.0f);
                break;
            case Triangle:
                animator = ObjectAnimator.ofFloat(shapeView, "rotation", 0.0f, -120.0f);
                break;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        // Whatever value is passed, the view becomes INVISIBLE. If it has a parent, it detaches
        // from that parent and drops its children. It also sets hidden, so the next scheduled drop
        // or rise returns without animating.
        super.setVisibility(View.INVISIBLE);
        shapeView.clearAnimation();//清除动画
        shadowView.clearAnimation();
        ViewGroup parentView = (ViewGroup) getParent();//获取LoadingView组件父View
        if (parentView != null) {
            //移除LoadingView
            parentView.removeView(this);
            removeAllViews();
        }
        hidden = true;
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
