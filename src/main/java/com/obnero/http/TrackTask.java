/*
 * Runs on AdManager's executor and sends the tracks whose type matches, using the same request
 * building as sendTracks but with no click id or destination link substitution. When a
 * PlayProgress is given, URLs get the video macros; the POST body always gets the plain ones. The
 * list is locked while it is walked and cleared, so two tasks on the same list do not send the
 * same URLs at once. Type 17 waits 500 ms before sending.
 */
package com.obnero.http;

import android.text.TextUtils;

import com.obnero.bean.AdTrack;
import com.obnero.bean.DeviceProperty;
import com.obnero.util.Logger;

import java.util.List;

final class TrackTask implements Runnable {
    private int type;
    /**
     * A raw List. Each element is cast to AdTrack in run, so any other element type throws
     * ClassCastException.
     */
    private List tracks;
    private TrackHelper.PlayProgress progress;

    TrackTask(int type, List tracks) {
        this.type = type;
        this.tracks = tracks;
    }

    TrackTask(int type, List tracks, TrackHelper.PlayProgress progress) {
        this(type, tracks);
        this.progress = progress;
    }

    @Override
    public final void run() {
        // event type 17 waits briefly before reporting
        if (type == 17) {
            // If the sleep is interrupted, the trace is printed and sending goes ahead anyway.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Logger.log("TrackUtil trackV2: type:" + type);
        if (tracks == null || tracks.size() == 0) {
            Logger.log("TrackUtil trackV2 empty");
        } else synchronized (tracks) {
            for (Object item : tracks) {
                AdTrack at = (AdTrack) item;
                if (type == at.getType()) {
                    Logger.log("TrackUtil trackV2: type find:" + type);
                    List<String> urls = at.getUrls();
                    if (urls != null && urls.size() > 0) {
                        Logger.log("TrackUtil trackV2: 上报" + type);
                        for (String url : urls) {
                            // URLs use the video macros when progress is set, and the plain macros
                            // otherwise.
                            TrackRequest trackRequest = new TrackRequest(progress == null ? TrackHelper.replaceMacros(url) : TrackHelper.replaceVideoMacros(url, progress));
                            if (DeviceProperty.sUa != null) {
                                trackRequest.userAgent = DeviceProperty.sUa;
                            }
                            if ("POST".equalsIgnoreCase(at.getMethod())) {
                                trackRequest.method = "POST";
                                // The body is filled with the plain macros even when progress is
                                // set, and is written back onto the track.
                                at.setContent(TrackHelper.replaceMacros(at.getContent()));
                                trackRequest.body = TextUtils.isEmpty(at.getContent()) ? at.getContent() :
                                        at.getContent().replace("_TIMESTAMP_", System.currentTimeMillis() + "");
                            } else {
                                trackRequest.method = "GET";
                            }
                            trackRequest.contentType = at.getContentType();
                            trackRequest.send();
                        }
                        // Clears the list so these URLs are not sent again for this type.
                        at.getUrls().clear();
                    }
                }
            }
        }
    }
}
