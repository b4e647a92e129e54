/*
 * Lets subclasses react to a download's result on the main thread. A finished state (2) posts a
 * LoadResultTask and a failed state (3) posts a ReloadTask; other states and all progress updates
 * are ignored.
 */
package com.obnero.task;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public abstract class AbstractDownloadListener implements DownloadListener2 {
    /**
     * Shared by all instances and bound to the main looper, so posted tasks run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onStateChanged(DownloadTask downloadTask, int state) {
        if (state == 2) {
            mainHandler.post(new LoadResultTask(this, downloadTask));
        }
        if (state == 3) {
            mainHandler.post(new ReloadTask(this));
        }
    }

    @Override
    public final void onProgress(int progress) {
    }

    public abstract void onFailure();

    public abstract void onSuccess(File file);
}
