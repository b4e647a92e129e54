/* Stand-in for the CSJ (Pangle China) ad SDK's internal video view NativeVideoTsView (the stand-in plays no video). */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeVideoTsView extends FrameLayout {

    public NativeVideoTsView(Context context) {
        super(context);
    }

    public void setIsQuiet(boolean quiet) {
    }
}
