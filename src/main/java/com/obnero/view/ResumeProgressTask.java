/*
 * Same tick as ProgressTask, but PreparedListener schedules it when playback resumes from
 * savedPosition. It posts an empty message to the container's handler.
 */
package com.obnero.view;

import java.util.TimerTask;

final class ResumeProgressTask extends TimerTask {

    private PreparedListener owner;

    ResumeProgressTask(PreparedListener preparedListener) {
        owner = preparedListener;
    }

    @Override
    public final void run() {
        owner.container.handler.sendEmptyMessage(0);
    }
}
