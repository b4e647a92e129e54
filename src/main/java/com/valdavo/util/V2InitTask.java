/*
 * Runs on a pool thread when initAsync picks it: it fetches an AdParam list through AdParamApi and
 * passes it with the listener to AdInitializer.applyAdParams, which restores cached values for a
 * null list. It then sets AppConfig.initStarted.
 */
package com.valdavo.util;

import android.content.Context;

import com.valdavo.bean.AdParam;
import com.valdavo.cache.AdParamApi;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;

/**
 * 获取广告策略
 */
final class V2InitTask implements Runnable {

    private Context context;
    private InitStatusListener initListener;

    V2InitTask(Context mContext, InitStatusListener initListener) {
        this.context = mContext;
        this.initListener = initListener;
    }

    @Override
    public final void run() {
        java.util.List<AdParam> paramList = AdParamApi.fetchAdParams(context);
        AdInitializer.applyAdParams(context, paramList, initListener);
        AppConfig.initStarted = true;
    }
}
