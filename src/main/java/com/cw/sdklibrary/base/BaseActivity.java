package com.cw.sdklibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the SDK's screens: sets the layout, then runs setStatusBar, initView, initData and
 * loadData in that order.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected Activity activity;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mActivity = this;
        setContentView(getLayoutId());
        setStatusBar();
        initView();
        initData();
        loadData();
    }

    public abstract int getLayoutId();

    protected void setStatusBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void clearUserSession() {
    }

    @Override
    public void onClick(View v) {
    }
}
