package com.obnero.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The click-resolve reply {ret, data{clickid, dstlink}}; ret 1 is an error. An unreadable reply
 * leaves data null.
 */
public class DeepLinkBody {
    public int ret;
    public Data data;

    public DeepLinkBody(String json) {
        DeepLinkBody body;
        try {
            body = new Gson().fromJson(json, DeepLinkBody.class);
        } catch (JsonParseException e) {
            body = null;
        }
        if (body != null) {
            this.ret = body.ret;
            this.data = body.data;
        }
    }

    public static class Data {
        private String clickid;
        private String dstlink;

        public String getClickid() {
            return clickid;
        }

        public String getDstlink() {
            return dstlink;
        }
    }
}
