/*
 * The V1 reply as parsed by Gson; the fields have no setters, so only parsing fills them.
 */
package com.valdavo.bean;

import java.util.List;

/**
 * 广告参数服务器的 V1 应答：结果与广告参数队列。
 */
public class ResponseData {
    private Result result;
    private List<AdParam> queue;

    public Result getResult() {
        return result;
    }

    public List<AdParam> getQueue() {
        return queue;
    }

    /** 应答结果，code 为 0 表示成功。 */
    public static class Result {
        private int code;
        private String desc;

        public int getCode() {
            return code;
        }
    }
}
