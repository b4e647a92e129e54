/*
 * The two outcomes of a video load: ready, or an error message.
 */
package com.obnero.listener;

public interface VideoLoadListener {
    void onReady();

    void onError(String msg);
}
