/*
 * Shared by the stand-ins for the CSJ, GDT and Mintegral ad SDKs (not part of any SDK): callbacks on
 * the main thread, a plain placeholder view, and a full-screen cover for ads that play. A slot id
 * that is empty or starts with "nofill" gets the platform's no-ad answer; any other slot is filled.
 */
package stubs.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStubs {

    /** How long a full-screen ad or video plays before it ends (main-looper time). */
    public static final long PLAY_MS = 5000;

    /** The image of every stand-in ad: a small solid PNG. */
    public static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mOwD9wKRwzEcQAJEhRRcxHoewAAAABJRU5ErkJggg==";

    private AdStubs() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, PLAY_MS);
    }

    public static boolean noFill(String slotId) {
        return slotId == null || slotId.isEmpty() || slotId.startsWith("nofill");
    }

    public static TextView view(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF3F51B5);
        v.setMinimumHeight(100);
        return v;
    }

    /** The dislike dialog's choice: a long press on the ad's view selects "dislike". */
    public static void dislikeOnLongPress(View v, final com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback callback) {
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.onSelected(0, "dislike");
                return true;
            }
        });
    }

    /** Runs {@code r} once when {@code v} is first shown in a window. */
    public static void onShown(View v, final Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /** Covers the activity with a placeholder; null when there is no activity to cover. */
    public static Dialog cover(Activity activity, String text) {
        return activity == null ? null : cover(activity, view(activity, text));
    }

    /** Covers the activity with the ad's own view; null when there is no activity to cover. */
    public static Dialog cover(Activity activity, View content) {
        if (activity == null) {
            return null;
        }
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(content);
        d.show();
        return d;
    }

    public static void dismiss(Dialog d) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }
}
