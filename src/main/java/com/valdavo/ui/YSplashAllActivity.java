/*
 * Shows a full-screen splash ad in its own activity. start saves the caller's listener in a static
 * field and launches the activity with the tag, and the platform when one is given, as extras.
 * onStart builds a white layout with an ad container and an optional bottom logo strip, maps the
 * platform extra to SdkTypeEnum, then passes the container to YAPI or V1YAPI depending on
 * AppConfig.useV2. Both SDK listeners forward each callback to the saved listener and finish the
 * activity on skip, close or error. Because the listener is static, a later start replaces the one
 * of a splash still showing.
 */
package com.valdavo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adsdk.YAPI;
import com.adsdk.V1YAPI;
import com.valdavo.adapter.AdLoader;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;

public class YSplashAllActivity extends Activity {

    /**
     * Intent extra keys written by start and read by onStart; they are public static and not
     * final, so both sides must see the same values.
     */
    public static String PLATFORM = "platform";
    public static String TAG = "tag";

    private LinearLayout container;
    /**
     * onStart runs again each time the activity returns to the foreground; this flag makes only
     * the first call build the view and request an ad for this instance.
     */
    private boolean splashStarted;
    /**
     * Set by start before the activity launches and read by every callback; each callback skips it
     * when null.
     */
    static SplashListener splashListener;

    @Override
    public void onStart() {
        super.onStart();
        if (splashStarted) {
            return;
        }
        splashStarted = true;

        // Must run before showSplash, because getSplashView is what assigns container.
        View view = getSplashView(this);
        setContentView(view);

        String platform = getIntent().getStringExtra(PLATFORM);
        SdkTypeEnum sdkTypeEnum = null;

        // An empty platform falls back to AdConfig2.requestOrder but leaves sdkTypeEnum null.
        // An unknown value also leaves it null and is passed unchanged to the V1 path.
        if (TextUtils.isEmpty(platform)) {
            platform = AdConfig2.requestOrder;
        } else if (platform.equals(SdkTypeEnum.GDT.getValue())) {
            sdkTypeEnum = SdkTypeEnum.GDT;
        } else if (platform.equals(SdkTypeEnum.CSJ.getValue())) {
            sdkTypeEnum = SdkTypeEnum.CSJ;
        } else if (platform.equals(SdkTypeEnum.XD.getValue())) {
            sdkTypeEnum = SdkTypeEnum.XD;
        }

        // start puts PLATFORM only when sdkTypeEnum is non-null; TAG is put whatever the platform.
        String tag = getIntent().getStringExtra(TAG);
        Lg.d("YSplashAllActivity sdkTypeEnum " + sdkTypeEnum);

        // Same switch as the request URL in AdParamApi. useV2 selects YAPI with tag and
        // enum; otherwise V1YAPI gets the platform string.
        if (AppConfig.useV2) {
            // The V2 SDK gets the tag and the enum, which is null when the platform extra was
            // empty or unknown.
            YAPI.showSplash(this, container, new SplashListener() {
                @Override
                public void onClick() {
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }

                @Override
                public void onTick() {
                    if (splashListener != null) {
                        splashListener.onTick();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (splashListener != null) {
                        splashListener.onAdSkip();
                    }
                    // Skip, close and error end the splash, so the listener is notified first and
                    // then the activity is finished; click, tick and show leave it open.
                    finish();
                }

                @Override
                public void onClosed() {
                    if (splashListener != null) {
                        splashListener.onClosed();
                    }
                    finish();
                }

                @Override
                public void onShow() {
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }

                @Override
                public void onError(String message) {
                    if (splashListener != null) {
                        splashListener.onError(message);
                    }
                    finish();
                }
            }, tag, sdkTypeEnum);
        } else {
            // The V1 SDK gets the platform string, which is AdConfig2.requestOrder when the extra
            // was empty.
            V1YAPI.showSplash(this, container, new SplashListener() {
                @Override
                public void onClick() {
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }

                @Override
                public void onTick() {
                    if (splashListener != null) {
                        splashListener.onTick();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (splashListener != null) {
                        splashListener.onAdSkip();
                    }
                    finish();
                }

                @Override
                public void onClosed() {
                    if (splashListener != null) {
                        splashListener.onClosed();
                    }
                    finish();
                }

                @Override
                public void onShow() {
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }

                @Override
                public void onError(String message) {
                    if (splashListener != null) {
                        splashListener.onError(message);
                    }
                    finish();
                }
            }, platform);
        }
    }


    /**
     * Builds a vertical root filling the window. The ad container has height 0 and weight 1, so it
     * takes all the height the optional logo strip leaves. For example, if dpToPx(context, 80)
     * gave 240 px on a 1920 px tall window, the container would get 1680 px.
     */
    public View getSplashView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);

        // A newly created view has no layout params yet, so the first branch is the one that runs
        // here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        linearLayout.setLayoutParams(layoutParams);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        container = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamsContainer = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (layoutParamsContainer == null) {
            // Height 0 with weight 1 lets the container take the remaining height instead of a
            // fixed one.
            layoutParamsContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        } else {
            layoutParamsContainer.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParamsContainer.height = 0;
        }
        layoutParamsContainer.weight = 1;
        container.setLayoutParams(layoutParamsContainer);

        linearLayout.addView(container);

        // splashLogoRes is used as a drawable resource id, and 0 means no logo strip.
        if (AppConfig.splashLogoRes != 0) {
            // An 80 dp strip that centers a 160 by 54 dp logo image.
            LinearLayout ll = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            if (layoutParams0 == null) {
                layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdLoader.dpToPx(context, 80));
            } else {
                layoutParams0.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams0.height = AdLoader.dpToPx(context, 80);
            }
            ll.setLayoutParams(layoutParams0);
            ll.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams2 == null) {
                layoutParams2 = new LinearLayout.LayoutParams(AdLoader.dpToPx(context, 160), AdLoader.dpToPx(context, 54));
            } else {
                layoutParams2.width = AdLoader.dpToPx(context, 160);
                layoutParams2.height = AdLoader.dpToPx(context, 54);
            }
            imageView.setLayoutParams(layoutParams2);
            // An id that names no drawable makes Resources throw NotFoundException here, before
            // the activity has any content.
            imageView.setImageDrawable(getResources().getDrawable(AppConfig.splashLogoRes));

            int imageWidth = AdLoader.dpToPx(context, 160);
            int imageHeight = AdLoader.dpToPx(context, 54);
            // The image view already has params from the step above, so this branch updates them
            // to the same 160 by 54 dp size.
            ViewGroup.LayoutParams layoutParams3 = imageView.getLayoutParams();
            if (layoutParams3 == null) {
                layoutParams3 = new ViewGroup.LayoutParams(imageWidth, imageHeight);
            } else {
                layoutParams3.width = imageWidth;
                layoutParams3.height = imageHeight;
            }
            imageView.setLayoutParams(layoutParams3);

            ll.addView(imageView);

            // Added after the container, so the logo sits at the bottom of the screen.
            linearLayout.addView(ll);
        }

        return linearLayout;
    }

    /**
     * Entry point for callers: it stores the listener, then starts the activity, which picks the
     * SDK and shows the ad.
     */
    public static void start(@NonNull final Context context, SplashListener splashListener, String tag, SdkTypeEnum sdkTypeEnum) {

        // Clearing and then assigning means the newest caller's listener wins; any earlier
        // listener stops getting callbacks.
        YSplashAllActivity.splashListener = null;
        YSplashAllActivity.splashListener = splashListener;


        Intent starter = new Intent(context, YSplashAllActivity.class);

        // NEW_TASK lets the activity start from a Context that is not an Activity, such as the
        // application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null enum leaves PLATFORM out, which onStart reads as empty and replaces with
        // AdConfig2.requestOrder.
        if (null != sdkTypeEnum) {
            starter.putExtra(PLATFORM, sdkTypeEnum.getValue());
        }
        // Put even when tag is null; onStart then reads null and passes it on to YAPI unchanged.
        starter.putExtra(TAG, tag);

        context.startActivity(starter);
    }
}
