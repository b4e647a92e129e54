/*
 * Handler subclass bound to the looper given to its constructor; handleMessage reads each
 * message's obj field.
 */
package com.obnero.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainLooperHandler extends Handler {
    MainLooperHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        Object obj = msg.obj;
    }
}
