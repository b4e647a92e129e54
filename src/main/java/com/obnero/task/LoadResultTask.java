/*
 * Runnable that, when executed, passes the DownloadTask's file to the listener's onSuccess on
 * whichever thread runs it.
 */
package com.obnero.task;

final class LoadResultTask implements Runnable {
    private AbstractDownloadListener manager;
    private DownloadTask result;

    LoadResultTask(AbstractDownloadListener downloadManager, DownloadTask downloadResult) {
        manager = downloadManager;
        result = downloadResult;
    }

    @Override
    public final void run() {
        manager.onSuccess(result.getFile());
    }

}
