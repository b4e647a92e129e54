/*
 * Rounds an image's corners. The view is drawn into an offscreen bitmap, a sliver is erased at
 * each selected corner, and the result is copied to the real canvas. The radius and the choice of
 * corners come from layout attributes read once at construction.
 */
package com.cw.sdklibrary.witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cw.sdklibrary.R;

public class RoundImageView extends AppCompatImageView {
	// 圆角水平半径
	private float radius = 5;
	// 圆角垂直半径
	private float verticalRadius = 5;
	// 画笔
	private Paint bitmapPaint;
	// 画圆角的画笔
	private Paint borderPaint;
	// 圆角位置：0 四角，1 上方两角，2 下方两角
	private int corners = 0;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CWRoundImageView);
		// getDimension returns pixels, so 8dp becomes 16px on a density-2 screen. Without the
		// attribute the radius is 5px.
		this.radius = a.getDimension(R.styleable.CWRoundImageView_cw_radius, 5);// 水平半径
		this.verticalRadius = this.radius;// 垂直半径与水平半径相同
		this.corners = a.getInt(R.styleable.CWRoundImageView_cw_corners, 0);
		a.recycle();
		borderPaint = new Paint();
		borderPaint.setColor(Color.WHITE);
		borderPaint.setAntiAlias(true);
		// DST_OUT removes destination pixels wherever the corner path is drawn, turning those
		// areas transparent instead of painting white.
		borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));// 设置两图交叠处
																					// 相当于两图交叠处减去

		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);

	}

	@Override
	public void draw(Canvas canvas) {
		// The bitmap matches the view's current size, so draw needs nonzero width and height.
		// ARGB_8888 keeps an alpha channel, which lets the erased corners stay transparent.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap);
		super.draw(canvas2);

		// Values other than 0, 1 or 2 erase no corner, so the image is copied unchanged.
		if (corners == 0) {
			// 圆圈一
			drawTopLeftCorner(canvas2);
			// 圆圈二
			drawTopRightCorner(canvas2);
			// 圆圈四
			drawBottomLeftCorner(canvas2);
			// 圆圈三
			drawBottomRightCorner(canvas2);
		} else if (corners == 1) {
			// 圆圈一
			drawTopLeftCorner(canvas2);
			// 圆圈二
			drawTopRightCorner(canvas2);
		} else if (corners == 2) {
			// 圆圈四
			drawBottomLeftCorner(canvas2);
			// 圆圈三
			drawBottomRightCorner(canvas2);
		}
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		bitmap.recycle();
		System.gc();
	}

	/**
	 * 圆圈一（左上角）
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		// The path runs from the left end of the arc to the corner, then across to the top end,
		// then back along the arc from -90 to -180 degrees, enclosing only the area outside the
		// curve. With radius 10 it covers the pixels between (0,0) and the quarter circle centred
		// at (10,10).
		Path path = new Path();
		path.moveTo(0, verticalRadius);
		path.lineTo(0, 0);
		path.lineTo(radius, 0);
		RectF rect = new RectF(0, 0, 0 + radius * 2, 0 + verticalRadius * 2);
		path.arcTo(rect, -90, -90);
		path.close();
		canvas.drawPath(path, borderPaint);
	}

	/**
	 * 圆圈四（左下角）
	 */
	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - verticalRadius);
		path.lineTo(0, getHeight());
		path.lineTo(radius, getHeight());
		RectF rect = new RectF(0, getHeight() - verticalRadius * 2, 0 + radius * 2, getHeight());
		path.arcTo(rect, 90, 90);
		path.close();
		canvas.drawPath(path, borderPaint);
	}

	/**
	 * 圆圈三（右下角）
	 */
	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - radius, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - verticalRadius);
		RectF rect = new RectF(getWidth() - radius * 2, getHeight() - verticalRadius * 2, getWidth(), getHeight());
		path.arcTo(rect, 0, 90);
		path.close();
		canvas.drawPath(path, borderPaint);
	}

	/**
	 * 圆圈二（右上角）
	 */
	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), 0 + verticalRadius);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - radius, 0);
		RectF rect = new RectF(getWidth() - radius * 2, 0, getWidth(), 0 + verticalRadius * 2);
		path.arcTo(rect, -90, 90);
		path.close();
		canvas.drawPath(path, borderPaint);
	}

}
