/*
 * Shows one of three full-screen ad pages, chosen by the type extra. For a splash, onCreate queues
 * requestApi on the executor; it parses the reply and downloads the first ad's image with an
 * AdLoadCallback. displayBitmap then shows that image, reports load and show, fires track event 1
 * and schedules checkFinish five seconds later. The static adListener and canBack are shared with
 * ActivityUtil.openPage and the countdown, so opening another page overwrites them. finishSplash
 * and reportDismissed make sure a shown splash reports its dismissal only once.
 */
package com.obnero.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obnero.bean.Ads;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.listener.AdListener;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;
import com.obnero.view.RewardVideoContainer;
import com.obnero.witget.AdIconBitmaps;
import com.obnero.witget.AdManager;
import com.obnero.witget.RewardVideo;
import com.obnero.witget.RewardVideoController;

/**
 * The SDK's full-screen page, by the "type" extra: the splash ad (default), the web page of a
 * click (TYPE_WEB, extra "url" or "html") or the reward video (TYPE_REWARD_VEDIO, extra
 * "rewardVideo").
 */
public class AActivity extends Activity {
    /**
     * These are the values of the type extra. Any other value also takes the splash path, because
     * onCreate tests only for 2 and 1.
     */
    public static final int TYPE_SPLASH = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_REWARD_VEDIO = 2;
    /**
     * Listener of the page being opened: the splash's, or the web page's.
     */
    public static AdListener adListener;
    /**
     * False until the skip countdown has run out.
     */
    public static boolean canBack = true;
    public static String[] permissionList = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set once in onCreate; onResume and onBackPressed branch on it.
     */
    int type;
    /**
     * The first ad of the splash reply. It is written on the executor thread in requestApi and
     * read on the UI thread afterwards.
     */
    com.obnero.bean.Ad currentAd;
    /**
     * After a click: true when it left the app (finish on return), timerJump when it did not.
     */
    boolean resumeJump;
    boolean timerJump;
    /**
     * A copy of adListener taken when the splash starts, so a web page that later sets the static
     * field cannot redirect the splash's callbacks. reportDismissed nulls it, so the dismissal is
     * reported once.
     */
    private AdListener splashListener;
    /**
     * Becomes true in displayBitmap; a splash that never showed reports no dismissal.
     */
    private boolean shown;
    private FrameLayout root;
    private RewardVideoContainer rewardVideoContainer;
    /**
     * Main-thread handler for the delayed checkFinish; onDestroy clears it so the callback cannot
     * run after the page is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        setContentView(root);
        type = getIntent().getIntExtra("type", TYPE_SPLASH);
        // Every page type starts with back blocked; onBackPressed ignores presses while this is
        // false.
        canBack = false;
        if (type == TYPE_REWARD_VEDIO) {
            // The RewardVideo must be Serializable to travel in the extra. The container reports
            // to RewardVideoController's shared listener.
            RewardVideo video = (RewardVideo) getIntent().getSerializableExtra("rewardVideo");
            rewardVideoContainer = new RewardVideoContainer(this, video, RewardVideoController.getInstance().listener);
            root.addView(rewardVideoContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else if (type == TYPE_WEB) {
            showWeb();
        } else {
            // Taken before the request runs, since adListener is static and a web page opened in
            // the meantime would replace it.
            splashListener = adListener;
            // Network I/O is not allowed on the main thread, so the request runs on the executor.
            AdManager.getExecutor().execute(new RequestApiRunnable(this));
        }
    }

    private void showWeb() {
        root.setBackgroundColor(Color.WHITE);
        WebView webView = new TouchLoggingWebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setDownloadListener(new AppDownloadListener(this));
        // Inline HTML is used when it is non-empty; otherwise the url extra is loaded.
        String html = getIntent().getStringExtra("html");
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL the inline page has no origin, so relative links in it do not
            // resolve.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
        root.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Added after the WebView so the countdown is drawn on top of the page.
        addSkip();
    }

    /**
     * The countdown at the top right; when it runs out it turns into a close button.
     */
    private void addSkip() {
        SkipContainer skipContainer = new SkipContainer(this);
        TextView skipText = new TextView(this);
        skipText.setTextColor(Color.WHITE);
        skipText.setBackgroundColor(0x99000000);
        // Horizontal padding is 6 dp and vertical padding is half of that in whole pixels, so 7 px
        // horizontal gives 3 px vertical.
        int padding = ActivityUtil.dp(this, 6);
        skipText.setPadding(padding, padding / 2, padding, padding / 2);
        skipContainer.addView(skipText);
        ImageView closeIcon = new ImageView(this);
        closeIcon.setImageBitmap(AdIconBitmaps.closeIcon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the container is pinned to the top right. params goes to the timer for the close
        // icon.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        containerParams.topMargin = ActivityUtil.dp(this, 10);
        containerParams.rightMargin = ActivityUtil.dp(this, 10);
        root.addView(skipContainer, containerParams);
        // The countdown lasts 5000 ms, the same as the delayed checkFinish that displayBitmap
        // schedules.
        new SkipCountDownTimer(this, 5000, skipText, skipContainer, closeIcon, params).start();
    }

    /**
     * Runs on the executor: asks for a splash ad and downloads its image.
     */
    final void requestApi() {
        // A blocking call on the executor thread; an empty result is treated as having no ad.
        String json = AdHttpManager.requestSplashAds();
        Ads ads = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Ads.class);
        // A positive code is an error, and a missing or empty ad list also means no ad. For
        // example, code 0 with one ad goes on, while code 3 reports onNoAD("3", msg).
        if (ads == null || ads.getCode() > 0 || ads.getAds() == null || ads.getAds().size() == 0) {
            if (adListener != null) {
                // Runs on the executor thread, not the UI thread. When nothing could be parsed,
                // the code is "-1".
                adListener.onNoAD(ads == null ? "-1" : "" + ads.getCode(), ads == null ? "没有广告" : ads.getMsg());
            }
            // Finishing has to happen on the UI thread. resumeJump is still false at this point,
            // so checkFinish ends the page.
            runOnUiThread(new CheckFinishRunnable(this));
            return;
        }
        // Only the first ad of the reply is used.
        currentAd = ads.getAds().get(0);
        DownloadManager.getInstance(this);
        // Downloads the image to a file chosen from its URL; AdLoadCallback receives the outcome.
        DownloadManager.downloadPic(currentAd.getImgUrl(), DownloadStorage.getPlainFile(currentAd.getImgUrl()), new AdLoadCallback(this));
    }

    /**
     * Must run on the UI thread because it adds views. The stacking order is the full-screen
     * image, then the ad badge at the bottom right, then the countdown at the top right.
     */
    final void displayBitmap(Bitmap bitmap) {
        Logger.log("AActivity displayBitmap");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        // The touch listener sees each raw touch before the click listener handles the tap.
        imageView.setOnTouchListener(new AdTouchListener(imageView));
        imageView.setOnClickListener(new AdClickListener(this));
        root.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ImageView icon = new ImageView(this);
        icon.setImageBitmap(AdIconBitmaps.adIcon);
        root.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        addSkip();
        // Set before the callbacks, so any dismissal from this point on is reported.
        shown = true;
        if (splashListener != null) {
            splashListener.onADLoad();
            splashListener.onADShow();
        }
        // Fired once per shown splash, after the listener has heard onADShow.
        TrackHelper.trackEvent(currentAd.getTracks(), 1);
        AdManager.getExecutor().execute(new AdShowRunnable(this));
        // Ends the splash five seconds after it shows, unless a click has left the app.
        handler.postDelayed(new CheckFinishRunnable(this), 5000);
    }

    /**
     * Ends the splash: a shown splash's listener hears onADDismissed once.
     */
    final void finishSplash() {
        // reportDismissed also nulls splashListener, so the later call in onDestroy reports
        // nothing a second time.
        reportDismissed();
        finish();
    }

    private void reportDismissed() {
        if (splashListener != null && shown) {
            splashListener.onADDismissed();
        }
        splashListener = null;
    }

    /**
     * The splash's time is up: it ends unless a click has left the app (it ends on return then).
     */
    final void checkFinish() {
        if (!resumeJump) {
            finishSplash();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning after a click that left the app ends the splash. A click that stayed in the
        // app leaves resumeJump false, so the timer still ends it.
        if (type == TYPE_SPLASH && resumeJump) {
            finishSplash();
        } else if (rewardVideoContainer != null) {
            // A reward video resumes here and pauses in onPause, following the activity.
            rewardVideoContainer.resumePlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardVideoContainer != null) {
            rewardVideoContainer.pausePlayback();
        }
    }

    @Override
    public void onBackPressed() {
        // Presses are ignored until canBack is set to true.
        if (!canBack) {
            return;
        }
        // The web page reports its own dismissal here and clears the static listener, so a later
        // page does not report it again.
        if (type == TYPE_WEB && adListener != null) {
            adListener.onADDismissed();
            adListener = null;
        }
        // The splash ends through finishSplash so that its dismissal is reported; the other types
        // finish normally.
        if (type == TYPE_SPLASH) {
            finishSplash();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending checkFinish so it cannot call finish on a destroyed page.
        handler.removeCallbacksAndMessages(null);
        // Covers exits other than back or the timeout, such as the system destroying the page. It
        // does nothing if the dismissal was already reported.
        reportDismissed();
        super.onDestroy();
    }

    /**
     * Holds the countdown text, then the close button; visible once the close button shows.
     */
    static final class SkipContainer extends FrameLayout {
        boolean visible;

        SkipContainer(Context context) {
            super(context);
        }
    }
}
