package app.dialog;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler requests run on.
 */
public class BackgroundScheduler {
    public static Scheduler get() {
        return Schedulers.io();
    }
}
