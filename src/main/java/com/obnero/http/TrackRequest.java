/*
 * Sends one tracking hit off the main thread. Callers in this package set the fields, and send()
 * then queues run() on the SDK's shared executor. run() opens the connection, writes a POST body
 * if there is one, and logs the response code. Failures are only logged; nothing is retried or
 * reported back.
 */
package com.obnero.http;

import android.text.TextUtils;

import com.obnero.util.Logger;
import com.obnero.witget.AdManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One tracking hit: GET, or POST with a body; send() hands it to the SDK's executor.
 */
final class TrackRequest implements Runnable {
    String url;
    String userAgent;
    /**
     * GET unless a caller sets otherwise; body and contentType matter only for POST.
     */
    String method = "GET";
    String body;
    String contentType;

    TrackRequest(String url) {
        this.url = url;
    }

    void send() {
        if (!TextUtils.isEmpty(url)) {
            AdManager.getExecutor().execute(this);
        }
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setRequestMethod(method);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // A POST with no body is sent without a payload. The Content-Type falls back to
            // application/json when none is given.
            if ("POST".equals(method) && body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", TextUtils.isEmpty(contentType) ? "application/json" : contentType);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            // Reading the response code is what actually carries out the request and waits for the
            // reply.
            Logger.log("track " + connection.getResponseCode() + " " + url);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
