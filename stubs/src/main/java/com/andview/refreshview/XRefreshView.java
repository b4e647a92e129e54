/*
 * Stand-in for com.andview.refreshview.XRefreshView (a pull-to-refresh layout; not served by a
 * registry), with the obfuscated member names the code calls: listener b {a(boolean) refresh,
 * b(boolean) load more, a(double, int) header moved, o_() released}, f() stop refresh,
 * e() stop load more. A drag down at the top refreshes, a drag up at the end loads more.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    public interface b {
        void a(boolean isPullDown);

        void b(boolean isSilence);

        void a(double headerMovePercent, int offsetY);

        void o_();
    }

    private b listener;
    private boolean pullRefreshEnable = true, pullLoadEnable, loadComplete, refreshing, loading;
    private int pinnedTime;
    private float downY;
    private final int slop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(b listener) {
        this.listener = listener;
    }

    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
    }

    /** Stops the refresh. */
    public void f() {
        refreshing = false;
    }

    /** Stops loading more. */
    public void e() {
        loading = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        View c = content();
        return ev.getAction() == MotionEvent.ACTION_MOVE && c != null
                && ((dy > slop && pullRefreshEnable && !c.canScrollVertically(-1))
                || (dy < -slop && pullLoadEnable && !loadComplete && !c.canScrollVertically(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (listener == null) return true;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && dy > 0) {
            listener.a(Math.min(1.0, dy / Math.max(1, getHeight() / 4)), (int) dy);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            listener.o_();
            if (dy > slop && pullRefreshEnable && !refreshing) {
                refreshing = true;
                listener.a(true);
            } else if (dy < -slop && pullLoadEnable && !loadComplete && !loading) {
                loading = true;
                listener.b(false);
            }
        }
        return true;
    }
}
