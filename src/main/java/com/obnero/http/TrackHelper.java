/*
 * Records touch positions on ad views into one shared ClickLocation, then fills URL macros from it
 * before sending tracking requests. trackEvent and trackEventAsync hand the work to AdManager's
 * executor through TrackTask. sendTracks, trackVideoProgress and trackUrls send on the calling
 * thread. Every substitution uses the last recorded touch, so the touch must be recorded before
 * the tracks are sent. For the event tracks, each matched URL list is cleared after sending, so
 * those URLs fire only once.
 */
package com.obnero.http;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.obnero.bean.AdTrack;
import com.obnero.bean.DeviceProperty;
import com.obnero.bean.video.PlayTrack;
import com.obnero.util.Logger;
import com.obnero.witget.AdManager;

import java.util.List;

public final class TrackHelper {
    /**
     * A single static instance shared by all views and threads. Each record call overwrites it and
     * returns this same object.
     */
    private static ClickLocation clickLocation = new ClickLocation();

    /**
     * 记录原始坐标点
     */
    public static ClickLocation recordClickLocation(View v, MotionEvent event) {
        // Width and height are refreshed on every event, even on actions that record no position.
        clickLocation.width = v.getWidth();
        clickLocation.height = v.getHeight();
        final int[] position = new int[2];
        // Gives the view's top-left corner in window coordinates, which is added to the
        // view-relative touch points. Example: view at (0,200), touch at (50,30), so downX=50 and
        // downY=230.
        v.getLocationInWindow(position);
        // Only DOWN and UP store positions and times. Every other action falls to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickLocation.relDownXFloat = event.getX();
                clickLocation.relDownYFloat = event.getY();
                // The int cast truncates toward zero, so 12.7 becomes 12. The float fields keep
                // the fraction.
                clickLocation.relDownX = (int) event.getX();
                clickLocation.relDownY = (int) event.getY();
                clickLocation.downX = clickLocation.relDownX + position[0];
                clickLocation.downY = clickLocation.relDownY + position[1];
                clickLocation.timeStart = System.currentTimeMillis();
                Logger.log("clicklocation>>" + clickLocation);
                break;
            case MotionEvent.ACTION_UP:
                clickLocation.relUpXFloat = event.getX();
                clickLocation.relUpYFloat = event.getY();
                clickLocation.relUpX = (int) event.getX();
                clickLocation.relUpY = (int) event.getY();
                clickLocation.upX = clickLocation.relUpX + position[0];
                clickLocation.upY = clickLocation.relUpY + position[1];
                clickLocation.timeEnd = System.currentTimeMillis();
                Logger.log("clicklocation>>" + clickLocation);
                break;
            default:
                break;
        }
        return clickLocation;
    }

    /**
     * 记录转化坐标点
     */
    public static ClickLocation recordFixedClickLocation(View v, MotionEvent event) {
        // Treats the event coordinates as window coordinates and subtracts the view's position to
        // get relative ones. The float fields are left untouched.
        clickLocation.width = v.getWidth();
        clickLocation.height = v.getHeight();
        final int[] position = new int[2];
        v.getLocationInWindow(position);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickLocation.downX = (int) event.getX();
                clickLocation.downY = (int) event.getY();
                // Example: event at (50,230), view at (0,200), so relDownX=50 and relDownY=30.
                clickLocation.relDownX = clickLocation.downX - position[0];
                clickLocation.relDownY = clickLocation.downY - position[1];
                clickLocation.timeStart = System.currentTimeMillis();
                Logger.log("clicklocation Fixed>>" + clickLocation);
                break;
            case MotionEvent.ACTION_UP:
                clickLocation.upX = (int) event.getX();
                clickLocation.upY = (int) event.getY();
                clickLocation.relUpX = clickLocation.upX - position[0];
                clickLocation.relUpY = clickLocation.upY - position[1];
                clickLocation.timeEnd = System.currentTimeMillis();
                Logger.log("clicklocation Fixed>>" + clickLocation);
                break;
            default:
                break;
        }
        return clickLocation;
    }

    public static void trackEvent(List<AdTrack> tracks, int type) {
        // getInstance is called before getExecutor. TrackTask then sends the tracks off the
        // calling thread.
        AdManager.getInstance(null);
        AdManager.getExecutor().execute(new TrackTask(type, tracks));
    }

    /**
     * Passing a progress makes TrackTask fill URLs with the video macros.
     */
    public static void trackEventAsync(List<AdTrack> tracks, int type, PlayProgress progress) {
        AdManager.getInstance(null);
        AdManager.getExecutor().execute(new TrackTask(type, tracks, progress));
    }

    /**
     * Runs on the calling thread. Only tracks whose type equals the argument are sent.
     */
    public static void sendTracks(List<AdTrack> tracks, int type, String clickId, String deepLink) {
        Logger.log("TrackUtil trackV2 2nd: type:" + type);
        if (tracks == null || tracks.size() == 0) {
            Logger.log("TrackUtil trackV2 empty");
        } else {
            for (AdTrack item : tracks) {
                if (type == item.getType()) {
                    Logger.log("TrackUtil trackV2 2nd: type find:" + type);
                    List<String> urls = item.getUrls();

                    if (urls != null && urls.size() > 0) {
                        for (String urlItem : urls) {
                            // The click id and destination link are substituted only when they are
                            // non-empty. An empty URL skips this, still passes through
                            // replaceMacros unchanged, and is sent.
                            if (!TextUtils.isEmpty(urlItem)) {
                                if (!TextUtils.isEmpty(clickId)) {
                                    urlItem = urlItem.replace("#CLICK_ID#", clickId);
                                }
                                if (!TextUtils.isEmpty(deepLink)) {
                                    urlItem = urlItem.replace("#DST_LINK#", deepLink);
                                }
                            }
                            TrackRequest tk = new TrackRequest(replaceMacros(urlItem));
                            // The user agent is only overridden when DeviceProperty.sUa is set.
                            if (DeviceProperty.sUa != null) {
                                tk.userAgent = DeviceProperty.sUa;
                            }
                            if ("POST".equalsIgnoreCase(item.getMethod())) {
                                tk.method = "POST";
                                // The content is rewritten in place on the track item, so the
                                // replaced macros stay in it for any later send.
                                item.setContent(replaceMacros(item.getContent()));
                                tk.body = TextUtils.isEmpty(item.getContent()) ? item.getContent() :
                                        item.getContent().replace("_TIMESTAMP_", System.currentTimeMillis() + "");
                            } else {
                                tk.method = "GET";
                            }
                            tk.contentType = item.getContentType();
                            tk.send();
                        }
                        // Clearing the list means a later call with the same type sends nothing
                        // for this item.
                        item.getUrls().clear();
                    }
                }
            }
        }
    }

    /**
     * Example: relDownX=50 and width=200 give _RLT-XDKDX_ = 1000*0.25 = "250.0". With width 0 the
     * float division yields NaN or Infinity, and that text is what gets substituted.
     */
    public static String replaceMacros(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Logger.log("TrackUtil replaceComment: sta " + url);
        url = url.replace("_WIDTH_", clickLocation.width + "")
                .replace("_HEIGHT_", clickLocation.height + "")
                .replace("_RLT-XDKDX_", 1000 *(clickLocation.relDownX / (float)clickLocation.width) + "")
                .replace("_RLT-XDKDY_", 1000 * (clickLocation.relDownY / (float)clickLocation.height) + "")
                .replace("_RLT-XDKUX_", 1000 * (clickLocation.relUpX / (float)clickLocation.width) + "")
                .replace("_RLT-XDKUY_", 1000 * (clickLocation.relUpY / (float)clickLocation.height) + "")
                .replace("_XDKDX-FLOAT_", clickLocation.relDownXFloat + "")
                .replace("_XDKDY-FLOAT_", clickLocation.relDownYFloat + "")
                .replace("_XDKUX-FLOAT_", clickLocation.relUpXFloat + "")
                .replace("_XDKUY-FLOAT_", clickLocation.relUpYFloat + "")
                .replace("_XDKDX_", clickLocation.relDownX + "")
                .replace("_XDKDY_", clickLocation.relDownY + "")
                .replace("_XDKUX_", clickLocation.relUpX + "")
                .replace("_XDKUY_", clickLocation.relUpY + "")
                .replace("_EVENT_TIME_START_", clickLocation.timeStart + "")
                .replace("_EVENT_TIME_END_", clickLocation.timeEnd + "")
                .replace("_TIMESTAMP_", System.currentTimeMillis() + "");
        Logger.log("TrackUtil replaceComment: end " + url);
        return url;
    }

    /**
     * Same substitutions as replaceMacros, plus the video macros, so progress must not be null.
     * Example: millis 15500 gives __PLAY_SECOND__ and __END_TIME__ "15", and __BEGIN_TIME__ "0".
     */
    public static String replaceVideoMacros(String url, PlayProgress progress) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Logger.log("TrackUtil replaceComment: sta " + url);
        url = url.replace("_WIDTH_", clickLocation.width + "")
                .replace("_HEIGHT_", clickLocation.height + "")
                .replace("_RLT-XDKDX_", 1000 *(clickLocation.relDownX / (float)clickLocation.width) + "")
                .replace("_RLT-XDKDY_", 1000 * (clickLocation.relDownY / (float)clickLocation.height) + "")
                .replace("_RLT-XDKUX_", 1000 * (clickLocation.relUpX / (float)clickLocation.width) + "")
                .replace("_RLT-XDKUY_", 1000 * (clickLocation.relUpY / (float)clickLocation.height) + "")
                .replace("_XDKDX-FLOAT_", clickLocation.relDownXFloat + "")
                .replace("_XDKDY-FLOAT_", clickLocation.relDownYFloat + "")
                .replace("_XDKUX-FLOAT_", clickLocation.relUpXFloat + "")
                .replace("_XDKUY-FLOAT_", clickLocation.relUpYFloat + "")
                .replace("_XDKDX_", clickLocation.relDownX + "")
                .replace("_XDKDY_", clickLocation.relDownY + "")
                .replace("_XDKUX_", clickLocation.relUpX + "")
                .replace("_XDKUY_", clickLocation.relUpY + "")
                .replace("_EVENT_TIME_START_", clickLocation.timeStart + "")
                .replace("_EVENT_TIME_END_", clickLocation.timeEnd + "")
                .replace("_TIMESTAMP_", System.currentTimeMillis() + "")
                .replace("__PLAY_SECOND__", progress.getSeconds() + "")
                .replace("__PLAY_MILLSECOND__", progress.getMillis() + "")
                .replace("__BEHAVIOR__", "0")
                .replace("__BEGIN_TIME__", 0 + "")
                .replace("__END_TIME__", progress.getSeconds() + "")
                .replace("__PLAY_FIRST_FRAME__", "1")
                .replace("__PLAY_LAST_FRAME__", progress.getLastFrame() + "")
                .replace("__SCENE__", "2")
                .replace("__PALY_TYPE__", "1")
                .replace("__STATUS__", "" + progress.getStatus());
        Logger.log("TrackUtil replaceComment: end " + url);
        return url;
    }

    /**
     * 发送视频上报
     */
    public static void trackVideoProgress(List<PlayTrack> tracks, int videoProgress, PlayProgress progress) {
        // Runs on the calling thread. A track fires only when its point equals videoProgress
        // exactly. URLs are not cleared here, so the same point can fire again.
        if (tracks == null || tracks.size() == 0) {
            Logger.log("TrackUtil trackVideoProgress: empty");
        } else {
            for (PlayTrack track : tracks) {
                // 进度匹配
                if ((track.getPoint() == videoProgress) && (track.getUrls() != null) && (track.getUrls().size() > 0)) {
                    Logger.log("TrackUtil trackVideoProgress: find " + videoProgress);
                    for (String url : track.getUrls()) {
                        url = replaceVideoMacros(url, progress);
                        TrackRequest tk = new TrackRequest(url);
                        if (DeviceProperty.sUa != null) {
                            tk.userAgent = DeviceProperty.sUa;
                        }
                        tk.method = "GET";
                        tk.send();
                    }
                }
            }
        }
    }

    /**
     * Sends each URL as a GET on the calling thread, after filling in the click and timestamp
     * macros.
     */
    public static void trackUrls(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            Logger.log("TrackUtil trackUrls: empty");
        } else {
            for (String url : urls) {
                url = replaceMacros(url);
                TrackRequest tk = new TrackRequest(url);
                if (DeviceProperty.sUa != null) {
                    tk.userAgent = DeviceProperty.sUa;
                }
                tk.method = "GET";
                tk.send();
            }
        }
    }


    /**
     * Holds one playback position used to fill the video macros.
     */
    public static final class PlayProgress {
        private int millis;
        private int seconds;
        private int lastFrame;
        private int status;

        public PlayProgress(int millis, int lastFrame, int status) {
            this.millis = millis;
            // Integer division drops the remainder, so 2999 ms becomes 2 s.
            this.seconds = millis / 1000;
            this.lastFrame = lastFrame;
            this.status = status;
        }

        public final int getMillis() {
            return this.millis;
        }

        public final int getSeconds() {
            return this.seconds;
        }

        public final int getLastFrame() {
            return this.lastFrame;
        }

        public final int getStatus() {
            return this.status;
        }
    }

    /**
     * downX, downY, upX and upY are window coordinates, the rel fields are view-relative, and the
     * times are in milliseconds. Both times start at the moment the object is created.
     */
    public final static class ClickLocation {
        public int downX;
        public int downY;
        public int upX;
        public int upY;
        public float relDownXFloat;
        public float relDownYFloat;
        public float relUpXFloat;
        public float relUpYFloat;
        public int relDownX;
        public int relDownY;
        public int relUpX;
        public int relUpY;
        public int width;
        public int height;
        public long timeStart = System.currentTimeMillis();
        public long timeEnd = System.currentTimeMillis();

        @Override
        public final String toString() {
            return "ClickLocation{" +
                    "downx=" + downX +
                    ", downy=" + downY +
                    ", upx=" + upX +
                    ", upy=" + upY +
                    ", reldownxFloat=" + relDownXFloat +
                    ", reldownyFloat=" + relDownYFloat +
                    ", relupxFloat=" + relUpXFloat +
                    ", relupyFloat=" + relUpYFloat +
                    ", reldownx=" + relDownX +
                    ", reldowny=" + relDownY +
                    ", relupx=" + relUpX +
                    ", relupy=" + relUpY +
                    ", width=" + width +
                    ", height=" + height +
                    ", time_start=" + timeStart +
                    ", time_end=" + timeEnd +
                    "}";
        }
    }
}
