package com.cw.sdklibrary.base;

/**
 * Every reply of the game's server: {result: {code, desc}}; code 0 is success.
 */
public class BaseResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int code;
        private String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
