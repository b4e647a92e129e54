/*
 * Runnable wrapper that only calls checkFinish on the given activity.
 */
package com.obnero.ui;

final class CheckFinishRunnable implements Runnable{
    private AActivity activity;
    CheckFinishRunnable(AActivity a){
        this.activity = a;
    }

    @Override
    public void run() {
        activity.checkFinish();
    }
}
