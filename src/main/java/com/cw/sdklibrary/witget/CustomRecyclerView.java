/*
 * Caps a RecyclerView's height at a maxHeight taken from layout attributes, so the list grows with
 * its content up to that height and no further.
 */
package com.cw.sdklibrary.witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cw.sdklibrary.R;

/**
 * app通用自定义 recyclerView 可自定义高度的recyclerView
 *
 */
public class CustomRecyclerView extends RecyclerView {
    private int maxHeight;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative constants. Those values, like a missing attribute (default 0), fail the
        // maxHeight > 0 test and leave measuring unchanged.
        maxHeight = a.getLayoutDimension(R.styleable.CustomRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        // With maxHeight 300px the parent's height spec is replaced by AT_MOST 300. Content
        // needing 500px then measures at 300, and content needing 100px measures at 100.
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,
                    View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
