/* Stand-in for the GDT (Tencent YLH) ad SDK's AdError: a code and a message. */
package com.qq.e.comm.util;

public class AdError {

    /** The stand-in's no-ad answer (see stubs.ads.AdStubs). */
    public static final AdError NO_AD = new AdError(5004, "no ad");

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
