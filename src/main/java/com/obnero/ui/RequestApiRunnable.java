/*
 * Runnable wrapper that only calls requestApi on the given activity.
 */
package com.obnero.ui;

final class RequestApiRunnable implements Runnable{
    private AActivity activity;
    RequestApiRunnable(AActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.requestApi();
    }
}
