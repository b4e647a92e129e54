/*
 * Callback contract for a DownloadTask's state changes and its integer percent progress.
 */
package com.obnero.task;

public interface DownloadListener2 {

    void onStateChanged(DownloadTask task, int state);

    void onProgress(int progress);
}
