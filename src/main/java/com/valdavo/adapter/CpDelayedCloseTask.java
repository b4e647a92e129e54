package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;

 /**
  * Run by CpExpressInteractionListener.onAdDismiss when the shown ad is closed. It records a close
  * and calls onClosed through the owner's listener.
  */
 final class CpDelayedCloseTask implements Runnable {
    private CpExpressInteractionListener owner;
    CpDelayedCloseTask(CpExpressInteractionListener parent) {
        this.owner = parent;
    }
    @Override
    public final void run() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjCpId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        if (owner.listener != null) owner.listener.onClosed();
    }
}
