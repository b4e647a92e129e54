/* Stand-in for the CSJ (Pangle China) ad SDK's TTAdDislike: the dislike callback (the stand-in has no dislike dialog). */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
