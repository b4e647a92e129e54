/*
 * Callbacks of a native ad; onLoad hands over the ready NativeView.
 */
package com.obnero.listener;

import com.obnero.view.NativeView;

public interface NativeListener {
    void onLoad(NativeView nativeView);

    void onError(String msg);

    void onShow();

    void onClicked();

    void onClose();
}
