/*
 * Horizontal pager that lays its children side by side, each one page wide, and moves between them
 * automatically. Once a measure sees two or more children, it posts itself as a Runnable that
 * moves one page per round, every 4000 ms. It goes forward to the last page, then back one page at
 * a time to page 0. A round is skipped while the user drags or a scroll frame ran in the last two
 * seconds. Drags are clamped to the children's bounds and snap to the nearest page on release.
 * computeScroll animates both kinds of scroll and reports page changes to pageListener, and hiding
 * the window stops the cycle until it is shown again.
 */
package com.obnero.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.obnero.util.Logger;

/**
 * 首页自动滚动广告 自动滚动布局
 * */
public final class AutoScrollLayout extends ViewGroup implements Runnable {

	/**
	 * Horizontal drag distance in pixels beyond which onInterceptTouchEvent takes the gesture away
	 * from the children.
	 */
	private int touchSlop = 32;
	/**
	 * 0 while auto-scroll moves forward, 1 while it moves back toward page 0.
	 */
	private int loopDirection = 0;
	private int autoScrollDelay = 4000;
	private int currentPage = 0;
	/**
	 * Set on every computeScroll call, so it holds the time of the last scroll frame rather than
	 * of a touch; run waits on it.
	 */
	private long lastTouchTime;
	private int scrollDuration = 1000;

	private Scroller scroller = new Scroller(getContext());
	
	private boolean autoScrollEnabled;
	private boolean attached;
	
	private float lastX;
	private float downX;
	/**
	 * Left edge of the first child and right edge of the last, set in onLayout; drags are clamped
	 * between them.
	 */
	private int contentLeft;
	private int contentRight;
	
    /**
     * True from the first move of a drag until release or cancel; while it is set, run reposts
     * itself without scrolling.
     */
    private boolean userTouching;
    
    OnPageChangeListener pageListener;
    
	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}


	public AutoScrollLayout(Context context) {
		super(context);
	}

	public void addViews(View[] views) {
		Logger.log("viewsize>" + views.length);
		for (View view : views) {
			addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
		}
		// Starts the cycle once, on the first measure with two or more children; the flag keeps
		// later measures from posting a second chain.
		if (autoScrollEnabled == false && childCount > 1) {
			autoScrollEnabled = true;
			postDelayed(this, autoScrollDelay);
		}
		// Marks that a measure has happened, so a visibility change can restart the cycle only
		// after this point.
		attached = true;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			int childCount = getChildCount();
			for (int index = 0; index < childCount; index++) {
				View child = getChildAt(index);
				// Child i spans i*w to (i+1)*w; with a width of 1080, index 2 is laid out from
				// 2160 to 3240.
				child.layout(child.getMeasuredWidth() * index, 0,
						child.getMeasuredWidth() * (index + 1),child.getMeasuredHeight());			
			}
			this.contentLeft = getChildAt(0).getLeft();
			this.contentRight = getChildAt(childCount - 1).getRight();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
		// Updated on every frame, including frames with no animation running, so run treats any
		// recent frame as activity.
		lastTouchTime = System.currentTimeMillis();

		// Page under the view's centre: adding half a width rounds to the nearest page, e.g.
		// scrollX 1700 with width 1080 gives (1700+540)/1080 = 2.
		int newCurPage = (getScrollX() + getWidth() / 2) / getWidth();

		// 页面被选中事件
		if (newCurPage != currentPage) {
			currentPage = newCurPage;
			if (pageListener != null) {
				pageListener.onPageSelected(newCurPage);
			}
		}

	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility != View.VISIBLE) {
			Logger.log("invisible");
			// The queued run is removed, so a quick return to visible starts only one chain.
			removeCallbacks(this);
			autoScrollEnabled = false;
		} else {
			Logger.log("visible");
			// Restarts only when not already running and after a first measure.
			if (!autoScrollEnabled && attached) {
				autoScrollEnabled = true;
				postDelayed(this, autoScrollDelay);
			}
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			this.lastX = ev.getRawX();
			// lastX is seeded here, so the first delta in onTouchEvent is measured from this
			// point; returning true hands the rest of the gesture to onTouchEvent.
			if (Math.abs(lastX - downX) > this.touchSlop)
				return true;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {		
		case MotionEvent.ACTION_MOVE:
			this.userTouching=true;
			float x = event.getRawX();
			// deltaX is positive when the finger moves left, which scrolls the content forward.
			float deltaX = lastX - x;
			// A move past either edge pins the scroll to that edge and leaves lastX unchanged.
			if (getScrollX() + deltaX < this.contentLeft) {
				scrollTo(this.contentLeft, 0);
				return true;
			}
			if (getScrollX() + getWidth() + deltaX > this.contentRight) {
				scrollTo(this.contentRight - getWidth(), 0);
				return true;
			}
			scrollBy((int) deltaX, 0);
			lastX = x;			
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the nearest page with the same rounding as computeScroll; the Scroller
			// animates the remaining dx over its default duration.
			int newCurPage = (getScrollX() + getWidth() / 2) / getWidth();
			int dx = newCurPage * getWidth() - getScrollX();
			scroller.startScroll(getScrollX(), 0, dx, 0);
			invalidate();
			this.userTouching=false;
			break;
		}
		return super.onTouchEvent(event);
	}

	public void run() {
		// Returning here without reposting ends the posted chain.
		if (getChildCount() < 2) {
			return;
		}
		if (!autoScrollEnabled) {
			return;
		}
		if (userTouching) {
			postDelayed(this, autoScrollDelay);
			return;
		}
		// Reposts for 4000 ms minus the time since the last frame: 500 ms after a frame, the next
		// try comes in 3500 ms.
		if (System.currentTimeMillis() - lastTouchTime < 2000) {
			postDelayed(this, autoScrollDelay + lastTouchTime
					- System.currentTimeMillis());
			return;
		}
		if (loopDirection == 0) {
			if (currentPage != getChildCount() - 1) {
				scrollToNext();
			} else {
				// At the last page the direction flips, and this same round already moves one page
				// back.
				loopDirection = 1;
				scroller.startScroll(getScrollX(), 0, -getWidth(), 0,
						scrollDuration);
				invalidate();
			}
		} else {
			if (currentPage == 0) { 
				// At page 0 the direction flips back, and this same round already moves forward.
				loopDirection = 0;
				scrollToNext();
			} else {
				scroller.startScroll(getScrollX(), 0, -getWidth(), 0,
						scrollDuration);
				invalidate();
			}
		}
		// Every round that scrolled reposts here for the next one.
		postDelayed(this, autoScrollDelay);
	}

	private void scrollToNext() {
		scroller.startScroll(getScrollX(), 0, getWidth(), 0, scrollDuration);
		invalidate();
	}

}
