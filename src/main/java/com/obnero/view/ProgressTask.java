/*
 * Timer task that posts an empty message to the container's handler, moving each 200 ms tick onto
 * the handler's thread.
 */
package com.obnero.view;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {

    private PreparedListener owner;

    ProgressTask(PreparedListener preparedListener) {
        owner = preparedListener;
    }

    @Override
    public final void run() {
        owner.container.handler.sendEmptyMessage(0);
    }
}
