/*
 * A ViewPager whose swiping can be switched off, and which reports touch-down, move and up events
 * to an optional listener.
 */
package com.cw.sdklibrary.witget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * app通用viewpager
 *
 */
public class NoScrollViewPager extends ViewPager {
	private boolean noScroll = false;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here and in onTouchEvent keeps the pager from claiming or handling drags
		// while noScroll is set. setCurrentItem still changes pages.
		if (noScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		// The single-argument form always jumps without smooth scrolling.
		super.setCurrentItem(item, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) { 
		// Listener callbacks fire before the noScroll check, so they arrive whether or not swiping
		// is enabled. Each call is skipped when no listener is set.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if(touchListener!=null)
			touchListener.onTouchDown();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if(touchListener!=null)
			touchListener.onTouchMove();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if(touchListener!=null)
			touchListener.onTouchUp();
		}
		if (noScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	// 提供给外部监听touch事件的接口
	public void setOnTouchScreenListener(OnTouchScreenListener touchListener) {
		this.touchListener = touchListener;
	}

	private OnTouchScreenListener touchListener;

	public interface OnTouchScreenListener {

		public void onTouchDown();

		public void onTouchMove();

		public void onTouchUp();
	}
}
