/*
 * Static helpers that resize views and set their margins through their existing LayoutParams,
 * converting dp to pixels with dp2px. The height, size and ad-container helpers leave a view's
 * size untouched when it has no LayoutParams yet. setViewHeight and setIconSize just forward to
 * setHeight and setSize.
 */
package com.cw.sdklibrary.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Sizes and margins of the views that show ads and lists in the dialogs.
 */
public class AdViewUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = height;
        // Setting the params again makes the view request a new layout, so the new height shows.
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    public static void setIconSize(View view, int size) {
        setSize(view, size);
    }

    /**
     * Margins in dp.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // A view whose params are plain LayoutParams cannot hold margins, so the method returns
        // without any change.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        Context c = view.getContext();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(dp2px(c, left), dp2px(c, top), dp2px(c, right), dp2px(c, bottom));
        view.setLayoutParams(params);
    }

    /**
     * A page of the friend list: full width and height.
     */
    public static void setupLayout(LinearLayout layout) {
        // Replaces whatever params the layout had with new MATCH_PARENT ones, so any margins or
        // weight on the old params are lost.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A native ad's container: shown, full width, height by content.
     */
    public static void setupAdContainer(LinearLayout container) {
        // Visibility is set before the null check, so a container without params is still shown
        // even though its size is left alone.
        container.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null) return;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(params);
    }
}
