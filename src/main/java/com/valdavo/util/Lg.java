package com.valdavo.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Lg {
    private static final String TAG = "aadd";
    // logging is switched on only when a file named "asdf" exists on external storage
    public static boolean enabled = new File(Environment.getExternalStorageDirectory(), "asdf").exists();

    public static void d(Object obj) {
        if (!enabled) {
            return;
        }
        Throwable stackTrace = new Throwable();
        stackTrace.fillInStackTrace();
        StackTraceElement stackTraceElement = stackTrace.getStackTrace()[1];
        StringBuilder sb = new StringBuilder();
        sb.append(stackTraceElement.getClassName());
        sb.append(".");
        sb.append(stackTraceElement.getMethodName());
        sb.append("(");
        sb.append(stackTraceElement.getLineNumber());
        sb.append(")");
        String caller = sb.toString();
        if (obj == null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(TAG);
            sb3.append(" ");
            sb3.append(caller);
            sb3.append(" >> null");
            Log.d(TAG, sb3.toString());
            return;
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append(TAG);
        sb4.append(" ");
        sb4.append(caller);
        sb4.append(" >> ");
        sb4.append(obj.toString());
        Log.d(TAG, sb4.toString());
    }

    public static void e(Object obj) {
        if (!enabled) {
            return;
        }
        Throwable stackTrace = new Throwable();
        stackTrace.fillInStackTrace();
        StackTraceElement stackTraceElement = stackTrace.getStackTrace()[1];
        StringBuilder sb = new StringBuilder();
        sb.append(stackTraceElement.getClassName());
        sb.append(".");
        sb.append(stackTraceElement.getMethodName());
        sb.append("(");
        sb.append(stackTraceElement.getLineNumber());
        sb.append(")");
        String caller = sb.toString();
        if (obj == null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(TAG);
            sb3.append(" ");
            sb3.append(caller);
            sb3.append(" >> null");
            Log.e(TAG, sb3.toString());
            return;
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append(TAG);
        sb4.append(" ");
        sb4.append(caller);
        sb4.append(" >> ");
        sb4.append(obj.toString());
        Log.e(TAG, sb4.toString());
    }
}
