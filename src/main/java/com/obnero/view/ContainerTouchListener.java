/*
 * Touch listener that records each touch's position relative to the container for click tracking,
 * then returns false so the event still goes on to normal click handling.
 */
package com.obnero.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obnero.http.TrackHelper;

final class ContainerTouchListener implements View.OnTouchListener {

  private ViewGroup container;

  ContainerTouchListener(ViewGroup container) {
    this.container = container;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    TrackHelper.recordClickLocation(this.container, event);
    return false;
  }
}
