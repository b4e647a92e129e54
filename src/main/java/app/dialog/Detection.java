package app.dialog;

/**
 * A network detection queued for NetworkDetectTask.
 */
final class Detection {
    interface Task extends Runnable {
    }
}
