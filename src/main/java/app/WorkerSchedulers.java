package app;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler requests run on.
 */
public class WorkerSchedulers {
    public static Scheduler worker() {
        return Schedulers.io();
    }
}
