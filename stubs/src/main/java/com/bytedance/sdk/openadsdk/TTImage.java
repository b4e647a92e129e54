/* Stand-in for the CSJ (Pangle China) ad SDK's TTImage: an image of a feed ad. */
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String url;

    TTImage(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return url;
    }
}
