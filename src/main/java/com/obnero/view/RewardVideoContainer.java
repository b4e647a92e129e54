/*
 * Full-screen reward video view whose constructor finds the ad's video source (an online URL or an
 * already downloaded local file) and stacks its layers on a black background: the VideoView, an
 * optional end-page WebView, close, skip and lower-left buttons, a bottom info bar and a centered
 * end panel. The close button, bottom bar, end panel and end page start invisible. Playback
 * callbacks, clicks and touches go to small listener classes that get this container and work on
 * its package-private fields. The static helpers let those classes mark the end, stop the player,
 * cancel the timer and handler work, and drop view references. pausePlayback stores the position
 * that resumePlayback seeks back to, so the two are meant to be called as a pair.
 */
package com.obnero.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.obnero.bean.Ad;
import com.obnero.bean.video.Video;
import com.obnero.bean.video.VideoBeanInterface;
import com.obnero.http.TrackHelper;
import com.obnero.listener.RewardVideoListener;
import com.obnero.task.DownloadStorage;
import com.obnero.util.ActivityUtil;
import com.obnero.util.BitmapUtil;
import com.obnero.util.Logger;
import com.obnero.witget.AdIconBitmaps;
import com.obnero.witget.RewardVideo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 激励视频
 */
@SuppressLint("ViewConstructor")
public final class RewardVideoContainer extends RelativeLayout {
    int halfDuration;
    int startState = 1;
    int playState = 2;
    /**
     * Starts at playState, so any code that reads lastState before the video begins sees the
     * not-started value rather than startState.
     */
    int lastState = playState;

    /**
     * Built from the ad in the constructor; it stays null when the constructor returns early
     * because the ad has no video base.
     */
    VideoBeanInterface videoBean;

    /**
     * Null when construction stopped early or after releaseVideo/clearVideoView, which is why
     * pausePlayback and resumePlayback check it before touching the player.
     */
    VideoView videoView;
    RewardVideoListener listener;
    //pause/resume
    int savedPosition = 0;

    //3种按钮
    ImageView closeButton;
    /**
     * Sits at the top-left with 15dp margins, almost on top of the 14dp-margin close button, which
     * starts hidden; releaseResources drops this reference.
     */
    CircleProgressView skipButton;
    ImageView infoButton;

    //两种状态：底部状态条，播放结束状态条
    LinearLayout bottomBar;
    /**
     * Centered panel for the finished state, holding the icon, end title, end description and a
     * swinging action button.
     */
    LinearLayout endPanel;

    //结束页面
    ImageView endImage;
    /**
     * Created only when the video bean has end HTML, so it stays null otherwise and callers must
     * check it.
     */
    WebView endWebView;

    //videoview控制
    int videoDuration = 0;
    /**
     * positions and videoDuration start empty and zero for each new container.
     */
    List<Integer> positions = new ArrayList<>();
    boolean isReady = false;
    boolean ended = false;

    /**
     * Holds either the online URL as given or the absolute path of the hashed download file,
     * matching the branch chosen by isPlayOnline.
     */
    private String playUrl;
    /**
     * Path of the icon's plain-named download file; it is decoded twice, once for the bottom bar
     * icon and once for the end panel icon.
     */
    private String iconPath;

    /**
     * ProgressHandler bound to this container; releaseResources removes all of its pending
     * callbacks and messages.
     */
    Handler handler;
    /**
     * Cancelled by pausePlayback and releaseResources; a cancelled java.util.Timer cannot schedule
     * further tasks, so any code that restarts progress updates needs a new Timer.
     */
    Timer progressTimer;
    Ad ad;

    /**
     * Returns true so a caller can set the flag inside an expression.
     */
    static boolean markEnded(RewardVideoContainer container) {
        container.ended = true;
        return true;
    }

    /**
     * Only drops the reference and returns null for inline assignment; it does not stop playback,
     * which releaseVideo does first.
     */
    static VideoView clearVideoView(RewardVideoContainer container) {
        container.videoView = null;
        return null;
    }

    /**
     * Drops the reference only; the view itself stays attached to this layout.
     */
    static CircleProgressView clearSkipButton(RewardVideoContainer container) {
        container.skipButton = null;
        return null;
    }

    /**
     * lastState while the video plays: neither playState (not started) nor startState (ended).
     */
    static int getStatusStart() {
        return 3;
    }

    /**
     * Stops playback before clearing the reference so the player is not left running; a second
     * call finds null and only clears again.
     */
    static void releaseVideo(RewardVideoContainer container) {
        if (container.videoView != null) {
            container.videoView.stopPlayback();
        }
        clearVideoView(container);
    }

    /**
     * Passing null to removeCallbacksAndMessages matches every queued Runnable and message, so no
     * handler work scheduled for this container runs after teardown; this does not stop the video,
     * which releaseVideo handles.
     */
    static void releaseResources(RewardVideoContainer container) {
        if (container.progressTimer != null) {
            container.progressTimer.cancel();
        }
        if (container.handler != null) {
            container.handler.removeCallbacksAndMessages(null);
        }
        clearSkipButton(container);
    }

    /**
     * video must be non-null because getAd() is called on it at once. On the two early returns the
     * listener, if any, gets onError and the container is left with no children, no handler and a
     * null videoView.
     */
    public RewardVideoContainer(Context context, RewardVideo video, RewardVideoListener listener) {
        super(context);
        this.listener = listener;
        this.ad = video.getAd();
        if(ad==null||ad.getVideoBase()==null){//不是视频类型
            if(listener!=null)listener.onError("不支持的视频类型");
            return ;
        }
        // Wraps the ad so every later read of title, description, URLs and end content goes
        // through the VideoBeanInterface view of it.
        this.videoBean = (VideoBeanInterface)new Video(ad);
        if (videoBean.isPlayOnline()) {
            playUrl = videoBean.getPlayUrl();
        } else {
            // An offline ad can only play from its hashed download file, so a missing file stops
            // construction here.
            if (!DownloadStorage.getHashedFile(videoBean.getPlayUrl()).exists()) {
                if (listener != null) listener.onError("视频未成功下载.");
                return;
            } else {
                playUrl = DownloadStorage.getHashedFile(videoBean.getPlayUrl()).getAbsolutePath();
            }
        }
        iconPath=DownloadStorage.getPlainFile(videoBean.getIcon()).getAbsolutePath();
        // Both listeners sit on the container itself; the close, skip and lower-left buttons have
        // their own click listeners, so clicks on them are handled there.
        setOnClickListener(new AdBodyClickListener(this));
        setOnTouchListener(new RewardTouchListener(this));
        handler = new ProgressHandler(this);

        //视频层
        setBackgroundColor(Color.BLACK);
        // All four views are created before any is added, because the skip button listener and the
        // button setup below refer to them.
        videoView = new VideoView(getContext());
        skipButton = new CircleProgressView(getContext());
        closeButton = new ImageView(getContext());
        infoButton = new ImageView(getContext());
        // Added first, so it is drawn under every later child; RelativeLayout draws its children
        // in the order they were added.
        addView(videoView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        videoView.setLayoutParams(params);
        // A local file goes in as a path and an online source as a parsed URI, following the same
        // isPlayOnline branch that filled playUrl.
        if (!videoBean.isPlayOnline()) {
            videoView.setVideoPath(playUrl);
        } else {
            videoView.setVideoURI(Uri.parse(playUrl));
        }
        // The listeners are set after the source; preparation runs asynchronously, so
        // PreparedListener fires later, on a prepared player.
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));

        if (videoBean.getEndImgUrl() != null && videoBean.getEndImgUrl().size() > 0 ) {
            String endImageUrl=null;
            if(!TextUtils.isEmpty(endImageUrl)){
                endImage=new ImageView(getContext());
                endImage.setImageBitmap(BitmapUtil.fromFile(new File(endImageUrl)));
                LayoutParams imageLayoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                addView(endImage, imageLayoutParams);
                endImage.setVisibility(INVISIBLE);
            }
        }
        if (!TextUtils.isEmpty(videoBean.getEndHtml())) {
            endWebView = new WebView(getContext());
            String endHtml = videoBean.getEndHtml();
            endWebView.setWebChromeClient(new WebProgressLogger());
            endWebView.setWebViewClient(new AdWebViewClient());
            endWebView.setDownloadListener(new DownloadStartListener(this));
            WebSettings settings = endWebView.getSettings();
            // JavaScript and DOM storage are turned on for the end page, while the cache is off,
            // so the page's content is fetched anew each time it loads.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setAppCacheEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The two file-URL access setters exist only from API 16 (JELLY_BEAN), so older
            // devices skip them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccessFromFileURLs(false);
            }
            // With a null base URL the HTML loads under about:blank, so relative links in the end
            // HTML have no base to resolve against.
            endWebView.loadDataWithBaseURL(null, endHtml, "text/html", "UTF-8", null);
            LayoutParams webLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            addView(endWebView, webLayoutParams);
            // Kept in the layout but invisible until the end state shows it.
            endWebView.setVisibility(INVISIBLE);
        }

        //3种按钮
        closeButton.setImageBitmap(CpView.getclosebitmap(getContext()));
        LayoutParams layoutParamsc = new LayoutParams(ActivityUtil.dp(getContext(), 24), ActivityUtil.dp(getContext(), 24));
        layoutParamsc.topMargin = ActivityUtil.dp(getContext(), 14);
        layoutParamsc.leftMargin = ActivityUtil.dp(getContext(), 14);
        addView(closeButton, layoutParamsc);
        // Hidden at first; it takes the top-left spot that the skip button also uses.
        closeButton.setVisibility(INVISIBLE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        skipButton.setStrokeWidth(ActivityUtil.dp(getContext(), 2));
        skipButton.setTrackColor(Color.parseColor("#9b9b9b"));
        skipButton.setProgressColor(Color.parseColor("#dfdfdf"));
        skipButton.setTextColor(Color.parseColor("#dfdfdf"));
        LayoutParams layoutParamss = new LayoutParams(ActivityUtil.dp(getContext(), 22), ActivityUtil.dp(getContext(), 22));
        layoutParamss.topMargin = ActivityUtil.dp(getContext(), 15);
        layoutParamss.leftMargin = ActivityUtil.dp(getContext(), 15);
        addView(skipButton, layoutParamss);
        // Styled as a thin ring: 2dp stroke, grey track and a lighter progress arc and text.
        skipButton.setOnClickListener(new SkipClickListener(this));

        infoButton.setImageBitmap(AdIconBitmaps.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAAHAAAABwCAMAAADxPgR5AAAAq1BMVEUAAACcnJybm5ubm5ucnJycnJybm5ucnJycnJydnZ2dnZ2fn5+cnJycnJycnJycnJycnJycnJycnJybm5ucnJyenp6enp6enp6ioqKbm5vMzMybm5ubm5v////S0tL7+/vX19fBwcG2trb39/fq6uqkpKSgoKDz8/Pm5ubc3Nyvr6/g4ODPz8/FxcW6urqoqKidnZ3l5eXLy8urq6vIyMi+vr6zs7Pu7u7i4uLfJRmNAAAAHHRSTlMAS8f7i8757YJwKwzR4t+/uLSYl2pUQiIeFwWpYjDSLwAABBpJREFUaN7Vm9l24jAMhrNDCN2mC13khkBCyr4VOu//ZDPtJKOTnNixLXMO/FelXHyxLSmSLCw1Dezw/tbpX3eCoHPdd27vQ3tgnUiR7fkBNCjwPTsyTet1HRcEcp1uzxztJfRBQn74YgT3dOeCpNy7JzLOdkBJjk3CPfZBWf6jvqXcgJZu9Own8lzQlOtFGod3BQRdqR7lqwdEea8qvGcHyHKeFbazAwbUkd7WBzCkBzleF4ypK8P7BQb1q533Bkb1Rluf+TV2wbi6BPs0bqs2nEQ2N7504CTqPHPipwMnktMcVz04mTzqAWbT6QZQWscYKbz/ZmPGDqCiq0hvQ5HHFoDS2dSeC7I6fvPYOyjJrec58vnSMWYaQLip5YMgq1HMtIBQzR4x/2znaQL7Gi6BPATquYZsjFnFTB/oIO8JUC08AXD/Pl0KwwFWOndyvAPyEFjd7TQDvu5K3osryxMBc/atdCLwxbJ+DKV4CWMi4Lr4/xb4CgugL8cTAycS1uQXUU2SJwbCkBVaAVc96cRpyTjA/fr/Er+Kb8b8Y+zKOuEnawaOcsbSfXmK4+KrodgVI1eRh8D1j93mGYb1f5px7TTih7UhasqagPgg6aZ20HNhePOgUYwrBC6Kv6dQaNu2RA+dQgc4Kj8kZS6AT8B3jEAbiK6Ql5ta7H7MM9TAsgZAAG7S4tNnaakxLrlRA8umACHLa743bzEb2wpJQFjVTjEpHoAfTu9pQEirS8pa7PTeuqUA0VLjTfUBltCsW8shAqEIaKPi40L8znCsPgmInrCrHuJvbu52TQUmjVucQrOurQ4JiHY6rQabnFecWgEJiIQPNFORXwTGgKkkkL6lo6oj7lu21JjRDKv8L57R0N1i2OgWW55b0B0/r+ZqO3Fe45BD26z2Bty2hDZy8J5XI8ukeCEeucE7pAGPrLqiA8byRoWkFzBmv3GGkVVYYdiEFAM3FJsoWSw+QhjQkqhFPbsf4oIbFdDSxBnj5FDclManJcK7ek1Y5ugjQSLMs5oPVNoCzCfVsMZS4MmWK2aGHOA+/jnAfRm3x20LdCPJcm3IMZrkLzE/YoHYVss40gXpOy8RXo0m9UomXrcUpD1QJCIQhS7CloKSW6GpsGgBbmKsnHjyldomC7m2ydcEuArVGkM7PhAT4jwTNYYUW187ITD54a1FrS/l5t6nCAijefqeCZt76u3LJaO0L3UatEsC0NZqQSfaQF+zyZ7oAh91rxEO9GsEvCiRJGpdlBCuglYx9SoIL7vkiQmo6CqiXefN0jQDFdnncGF50ivZ87h0Pt21+vkMDpxmNOK8hj/Mj7ec3wCP2RGl8xzCMjdmdr6DdGZGBc97GJI87nkJA626I7v9x0saSlYfu77EwXLp0fnL/nGAuZ8//AFzz0EVm10BegAAAABJRU5ErkJggg=="));
        LayoutParams layoutParamsi = new LayoutParams(ActivityUtil.dp(getContext(), 22), ActivityUtil.dp(getContext(), 22));
        layoutParamsi.addRule(ALIGN_PARENT_BOTTOM);
        layoutParamsi.leftMargin = ActivityUtil.dp(getContext(), 15);
        // 105dp from the bottom keeps this 22dp button above the 90dp bottom bar with 15dp between
        // them.
        layoutParamsi.bottomMargin = ActivityUtil.dp(getContext(), 105);
        addView(infoButton, layoutParamsi);
        // The lower-left button's clicks go to MuteClickListener, which also gets this container.
        infoButton.setOnClickListener(new MuteClickListener(this));

        //bottombar
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setBackgroundColor(Color.parseColor("#eaffffff"));
        // 90dp tall with 15dp padding on each side, leaving 90 - 15 - 15 = 60dp inside, which is
        // exactly the icon's height.
        final LayoutParams bottomlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ActivityUtil.dp(getContext(), 90));
        bottomlayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomBar.setVisibility(INVISIBLE);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(ActivityUtil.dp(getContext(), 15), ActivityUtil.dp(getContext(), 15), ActivityUtil.dp(getContext(), 15), ActivityUtil.dp(getContext(), 15));
        {
            //1.1
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(BitmapUtil.fromFile(new File(iconPath)));
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ActivityUtil.dp(getContext(), 60), ActivityUtil.dp(getContext(), 60));
            bottomBar.addView(imageView, itemParams);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 makes the text column take whatever width is left between the
            // 60dp icon and the 80dp button, plus its 15dp side margins.
            LinearLayout.LayoutParams tassParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            tassParams.leftMargin = ActivityUtil.dp(getContext(), 15);
            tassParams.rightMargin = ActivityUtil.dp(getContext(), 15);
            //1.2.1
            TextView textTitle = new TextView(getContext());
            textTitle.setText(videoBean.getTitle());
            // The title is cut to one line with an ellipsis, and the description below is cut to
            // two, so long ad text cannot push the bar past 90dp.
            textTitle.setMaxLines(1);
            textTitle.setEllipsize(TextUtils.TruncateAt.END);
            textTitle.setTextColor(Color.parseColor("#3c3541"));
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LinearLayout.LayoutParams textTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            //1.2.2
            TextView textBack = new TextView(getContext());
            textBack.setText(videoBean.getDesc());
            textBack.setMaxLines(2);
            textBack.setEllipsize(TextUtils.TruncateAt.END);
            textBack.setTextColor(Color.parseColor("#3c3541"));
            textBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            linearLayout.addView(textTitle, textTitleParams);
            linearLayout.addView(textBack);
            bottomBar.addView(linearLayout, tassParams);
            //1.3
            TextView textButton = new TextView(getContext());
            textButton.setText(this.getButtonLabel());
            textButton.setTextColor(Color.WHITE);
            textButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textButton.setGravity(Gravity.CENTER);
            // Each button gets its own new drawable, so the two buttons never share one drawable
            // instance.
            textButton.setBackground(createButtonBackground());
            LinearLayout.LayoutParams textButtonParams = new LinearLayout.LayoutParams(ActivityUtil.dp(getContext(), 80), ActivityUtil.dp(getContext(), 40));
            bottomBar.addView(textButton, textButtonParams);
        }
        // Added after the video and buttons, so the bar is drawn above the video.
        addView(bottomBar, bottomlayoutParams);


        //endstate-end
        endPanel = new LinearLayout(getContext());
        endPanel.setOrientation(LinearLayout.VERTICAL);
        endPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        endPanel.setBackgroundColor(Color.parseColor("#eaffffff"));
        // The bottom padding is 0 because the action button's 30dp bottom margin gives the panel
        // its bottom spacing.
        endPanel.setPadding(ActivityUtil.dp(getContext(), 30), ActivityUtil.dp(getContext(), 30), ActivityUtil.dp(getContext(), 30), 0);
        LayoutParams endlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT height with CENTER_IN_PARENT shows the panel as a band in the middle of the
        // screen, over the video, rather than filling it.
        endlayoutParams.addRule(CENTER_IN_PARENT);
        endPanel.setVisibility(INVISIBLE);
        {
            //2.1
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(BitmapUtil.fromFile(new File(iconPath)));
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ActivityUtil.dp(getContext(), 60), ActivityUtil.dp(getContext(), 60));
            endPanel.addView(imageView, itemParams);

            //2.2.1
            TextView endTitle = new TextView(getContext());
            endTitle.setText(videoBean.getEndTitle());
            endTitle.setMaxLines(1);
            endTitle.setGravity(Gravity.CENTER);
            endTitle.setEllipsize(TextUtils.TruncateAt.END);
            endTitle.setTextColor(Color.parseColor("#3c3541"));
            endTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            LinearLayout.LayoutParams endTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            endTitleParams.topMargin = ActivityUtil.dp(getContext(), 15);
            endTitleParams.bottomMargin = ActivityUtil.dp(getContext(), 15);
            //2.2.2
            TextView textDesc = new TextView(getContext());
            textDesc.setText(videoBean.getEndDesc());
            textDesc.setMaxLines(10);
            textDesc.setLineSpacing(5, 1);
            textDesc.setEllipsize(TextUtils.TruncateAt.END);
            textDesc.setTextColor(Color.parseColor("#9b9b9b"));
            textDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textDesc.setGravity(Gravity.CENTER);
            endPanel.addView(endTitle, endTitleParams);
            endPanel.addView(textDesc);

            //2.3
            TextView dButton = new TextView(getContext());
            dButton.setText(this.getButtonLabel());
            dButton.setTextColor(Color.WHITE);
            dButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dButton.setGravity(Gravity.CENTER);
            dButton.setBackground(createButtonBackground());
            LinearLayout.LayoutParams dButtonParams = new LinearLayout.LayoutParams(ActivityUtil.dp(getContext(), 100), ActivityUtil.dp(getContext(), 40));
            dButtonParams.topMargin = ActivityUtil.dp(getContext(), 15);
            dButtonParams.bottomMargin = ActivityUtil.dp(getContext(), 30);

            // Swings between +5 and -5 degrees about the button's center; each 500ms sweep
            // reverses forever, so one full back-and-forth takes 1s.
            RotateAnimation rotateAnimation = new RotateAnimation(5.0f, -5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            dButton.startAnimation(rotateAnimation);
            endPanel.addView(dButton, dButtonParams);
        }
        // Added last, so the end panel is drawn above every other child, including the end web
        // page and the bottom bar.
        addView(endPanel, endlayoutParams);

    }

    /**
     * Cancels the progress timer first so no tick runs while paused, then reads the position after
     * pause() so it matches where playback stopped. When videoView is null, nothing is reported
     * and the log shows the old savedPosition.
     */
    public final void pausePlayback() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (videoView != null) {
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
            // 播放暂停
            TrackHelper.trackEvent(ad.getTracks(), 43);
        }
        Logger.log("RewardVideoContainer onActivityPause: progress " + savedPosition);
    }

    /**
     * Seeks to the position saved by pausePlayback; with no earlier pause savedPosition is 0, so
     * playback starts from the beginning. The progress timer is not restarted here.
     */
    public final void resumePlayback() {
        if (videoView != null) {
            videoView.seekTo(savedPosition);
            videoView.start();
            // 播放继续
            TrackHelper.trackEvent(ad.getTracks(), 44);
        }
    }

    private String getButtonLabel() {
        // Custom button text from the video bean is used when present; otherwise action type 1
        // gets "download now" and any other type gets "view now".
        if (TextUtils.isEmpty(videoBean.getButtonText())) {
            if (ad.getActionType() == 1) {
                return "立即下载";
            } else {
                return "立即查看";
            }
        } else {
            return videoBean.getButtonText();
        }
    }

    /**
     * The corner radius is 50 pixels, not dp, so the 40dp-tall buttons get fully round ends only
     * where 40dp is at most 100px, that is at densities up to 2.5.
     */
    private static Drawable createButtonBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(50);
        bg.setColor(Color.parseColor("#3a96ff"));
        return bg;
    }

    // 通过反射设置VideoView内部MediaPlayer的音量
    static void setVolume(float volume, Object videoView) {
        // Reads VideoView's private mMediaPlayer field; any failure, such as a null player before
        // preparation, a missing field or an object that is not a VideoView, is caught and only
        // printed, so the volume is left unchanged.
        try {
            Field declaredField = Class.forName("android.widget.VideoView").getDeclaredField("mMediaPlayer");
            declaredField.setAccessible(true);
            ((MediaPlayer) declaredField.get(videoView)).setVolume(volume, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting progress value of 0, the same value savedPosition starts with.
     */
    static int defaultProgress() {
        return 0;
    }
}
