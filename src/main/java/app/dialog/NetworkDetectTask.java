/*
 * Worker loop that waits until the network is connected and DetectTaskQueue holds tasks. It then
 * starts queued tasks, lowest key first, until the queue is empty, detection is disabled or the
 * connection drops, and then waits again. It never returns. Waiting uses DetectTaskQueue.lock and
 * its two conditions, while taking a task synchronizes on the task map itself.
 */
package app.dialog;

import java.util.Map;

final class NetworkDetectTask implements Runnable {

    @Override
    public void run() {
        NetLog.info("awcn.NetworkDetector", "network detect thread start", null);
        for (; ; ) {
            try {
                DetectTaskQueue.lock.lock();
                if (!NetworkStatus.isConnected()) {
                    DetectTaskQueue.networkAvailable.await();
                }

                if (DetectTaskQueue.tasks.isEmpty()) {
                    DetectTaskQueue.tasksAvailable.await();
                }
            } catch (Exception e) {
            } finally {
                DetectTaskQueue.lock.unlock();
            }
            while (NetworkStatus.isConnected()) {
                Map.Entry entry;
                synchronized (DetectTaskQueue.tasks) {
                    // When detection is disabled, pending tasks are discarded rather than kept for
                    // later.
                    if (!DetectConfig.isEnabled()) {
                        DetectTaskQueue.tasks.clear();
                        entry = null;
                    } else {
                        entry = DetectTaskQueue.tasks.pollFirstEntry();
                    }
                }
                if (entry == null) {
                    break;
                }
                try {
                    DetectTaskQueue.startTask((Detection.Task) entry.getValue());
                } catch (Exception e) {
                    NetLog.error("awcn.NetworkDetector", "start hr task failed", null, e, new Object[0]);
                }
            }
        }
    }
}
