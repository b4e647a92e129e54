/*
 * Static state shared by network detection: one ReentrantLock, two conditions on it, and a task
 * map sorted by integer key. startTask runs each task on a new thread of its own.
 */
package app.dialog;

import java.util.TreeMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Detections waiting for NetworkDetectTask, in key order.
 */
final class DetectTaskQueue {
    static final ReentrantLock lock = new ReentrantLock();
    static final Condition networkAvailable = lock.newCondition();
    static final Condition tasksAvailable = lock.newCondition();
    static final TreeMap<Integer, Detection.Task> tasks = new TreeMap<>();

    static void startTask(Detection.Task task) {
        // Each call creates and starts a fresh named thread; nothing here reuses threads.
        new Thread(task, "network-detect").start();
    }
}
