/*
 * Countdown shown in the skip area: every second it shows the seconds left, and when it ends it
 * allows back navigation and replaces the text with a close icon handled by SkipClickListener.
 */
package com.obnero.ui;

import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.util.ActivityUtil;

final class SkipCountDownTimer extends CountDownTimer{
    private TextView skipText;
    private AActivity.SkipContainer skipContainer;
    private ImageView closeIcon;
    private FrameLayout.LayoutParams layoutParams;
    final AActivity activity;
    SkipCountDownTimer(AActivity a,long countDownInterval, TextView skipView_f, AActivity.SkipContainer skipContainer, ImageView skipBitmap_f, FrameLayout.LayoutParams skip_params) {
        // The first argument is the total duration in milliseconds, and the timer ticks every 1000
        // ms.
        super(countDownInterval, 1000);
        this.activity = a;
        this.skipText = skipView_f;
        this.skipContainer = skipContainer;
        this.closeIcon = skipBitmap_f;
        this.layoutParams = skip_params;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so the extra 10 ms makes an early tick at 4995 ms show
        // (5005/1000) = 5s instead of 4s.
        skipText.setText((millisUntilFinished + 10)/1000 + "s");
    }

    @Override
    public void onFinish() {
        AActivity.canBack = true;
        skipContainer.removeView(skipText);
        int size24 = ActivityUtil.dpToPx(closeIcon.getContext(), 28);
        layoutParams.width = size24;
        layoutParams.height = size24;
        skipContainer.addView(closeIcon, layoutParams);
        skipContainer.visible = true;
        closeIcon.setOnClickListener(new SkipClickListener(this));
    }
}
