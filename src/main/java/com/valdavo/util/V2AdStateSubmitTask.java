package com.valdavo.util;

import android.content.Context;

import com.valdavo.bean.AdTypeEnum;
import com.valdavo.cache.AdParamApi;

import java.util.List;

final class V2AdStateSubmitTask implements Runnable {
    private Context context;
    private List adStates;
    private AdTypeEnum adTypeEnum;

    V2AdStateSubmitTask(Context context, List adStates, AdTypeEnum adTypeEnum) {
        this.context = context;
        this.adStates = adStates;
        this.adTypeEnum = adTypeEnum;
    }

    @Override
    public final void run() {
        AdParamApi.reportV2AdStates(context, adStates, adTypeEnum);
    }
}
