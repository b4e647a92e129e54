/*
 * The V2 request body: the parent's app and device fields plus V2 states, while the V1 state list
 * stays null.
 */
package com.valdavo.bean;

import android.content.Context;

import java.util.List;

/**
 * 发往广告参数服务器的 V2 请求体。
 */
public class V2RequestData extends RequestData {
    private List<V2AdState> v2States;

    public V2RequestData(Context context) {
        super(context);
    }

    public V2RequestData(Context context, List<V2AdState> states) {
        super(context);
        this.v2States = states;
    }
}
