/*
 * Runnable that shows a native ad through YAPI. It holds the activity, ad info, target container
 * and show listener given at construction until run is called. Each run repeats the show call with
 * the same arguments.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;

final class NativeShowRunnable implements Runnable {
   private Activity activity;
   private NativeInfo info;
   private NAdShowListener listener;
   private ViewGroup container;

   NativeShowRunnable(Activity act, NativeInfo nativeInfo, ViewGroup viewGroup, NAdShowListener l) {
      this.activity = act;
      this.info = nativeInfo;
      this.container = viewGroup;
      this.listener = l;
   }

   public final void run() {
      YAPI.showNativeAd(this.activity, this.info, this.container, this.listener);
   }
}
