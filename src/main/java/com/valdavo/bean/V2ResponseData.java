/*
 * The V2 reply, reusing the V1 result type; Gson fills both fields.
 */
package com.valdavo.bean;

/**
 * 广告参数服务器的 V2 应答：结果与 V2 参数。
 */
public class V2ResponseData {
    private ResponseData.Result result;
    private V2AdParam paramV2;

    public ResponseData.Result getResult() {
        return result;
    }

    public V2AdParam getParamV2() {
        return paramV2;
    }
}
