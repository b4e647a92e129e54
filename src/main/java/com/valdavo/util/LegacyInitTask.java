/*
 * Runs on a pool thread when initAsync picks it: it fetches a V2AdParam through AdParamApi, passes
 * it with the listener to AdInitializer.applyV2Param, and only afterwards sets
 * AppConfig.initStarted.
 */
package com.valdavo.util;

import android.content.Context;

import com.valdavo.bean.V2AdParam;
import com.valdavo.cache.AdParamApi;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;

/**
 * 获取新版广告参数并应用。
 */
final class LegacyInitTask implements Runnable {

    private Context context;
    private InitStatusListener initListener;

    LegacyInitTask(Context mContext, InitStatusListener initListener) {
        this.context = mContext;
        this.initListener = initListener;
    }

    @Override
    public final void run() {
        V2AdParam paramList = AdParamApi.fetchV2AdParams(context);
        AdInitializer.applyV2Param(context, paramList, initListener);
        // Set after applyV2Param returns, so the listener has already been called by then.
        AppConfig.initStarted = true;
    }
}
