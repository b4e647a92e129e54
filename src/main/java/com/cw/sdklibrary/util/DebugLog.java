/*
 * Logging helper for the SDK whose output is gated by one static flag, set once when the class
 * loads from whether a file named "asdf" exists at the external storage root. Every line goes to
 * logcat under the tag "cw_sdk". logDebug and logError prefix each message with the calling class,
 * method and line. The class also serves as an OkHttp HttpLoggingInterceptor logger and splits
 * long network messages into pieces.
 */
package com.cw.sdklibrary.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志工具类
 */
public class DebugLog  implements HttpLoggingInterceptor.Logger {

    //日志开关：外部存储根目录下存在 "asdf" 文件时才打印日志
    public static boolean debugEnabled = true;

    static {
        File file = new File(Environment.getExternalStorageDirectory(), "asdf");
        // Overwrites the initial true when the class loads, so logging starts enabled only if the
        // file exists; because the field is public, code can still change it afterwards.
        debugEnabled = file.exists();
    }

    //打印调用者位置（类、方法、行号）及日志信息
    public static void logDebug(Object msg) {
        if (!debugEnabled) {
            return;
        }

        Throwable ex = new Throwable();
        ex.fillInStackTrace();
        StackTraceElement[] stackElements = ex.getStackTrace();
        StackTraceElement caller;

        // Index 0 is this method, where the Throwable was built, so index 1 is whoever called
        // logDebug.
        caller = stackElements[1];

        // Builds a location such as "com.a.Foo.bar(42)", which goes before " >> " and the message
        // text.
        String newMsg = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getLineNumber() + ")";
        if (msg == null) {
            Log.d("cw_sdk", "cw_sdk " + newMsg + " >> " + "null");
        } else {
            Log.d("cw_sdk", "cw_sdk " + newMsg + " >> " + msg.toString());
        }
    }

    //打印调用者位置（类、方法、行号）及错误日志信息
    public static void logError(Object msg) {
        if (!debugEnabled) {
            return;
        }

        Throwable ex = new Throwable();
        ex.fillInStackTrace();
        StackTraceElement[] stackElements = ex.getStackTrace();
        StackTraceElement caller;
        // Same caller lookup as logDebug: element 1 is the method that called logError.
        caller = stackElements[1];

        String newMsg = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getLineNumber() + ")";
        if (msg == null) {
            Log.e("cw_sdk", "cw_sdk " + newMsg + " >> " + "null");
        } else {
            Log.e("cw_sdk", "cw_sdk " + newMsg + " >> " + msg.toString());
        }
    }

    @Override
    public void log(String message) {
        if (!debugEnabled) {
            return;
        }

        int max_str_length = 3000;//Log的长度是4*1024 但是还包含TAG等标志，所以，实际的Log长度不一定是这么多
        int strLength = message.length();
        // Each chunk holds 3000 characters. For a 7500-character message the count is 2, so
        // [0,3000) and [3000,6000) are printed and the leftover [6000,7500) follows. For exactly
        // 6000 characters nothing is left over, and anything shorter than 3000 takes the
        // single-line branch.
        int countOfSubStr = strLength / max_str_length;

        if (countOfSubStr > 0) {
            int index = 0;
            for (int i = 0; i < countOfSubStr; i++) {
                int index0 = index + max_str_length;
                String sub = message.substring(index, index0);
                Log.d("cw_sdk", "net >> " + sub);
                index = index0;
            }
            if (index != strLength) {
                Log.d("cw_sdk","net >> " + message.substring(index, strLength));
            }
        } else {
            Log.d("cw_sdk", "net >> " + message);
        }
    }
}
