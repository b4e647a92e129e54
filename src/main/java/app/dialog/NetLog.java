package app.dialog;

import android.util.Log;

/**
 * Log lines of the network detector.
 */
final class NetLog {
    static void info(String tag, String msg, String seq) {
        Log.i(tag, msg);
    }

    static void error(String tag, String msg, String seq, Throwable t, Object... args) {
        Log.e(tag, msg, t);
    }
}
