/*
 * Runnable that reports a failed download by calling the listener's onFailure when it is run.
 */
package com.obnero.task;

final class ReloadTask implements Runnable {
    private AbstractDownloadListener manager;

    ReloadTask(AbstractDownloadListener downloadManager) {
        manager = downloadManager;
    }

    @Override
    public final void run() {
        manager.onFailure();
    }
}
