/*
 * Runnable that loads a native ad through YAPI using the activity and listener captured at
 * construction, so the call happens whenever run is invoked.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.NAdLoadListener;

final class NativeLoadRunnable implements Runnable {
   private Activity activity;
   private NAdLoadListener listener;

   NativeLoadRunnable(Activity act, NAdLoadListener l) {
      this.activity = act;
      this.listener = l;
   }

   public final void run() {
      YAPI.loadNativeAd(this.activity, this.listener);
   }
}
