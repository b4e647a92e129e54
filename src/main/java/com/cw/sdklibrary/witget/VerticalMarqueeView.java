/*
 * Cycles notification items one at a time in a ViewFlipper, each row showing text and an optional
 * image, with click callbacks that carry the row's index. Attributes set the flip interval, an
 * optional animation duration and the text size. setMarquees only stores the list; startMarquee
 * clears the old rows, builds one row per item, and flips only when there are two or more.
 */
package com.cw.sdklibrary.witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直翻转文本
 */
public class VerticalMarqueeView extends ViewFlipper {
    private Context context;
    private List<NotificationContent> marquees;

    private boolean hasAnimDuration = false;

    // 默认值
    private int interval = 2000;
    private int animDuration = 500;
    private int textSize = 14;

    //构造
    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    //初始化属性
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        this.context = context;
        // Starts with an empty list so getMarquees is non-null before any data is set.
        if (marquees == null) {
            marquees = new ArrayList<>();
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalMarqueeViewStyle, defStyleAttr, 0);
        interval = a.getInteger(R.styleable.VerticalMarqueeViewStyle_mvInterval, interval);
        // Only an explicit duration overrides the in and out animations; otherwise the durations
        // in the animation resources stay.
        hasAnimDuration = a.hasValue(R.styleable.VerticalMarqueeViewStyle_mvAnimDuration);
        animDuration = a.getInteger(R.styleable.VerticalMarqueeViewStyle_mvAnimDuration, animDuration);

        if (a.hasValue(R.styleable.VerticalMarqueeViewStyle_mvTextSize)) {
            // The dimension arrives in pixels and is truncated, then turned into sp for
            // setTextSize. At scaledDensity 3, a 45px size gives 15.
            textSize = (int) a.getDimension(R.styleable.VerticalMarqueeViewStyle_mvTextSize, textSize);
            textSize = pxToSp(context, textSize);
        }
//初始化结束后，资源回收
        a.recycle();

        setFlipInterval(interval);
    }
//设置集合而且开始
    public void setMarqueesAndStart(List<NotificationContent> data) {
        setMarquees(data);
        startMarquee();
    }
//开始垂直翻转
    public boolean startMarquee() {
        // A null or empty list returns false and leaves the current rows and flipping as they
        // were.
        if (marquees == null || marquees.size() == 0) {
            return false;
        }

        // Rows are rebuilt from scratch on each call, so changes to the list take effect only
        // here.
        removeAllViews();
        configureAnimations();
        for (int i = 0; i < marquees.size(); i++) {
            final View itemView = createItemView(i);

            final int position = i;
            //设置布局点击事件
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after the rows are
                    // built.
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(position, itemView);
                    }
                }
            });

            addView(itemView);
        }
        // A single row is shown without flipping.
        if (marquees.size() > 1) {
            startFlipping();
        }else{
            stopFlipping();
        }

        return true;
    }
//配置进出动画
    private void configureAnimations() {
        clearAnimation();

        Animation animIn = AnimationUtils.loadAnimation(context, R.xml.anim_marquee_in);
        if (hasAnimDuration)
            animIn.setDuration(animDuration);
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(context, R.xml.anim_marquee_out);
        if (hasAnimDuration)
            animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    // create VerticalMarqueeView item view
    //创建垂直翻转文本框
    private View createItemView(int i) {
        final NotificationContent mv = marquees.get(i);

        View view = LayoutInflater.from(context).inflate(R.layout.cwsdk_view_marquee, null);
        ImageView iv = (ImageView) view.findViewById(R.id.cwsdk_ivMarquee);
        final TextView tv = (TextView) view.findViewById(R.id.cwsdk_tvMarquee);

        tv.setText(mv.getText());

        // The image's visibility changes only when a tag is present; with none, it keeps the
        // visibility from the row layout.
        if (mv.getTag() != null) {
            iv.setVisibility(VISIBLE);
            Glide.with(context)
                    .load(mv.getTag())
                    .into(iv);
        }

        tv.setTextSize(textSize);
        // The index stored as the tag is what getPosition reads back.
        view.setTag(i);
        return view;
    }

    //当前垂直翻转的文本是哪个
    public int getPosition() {
        View current = getCurrentView();
        // With no rows shown the result is INVALID_POSITION, which is -1.
        if (current == null) {
            return AdapterView.INVALID_POSITION;
        }
        return (Integer) current.getTag();
    }

    //垂直翻转文本集合
    public List<NotificationContent> getMarquees() {
        return marquees;
    }
//设置垂直翻转文本集合
    public void setMarquees(List<NotificationContent> data) {
        // The list is stored as given, not copied, and the displayed rows change only after
        // startMarquee.
        this.marquees = data;
    }

    // listener for VerticalMarqueeView item view click
    private OnItemClickListener itemClickListener;
    //垂直翻转文本点击事件
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
//设置垂直翻转文本点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public int pxToSp(Context context, float px) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest whole sp instead of always down.
        return (int) (px / fontScale + 0.5f);
    }
}
