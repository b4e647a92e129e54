/*
 * Forwards each window visibility change to an optional listener after the framework has handled
 * it.
 */
package com.valdavo.view;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Banner 的外层布局：窗口可见性变化时通知监听。
 */
public class CustomerRelativeLayout extends RelativeLayout {

    private VisibilityChangedListener visibilityChangedListener;

    public CustomerRelativeLayout(Activity activity) {
        super(activity);
    }

    public void setVisibilityChangedListener(VisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Super runs first so the layout's own handling is done before the listener sees the new
        // value: View.VISIBLE, INVISIBLE or GONE.
        super.onWindowVisibilityChanged(visibility);
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(visibility);
        }
    }

    public interface VisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }
}
