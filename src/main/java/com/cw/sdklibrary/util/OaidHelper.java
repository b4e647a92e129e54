/*
 * Starts MdidSdkHelper with this object as its identifier listener and reports OAID support to
 * CWJSDK. The return codes listed in initOaid mark OAID as unsupported and pass the code along;
 * other codes are only logged. When the library calls OnSupport with a supplier, the support flag
 * is stored and the OAID is given to the callback.
 */
package com.cw.sdklibrary.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.cw.sdklibrary.CWJSDK;

public class OaidHelper implements IIdentifierListener {
    private OaidCallback callback;
    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void initOaid(Context context) {
        long start = System.currentTimeMillis();
        int result = initSdk(context);

        long end = System.currentTimeMillis();
        // 获取返回码
        switch (result) {
            // Each of these five codes records unsupported together with the code. Any other code
            // leaves the flag to be set by OnSupport.
            case 1008611:
                CWJSDK.setIsSupportOaid(false, result);
                break;
            case 1008612:
                CWJSDK.setIsSupportOaid(false, result);
                break;
            case 1008613:
                CWJSDK.setIsSupportOaid(false, result);
                break;
            case 1008614:
                CWJSDK.setIsSupportOaid(false, result);
                break;
            case 1008615:
                CWJSDK.setIsSupportOaid(false, result);
                break;
            default:
                break;
        }
        DebugLog.logDebug("return value: " + String.valueOf(result));

    }


    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // With no supplier, neither the support flag nor the callback is touched, so the callback
        // never runs.
        if (supplier == null) {
            DebugLog.logDebug("IdSupplier 为空 ");
            return;
        }
        CWJSDK.setIsSupportOaid(isSupport);
        String oaid = supplier.getOAID();
        if (callback != null) {
            callback.onOaid(oaid);
        }
    }

    public interface OaidCallback {
        void onOaid(@NonNull String oaid);
    }
}
