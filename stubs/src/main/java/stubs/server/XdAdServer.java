/*
 * Stand-in for the XD ad server (http://api.adserver.example and api-test.adserver.example), which
 * can't be had: answers the SDK's POST /info with ads for the slot in the request body (an empty
 * slot gets code 1), resolves click URLs (/click/<ad>), serves the placeholder files the ads point
 * at (/files/: PNG images, a few bytes named .mp4 and .apk, an HTML page) and records every
 * tracking hit (/track/<ad>/<event type>?<macros>) for the tests to read.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XdAdServer implements HttpHandler {
    /** Event types each ad carries tracking URLs for. */
    static final int[] EVENTS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 20, 23, 26, 31, 32, 33, 34, 35, 36, 37,
            38, 39, 40, 41, 42, 43, 44, 45};

    /** Tracking hits, "<ad>/<type>?<query>", in arrival order. */
    public static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    /** Request bodies of /info, in arrival order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** What the next ads do on click: 1 download an app, 2 open a web page. */
    public static volatile int actionType = 1;
    /** 1: the click URL is resolved through /click/ first. */
    public static volatile int clickPosition;
    public static volatile String deeplink;
    public static volatile String htmlBody;
    /** Ads per reply (the banner rotates them). */
    public static volatile int adsPerReply = 2;

    private static final AtomicInteger counter = new AtomicInteger();

    /** Serves both host names with a fresh record and default settings. */
    public static void start() {
        hits.clear();
        requests.clear();
        actionType = 1;
        clickPosition = 0;
        deeplink = null;
        htmlBody = null;
        adsPerReply = 2;
        XdAdServer server = new XdAdServer();
        StubHost.route("api.adserver.example", server);
        StubHost.route("api-test.adserver.example", server);
    }

    /** How many hits event {@code type} got. */
    public static int count(int type) {
        return hitsOf(type).size();
    }

    /** The hits of event {@code type}, "<ad>/<type>?<query>". */
    public static List<String> hitsOf(int type) {
        List<String> found = new ArrayList<>();
        synchronized (hits) {
            for (String hit : hits) {
                if (hit.contains("/" + type + "?")) {
                    found.add(hit);
                }
            }
        }
        return found;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
        String path = ex.getRequestURI().getPath();
        if (path.equals("/info")) {
            String body = StubHost.body(ex);
            requests.add(body);
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String slot = request.has("slotId") ? request.get("slotId").getAsString() : "";
            StubHost.reply(ex, 200, "application/json", slot.isEmpty() ? "{\"code\":1,\"msg\":\"no ad for slot\"}" : ads(base, slot));
        } else if (path.startsWith("/click/")) {
            String ad = path.substring("/click/".length());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("clickid", "click-" + ad);
            data.put("dstlink", base + "/files/" + ad + ".apk");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("ret", 0);
            reply.put("data", data);
            StubHost.reply(ex, 200, "application/json", new Gson().toJson(reply));
        } else if (path.startsWith("/track/")) {
            hits.add(path.substring("/track/".length()) + "?" + ex.getRequestURI().getRawQuery());
            StubHost.reply(ex, 200, "text/plain", "ok");
        } else if (path.startsWith("/files/")) {
            file(ex, path);
        } else {
            StubHost.reply(ex, 404, "text/plain", "not found");
        }
    }

    private static String ads(String base, String slot) {
        List<Object> ads = new ArrayList<>();
        for (int i = 0; i < adsPerReply; i++) {
            int n = counter.incrementAndGet();
            String id = slot + "-" + n;
            String files = base + "/files/" + id;
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", id);
            ad.put("title", "XD ad " + n);
            ad.put("desc", "Placeholder ad " + n + " of slot " + slot);
            ad.put("imgUrl", files + ".png");
            ad.put("iconUrl", files + "-icon.png");
            ad.put("clickUrl", clickPosition == 1 ? base + "/click/" + id : files + (actionType == 1 ? ".apk" : ".html"));
            ad.put("htmlBody", htmlBody);
            ad.put("appName", "XD Game " + n);
            ad.put("packageName", "com.example.xd" + n);
            ad.put("deeplink", deeplink);
            ad.put("actionType", actionType);
            ad.put("clickPosition", clickPosition);
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("videoUrl", files + ".mp4");
            video.put("prefetch", true);
            video.put("clickAble", true);
            video.put("endImgUrl", Arrays.asList(files + "-end.png"));
            video.put("endHtml", "<html><body><h1>XD ad " + n + "</h1></body></html>");
            video.put("skipSeconds", 5);
            ad.put("videoBase", video);
            List<Object> tracks = new ArrayList<>();
            for (int type : EVENTS) {
                Map<String, Object> track = new HashMap<>();
                track.put("type", type);
                track.put("urls", new ArrayList<>(Arrays.asList(base + "/track/" + id + "/" + type
                        + "?w=_WIDTH_&h=_HEIGHT_&dx=_XDKDX_&dy=_XDKDY_&ts=_TIMESTAMP_&sec=__PLAY_SECOND__&ck=#CLICK_ID#")));
                tracks.add(track);
            }
            ad.put("tracks", tracks);
            ads.add(ad);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "ok");
        reply.put("ads", ads);
        return new Gson().toJson(reply);
    }

    private static void file(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(".png")) {
            // A solid placeholder: blue images, orange icons.
            boolean icon = path.endsWith("-icon.png");
            StubHost.replyPng(ex, icon ? 64 : 320, icon ? 64 : 160, icon ? 0xFF8402 : 0x3A96FF);
        } else if (path.endsWith(".mp4")) {
            StubHost.reply(ex, 200, "video/mp4", "placeholder video".getBytes("UTF-8"));
        } else if (path.endsWith(".apk")) {
            StubHost.reply(ex, 200, "application/vnd.android.package-archive", "placeholder apk".getBytes("UTF-8"));
        } else {
            StubHost.reply(ex, 200, "text/html", "<html><body><h1>XD ad page</h1></body></html>");
        }
    }
}
