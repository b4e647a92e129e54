/*
 * Fetches ad settings from and reports ad states to one HTTP endpoint, with a V1 and a V2 path
 * that share the same pattern. Each public method is a synchronized static wrapper around a
 * private method that builds a request object from the Context (plus states when reporting),
 * serializes it with AppConfig.gson, sends it through post and parses the reply. A fetch returns
 * the parsed queue or V2 param only when the reply has code 0 and a non-empty list, and null
 * otherwise. A report re-initializes ads through AdInitializer when the reply carries settings,
 * and drops the sent states from their cache whenever any reply came back. All public methods lock
 * on the class, so only one of them runs at a time.
 */
package com.valdavo.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavo.bean.AdParam;
import com.valdavo.bean.AdState;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.RequestData;
import com.valdavo.bean.ResponseData;
import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdState;
import com.valdavo.bean.V2RequestData;
import com.valdavo.bean.V2ResponseData;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 用来请求广告参数, 反馈广告状态
 *
 */
public final class AdParamApi {

	/**
	 * When AppConfig.debug is true the test host is used. It is read only once, when the
	 * class loads.
	 */
	private static String infoUrl = AppConfig.debug ? "https://ys-test.sdk-host.example/info" : "https://ys.sdk-host.example/info";

    /**
     * V2 endpoint, picked by the static block when AppConfig.useV2 is set; like infoUrl it is
     * fixed once the class loads.
     */
    private static String ys2Url = AppConfig.debug ? "https://ys-test.sdk-host.example/ys2" : "https://ys.sdk-host.example/ys2";


    /**
     * The single target of every request method below, assigned once in the static block.
     */
    private static String requestUrl;

    static {
        // Computed once at class load, so later changes to AppConfig.useV2 or
        // AppConfig.debug do not move the endpoint. Fetches and reports, V1 and V2 alike,
        // all post to this one URL with e=0.
        requestUrl = (AppConfig.useV2 ? ys2Url : infoUrl) + "?e=0";
    }

    /**
     * POST请求, 失败时最多尝试2次
     */
    private static String post(String url, String body) {
        // Two attempts in all. Any exception costs one attempt: a failed connect, the 5 s connect
        // timeout, or an HTTP error status, for which getInputStream throws. After the second
        // failure the loop ends and null is returned.
        int tryCount = 2;
        while (tryCount > 0) {
            HttpURLConnection uc = null;
            try {
                uc = (HttpURLConnection) new URL(url).openConnection();
                // Chunk length 0 selects the default chunk size, so the body is streamed without a
                // Content-Length header.
                uc.setChunkedStreamingMode(0);
                uc.setDoInput(true);
                uc.setDoOutput(true);
                // Only the connect phase is bounded here, at 5000 ms.
                uc.setConnectTimeout(5 * 1000);
                uc.addRequestProperty("Content-Type",
                        "application/octet-stream; charset=utf-8");
                uc.setRequestMethod("POST");
                uc.connect();

                OutputStream os = uc.getOutputStream();
                os.write(body.getBytes());
                os.flush();
                os.close();

                InputStream is = uc.getInputStream();
                byte[] buf = new byte[4096];
                int count = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Copies the reply in 4096-byte pieces until the stream reports its end.
                while ((count = is.read(buf)) > 0) {
                    baos.write(buf, 0, count);
                }

                is.close();
                uc.disconnect();

                // Decodes the collected bytes with the platform default charset.
                return baos.toString();
            } catch (Exception e) {
                // The connection is released before the next try so each attempt opens a fresh
                // one.
                Lg.d(e);
                e.printStackTrace();
                if (uc != null) {
                    uc.disconnect();
                }
                tryCount--;
            }
        }
        // Reached only after both attempts threw; every caller treats null as no reply.
        return null;
    }

    /**
     * 获取广告设置
     */
    public synchronized static List<AdParam> fetchAdParams(@NonNull final Context context) {
        // The private method is also synchronized on the class; the lock is reentrant, so this
        // nested call does not block.
        return requestAdParams(context);
    }

    /**
     * 请求AdParam
     */
    private synchronized static List<AdParam> requestAdParams(@NonNull final Context context) {
        try {
            String url = requestUrl;
            // Built from the Context alone, unlike the report path, which adds the states.
            RequestData data = new RequestData(context);
            String body = AppConfig.gson.toJson(data);

            Lg.d("AdParamList url>" + url);
            Lg.d("AdParamList body>" + body);
            String result = post(url, body);
            Lg.d("AdParamList result>" + result);

            // A null reply (both attempts failed) or an empty body returns null before parsing.
            if (TextUtils.isEmpty(result)) {
                return null;
            }

            ResponseData responseData = null;
            try {
                // Malformed JSON is swallowed and leaves responseData null, which the check below
                // turns into a null return.
                responseData = AppConfig.gson.fromJson(result, ResponseData.class);
            } catch (Exception ignore) {
            }
            // All of these must hold: a result object, code 0, and a queue with at least one
            // entry. For example, code 0 with an empty queue still returns null, the same as a
            // network failure.
            if (null != responseData && null != responseData.getResult()
                    && responseData.getResult().getCode() == 0
                    && null != responseData.getQueue()
                    && responseData.getQueue().size() != 0) {
                return responseData.getQueue();
            } else {
                return null;
            }
        } catch (Exception e) {
            // Catches failures outside the post, such as building or serializing the RequestData.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 反馈广告状态
     */
    public synchronized static void reportAdStates(@NonNull final Context context, @NonNull final List<AdState> adStateList, final AdTypeEnum currentType) {
        sendAdStates(context, adStateList, currentType);
    }

    /**
     * 发送广告状态<br>
     */
    private synchronized static void sendAdStates(@NonNull final Context context, @NonNull final List<AdState> states, final AdTypeEnum currentType) {
        String url = requestUrl;
        // Unlike the fetch, the request carries the states being reported.
        RequestData data = new RequestData(context, states);
        String body = AppConfig.gson.toJson(data);

        Lg.d("feedBackState url>" + url);
        Lg.d("feedBackState body>" + body);
        String result = post(url, body);
        Lg.d("feedBackState result>>" + result);

        ResponseData responseData = null;
        try {
            // A null or unparsable reply leaves responseData null, and then neither branch below
            // does anything with it.
            responseData = AppConfig.gson.fromJson(result, ResponseData.class);
        } catch (Exception ignore) {
        }

        // The result code is not checked here: any non-empty queue in the reply re-initializes the
        // ads.
        if (null != responseData && null != responseData.getQueue()
                && responseData.getQueue().size() > 0) {
            AdInitializer.init(context, responseData.getQueue());
        }

        // Runs only when the post returned a response, so unsent states stay in the cache.
        if (null != result) {
            AdStateCache.removeAdStates(states, currentType);
        }
    }

/*------------------------新接口---------------------*/

    /**
     * 获取广告设置
     */
    public synchronized static V2AdParam fetchV2AdParams(@NonNull final Context context) {
        return requestV2AdParams(context);
    }

    /**
     * 请求V2AdParam
     */
    private synchronized static V2AdParam requestV2AdParams(@NonNull final Context context) {
        try {
            String url = requestUrl;
            // Same sequence as requestAdParams, with the V2 request and response types.
            V2RequestData data = new V2RequestData(context);
            String body = AppConfig.gson.toJson(data);

            Lg.d("AdParamListV2 url>" + url);
            Lg.d("AdParamListV2 body>" + body);
            String result = post(url, body);
            Lg.d("AdParamListV2 result>" + result);

            if (TextUtils.isEmpty(result)) {
                return null;
            }

            V2ResponseData responseData = null;
            try {
                responseData = AppConfig.gson.fromJson(result, V2ResponseData.class);
            } catch (Exception ignore) {
            }
            // Requires code 0, a non-null paramV2 and at least one ad type; the whole V2AdParam is
            // returned, not just the list.
            if (null != responseData && null != responseData.getResult()
                    && responseData.getResult().getCode() == 0
                    && null != responseData.getParamV2()
                    && null != responseData.getParamV2().getAdTypes()
                    && responseData.getParamV2().getAdTypes().size() != 0) {
                return responseData.getParamV2();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 反馈广告状态
     */
    public synchronized static void reportV2AdStates(@NonNull final Context context, @NonNull final List<V2AdState> adStateList, final AdTypeEnum currentType) {
        sendV2AdStates(context, adStateList, currentType);
    }

    /**
     * 发送广告状态<br>
     */
    private synchronized static void sendV2AdStates(@NonNull final Context context, @NonNull final List<V2AdState> states, final AdTypeEnum currentType) {
        String url = requestUrl;
        // The V2 request carries the V2 states being reported.
        V2RequestData data = new V2RequestData(context, states);
        String body = AppConfig.gson.toJson(data);

        Lg.d("feedBackStateV2 url>" + url);
        Lg.d("feedBackStateV2 body>" + body);
        String result = post(url, body);
        Lg.d("feedBackStateV2 result>>" + result);

        V2ResponseData responseData = null;
        try {
            responseData = AppConfig.gson.fromJson(result, V2ResponseData.class);
        } catch (Exception ignore) {
        }

        // As in the V1 report, the result code is ignored; a non-empty adTypes list is enough to
        // call initV2.
        if (null != responseData
                && null != responseData.getParamV2()
                && null != responseData.getParamV2()
                && null != responseData.getParamV2().getAdTypes()
                && responseData.getParamV2().getAdTypes().size() > 0) {
            AdInitializer.initV2(context, responseData.getParamV2());
        }

        // Runs only when the post returned a response, so unsent states stay in the cache.
        if (null != result) {
            V2AdStateCache.removeV2AdStates(states, currentType);
        }
    }

}
