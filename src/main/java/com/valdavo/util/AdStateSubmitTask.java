package com.valdavo.util;

import android.content.Context;

import com.valdavo.bean.AdTypeEnum;
import com.valdavo.cache.AdParamApi;

import java.util.List;

final class AdStateSubmitTask implements Runnable {
    private Context context;
    private List adStates;
    private AdTypeEnum adTypeEnum;

    AdStateSubmitTask(Context context, List adStates, AdTypeEnum adTypeEnum) {
        this.context = context;
        this.adStates = adStates;
        this.adTypeEnum = adTypeEnum;
    }

    @Override
    public final void run() {
        AdParamApi.reportAdStates(context, adStates, adTypeEnum);
    }
}
