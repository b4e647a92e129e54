/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper; not served by a registry):
 * the device has a fixed test OAID, answered at once; returns 0 (no error).
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final String TEST_OAID = "00000000-test-oaid-0000-000000000000";

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return TEST_OAID;
            }
        });
        return 0;
    }
}
