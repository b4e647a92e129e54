/* Stand-in for the GDT (Tencent YLH) ad SDK's ADSize (-1 = full width / auto height). */
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
