/*
 * Launch screen that shows the app logo and a JAPI splash ad, then opens AppActivity once the ad
 * is skipped, closed or fails.
 */
package com.xh.sdk.chuwang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvaro.JAPI;
import com.valdavo.listener.SplashListener;

import org.cocos2d.XHSG.R;
import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends Activity {
    private boolean launchedMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Attempt to load the app logo and display it
        try {
            String packagePath = getPackageName();
            // The logo drawable is named after the package with dots turned into underscores, e.g.
            // "com.example.game" becomes "com_example_game".
            String resourceName = packagePath.replace('.', '_');
            ImageView logoImage = (ImageView) findViewById(R.id.splash_logo);
            int resId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
            // getIdentifier returns 0 when no such drawable exists and getDrawable(0) throws, so
            // the catch leaves the layout's own image in place.
            logoImage.setImageDrawable(getResources().getDrawable(resId));

        } catch (Exception ex) {
            // Do nothing if the resource is not found
        }

        // Show a splash advertisement using the JAPI class
        JAPI.showSplash(this, (FrameLayout) findViewById(R.id.splash_container), new SplashListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onAdSkip() {
                Log.d("xhapp", "onAdSkip");
                jumpToMain();
            }

            @Override
            public void onClosed() {
                Log.d("xhapp", "onClosed");
                jumpToMain();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onTick() {

            }

            @Override
            public void onError(String s) {
                Log.d("xhapp", "onClosed");
                jumpToMain();
            }
        });
    }

    private void jumpToMain() {
        // Skip, close and error can each call this; the flag makes AppActivity start only once.
        if (launchedMain) return;
        launchedMain = true;
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // finish removes the splash screen so back does not return to it.
        finish();
    }
}
