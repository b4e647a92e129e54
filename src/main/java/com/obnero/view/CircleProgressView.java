/*
 * Draws a circular countdown: a full track ring, and over it a progress arc that sweeps clockwise
 * from the right through progress/max of the circle. The whole seconds left, (max - progress) /
 * 1000, are drawn in the centre. The constructor chain sets the colours, a stroke width of 5, a
 * text size of 20, max 100 and visible text, and the setters change them. setProgress clamps to
 * max and asks for a redraw, while the colour and width setters only store values for the next
 * draw. The ring's size and centre come from the view's width alone.
 */
package com.obnero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 圆形进度条(带文字和进度)
 * 
 */
public final class CircleProgressView extends View {

	private int progress;
	private int max;

	private int progressColor;// 进度条颜色
	private int trackColor;// 底部圆环颜色

	private int textColor;// 文字颜色
	private float textSize;

	private float strokeWidth;// 圆环宽度
	
	private boolean showText;

	private Paint paint;
	
	public CircleProgressView(Context context) {
		this(context, null);
	}
	
	 private CircleProgressView(Context context, AttributeSet attrs) {
	   this(context, attrs, 0);
	 }
	  
	 private CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		paint = new Paint();

		trackColor = 0xFFFDBA14;
		progressColor = 0xFFFC8B0D;

		textColor = 0xFF00ff00;
		textSize = 20;

		strokeWidth = 5;

		max = 100;

		showText = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The ring is centred at half the width, with the radius pulled in by half the stroke so
		// the stroke stays inside: width 100 and stroke 5 give centre 50 and radius 47.
		int center = getWidth() / 2;
		int radius = (int) (center - strokeWidth / 2);

		// 绘制底部圆环
		paint.setColor(trackColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(center, center, radius, paint);

		Log.e("log", String.valueOf(center));

		// 绘制进度条
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(center - radius, center - radius, center
				+ radius, center + radius);
		paint.setStyle(Paint.Style.STROKE);

		// Sweep angle in degrees from the 3 o'clock position, in integer math: progress 2500 of
		// max 4000 gives 360*2500/4000 = 225.
		canvas.drawArc(oval, 0, 360 * progress / max, false, paint);

		// 绘制文字
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		Typeface font = Typeface.DEFAULT_BOLD;
		paint.setTypeface(font);

		// Remaining whole seconds, so progress and max act as milliseconds: max 4000 with progress
		// 2500 shows 1500/1000 = 1.
		int second=(max-progress)/1000;
		float textWidth = paint.measureText(String.valueOf(second));

		if (showText) {
			// Text is centred horizontally by its measured width, with the baseline about half the
			// text size below the centre.
			canvas.drawText(String.valueOf(second), center - textWidth / 2, center
					+ textSize / 2-2, paint);
		}
	}
		
	/**
	 * 获取进度条最大值
	 */
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度条最大值
	 */
	public synchronized void setMax(int max) {
		// Negative values are rejected; zero is accepted.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取当前的进度值
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置当前的进度值
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		/* 极端处理 */
		if (progress > max) {
			// Values above max are clamped to max; postInvalidate schedules a redraw and may be
			// called from any thread.
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}
		
	/**
	 * 设置圆环的颜色
	 */
	public void setTrackColor(int color) {
		// Takes effect on the next draw; no redraw is requested here.
		this.trackColor = color;
	}
	
	/**
	 * 设置圆环progress的颜色
	 */
	public void setProgressColor(int color) {
		this.progressColor = color;
	}
	
	/**
	 * 设置文字颜色
	 */
	public void setTextColor(int color) {
		this.textColor = color;
	}
	
	/**
	 * 设置圆环的宽度
	 */
	public void setStrokeWidth(float width) {
		this.strokeWidth = width;
	}
}
