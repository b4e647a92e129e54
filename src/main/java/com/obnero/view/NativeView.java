/*
 * Holds the display fields of one native ad taken from an Ad and connects a caller's container to
 * it. The constructor copies the title, description, icon, first image and action type from the
 * Ad. render then adds draw, touch and click listeners to the container and reports a tracking
 * event.
 */
package com.obnero.view;

import android.os.Handler;
import android.view.ViewGroup;

import com.obnero.bean.Ad;
import com.obnero.http.TrackHelper;
import com.obnero.listener.NativeListener;

public class NativeView {
    NativeListener listener;
    public static final int TYPE_API = 6;
    private int adType = 5;
    private boolean isDownloadAd = true;
    private String title = "";
    private String desc = "";
    private String iconUrl = "";
    private String img1Url = "";
    private String img2Url = "";
    private String img3Url = "";
    Ad apiAd;
    boolean isShow=false;
    private DebugRelativeLayout viewGroup;
    Handler mHandler;

    public NativeView(Ad ad, NativeListener listener)
    {
        this.listener=listener;
        this.apiAd=ad;
        // Always TYPE_API for this constructor, replacing the default of 5. The Ad must be
        // non-null because it is dereferenced right away.
        adType=TYPE_API;
        title=apiAd.getTitle();
        desc=apiAd.getDesc();
        iconUrl=apiAd.getIconUrl();
        // Only action type 1 counts as a download ad. img2Url and img3Url are never set here and
        // stay empty.
        isDownloadAd=apiAd.getActionType()==1;
        img1Url=apiAd.getImgUrl();
    }

    public void render(ViewGroup group)
    {
        if(apiAd!=null) {
            group.getViewTreeObserver().addOnDrawListener(new NativeDrawListener(this,group));
            group.setOnTouchListener(new ContainerTouchListener(group));
            // Sends tracking event 1 on every render call. Rendering the same ad twice reports it
            // twice and adds a second draw listener.
            TrackHelper.trackEvent(apiAd.getTracks(), 1);
            group.setOnClickListener(new NativeClickListener(this,group));
        }
    }

    public boolean isDownloadAd() {
        return isDownloadAd;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public String getImg2Url() {
        return img2Url;
    }

    public String getImg3Url() {
        return img3Url;
    }
}
