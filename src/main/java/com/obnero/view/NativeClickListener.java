/*
 * Click listener for a native ad view: it passes the native view's ad, the banner ad type and the
 * container's context to the shared click handler, then calls the native view's listener if one is
 * set.
 */
package com.obnero.view;

import android.view.View;
import android.view.ViewGroup;

import com.obnero.http.AdHttpManager;
import com.obnero.util.AdClickHandler;

final class NativeClickListener implements View.OnClickListener {

  private NativeView nativeView;
  private ViewGroup container;

  NativeClickListener(NativeView nativeView, ViewGroup container) {
    this.nativeView = nativeView;
    this.container = container;
  }

  @Override
  public void onClick(View view) {
    AdClickHandler.handleClick(nativeView.apiAd, AdHttpManager.TYPE_BANNER,container.getContext());
    if (nativeView.listener != null) {
      nativeView.listener.onClicked();
    }
  }
}
