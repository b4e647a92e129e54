/*
 * Stand-in for the cocos2d-x engine's game activity (org.cocos2dx.javascript.AppActivity, the
 * engine is not rebuilt): a placeholder game screen that plays the game's part. It reads the calls
 * file named by -Dcalls (one `func {json args}` a line, ad calls too; blank lines and # skipped),
 * sends each in turn through SdkManager and prints each reply; the next call goes once the last
 * one is answered, or after 5 s for calls that answer nothing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.xh.base.SdkManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AppActivity extends Activity {
    /** Set once every call has been sent and answered (or timed out). */
    public static volatile boolean done;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> calls = new ArrayList<>();
    private int sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView screen = new TextView(this);
        screen.setText("Game");
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.rgb(30, 60, 110));
        setContentView(screen);
        SdkManager.onGameCreate(this);
        String file = System.getProperty("calls");
        try {
            for (String line : file == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                    calls.add(line.trim());
                }
            }
        } catch (Exception e) {
            System.out.println("calls file: " + e);
        }
        handler.post(this::sendNext);
    }

    private void sendNext() {
        if (sent == calls.size()) {
            done = true;
            return;
        }
        final int call = ++sent;
        String line = calls.get(call - 1);
        int space = line.indexOf(' ');
        final String func = space < 0 ? line : line.substring(0, space);
        String args = space < 0 ? "{}" : line.substring(space + 1).trim();
        System.out.println("game> " + func + " " + args);
        handler.postDelayed(() -> next(call), 5000);
        SdkManager.callJs(func, args, new SdkManager.JsCallback() {
            @Override
            public void respond(Boolean ok, String json, String event, Float value) {
                System.out.println("reply< " + func + ": ok=" + ok + (json == null ? "" : " json=" + json)
                        + (event == null ? "" : " event=" + event) + (value == null ? "" : " value=" + value));
                handler.post(() -> next(call));
            }

            @Override
            public void respondError(String msg) {
                System.out.println("reply< " + func + ": error " + msg);
                handler.post(() -> next(call));
            }
        });
    }

    private void next(int call) {
        if (call == sent) {
            sendNext();
        }
    }
}
