/*
 * Copies the jump result from AdClickHandler into the activity: success sets resumeJump, and
 * timerJump always gets the opposite value.
 */
package com.obnero.ui;

import com.obnero.util.AdClickHandler;

final class JumpStateListener implements AdClickHandler.JumpStateCallback {
    private AdClickListener owner;
    JumpStateListener(AdClickListener l){
        this.owner = l;
    }

    @Override
    public void onJumpStateChanged(boolean success) {
            owner.activity.resumeJump = success;
            owner.activity.timerJump = !success;
    }
}
