package com.cw.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cw.sdklibrary.activity.CWScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** One CW screen opened through CWJSDK: classes, manifest and resources meet. */
@RunWith(RobolectricTestRunner.class)
public class CWScreenTest {

    @Test
    public void showScoreOpensTheScoreScreen() {
        CWJSDK.app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CWJSDK.showScore(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CWScoreActivity.class.getName(), started.getComponent().getClassName());
        CWScoreActivity score = Robolectric.buildActivity(CWScoreActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(score.findViewById(R.id.cwsdk_iv_return));
    }
}
