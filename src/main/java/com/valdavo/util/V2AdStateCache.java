package com.valdavo.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdState;
import com.valdavo.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class V2AdStateCache {

    private static List<V2AdState> splashV2Ads = new ArrayList<>();
    private static List<V2AdState> bannerV2Ads = new ArrayList<>();
    private static List<V2AdState> rewardVideoV2Ads = new ArrayList<>();
    private static List<V2AdState> fullVideoV2Ads = new ArrayList<>();
    private static List<V2AdState> cpV2Ads = new ArrayList<>();
    private static List<V2AdState> xxlV2Ads = new ArrayList<>();

    public static void addV2AdState(@NonNull Context context, String appId, String slotId, SdkTypeEnum sdkTypeEnum, int state, AdTypeEnum adTypeEnum, boolean flush) {
        V2AdState adState = new V2AdState();
        adState.setAppId(appId);
        adState.setSlotId(slotId);
        adState.setState(state);
        adState.setCwId(AppConfig.appId);
        switch (sdkTypeEnum) {
            case CSJ:
                adState.setType(3);
                break;
            case GDT:
                adState.setType(1);
                break;
            case KS:
                adState.setType(5);
                break;
            case TW:
                adState.setType(4);
                break;
            case CS:
                adState.setType(7);
                break;
            case YM:
                adState.setType(6);
                break;
            case XD:
                adState.setType(2);
                break;
            case MTG:
                adState.setType(8);
                break;
            default:
                break;
        }

        switch (adTypeEnum) {
            case banner:
                adState.setAdType(1);
                break;
            case fullvideo:
                adState.setAdType(5);
                break;
            case rewardvideo:
                adState.setAdType(9);
                break;
            case cp:
                adState.setAdType(4);
                break;
            case xxl:
                adState.setAdType(3);
                break;
            case splash:
                adState.setAdType(2);
                break;
            default:
                break;
        }
        if (flush) {
            List<V2AdState> subList = new ArrayList<>();
            switch (adTypeEnum) {
                case banner:
                    subList.addAll(bannerV2Ads);
                    bannerV2Ads.clear();
                    break;
                case fullvideo:
                    subList.addAll(fullVideoV2Ads);
                    fullVideoV2Ads.clear();
                    break;
                case rewardvideo:
                    subList.addAll(rewardVideoV2Ads);
                    rewardVideoV2Ads.clear();
                    break;
                case cp:
                    subList.addAll(cpV2Ads);
                    cpV2Ads.clear();
                    break;
                case xxl:
                    subList.addAll(xxlV2Ads);
                    xxlV2Ads.clear();
                    break;
                case splash:
                    subList.addAll(splashV2Ads);
                    splashV2Ads.clear();
                    break;
                default:
                    break;
            }
            if (!subList.contains(adState)) {
                subList.add(adState);
            }

            submit(context, subList, adTypeEnum);
        } else {
            switch (adTypeEnum) {
                case banner:
                    if (!bannerV2Ads.contains(adState)) {
                        bannerV2Ads.add(adState);
                    }
                    break;
                case fullvideo:
                    if (!fullVideoV2Ads.contains(adState)) {
                        fullVideoV2Ads.add(adState);
                    }
                    break;
                case rewardvideo:
                    if (!rewardVideoV2Ads.contains(adState)) {
                        rewardVideoV2Ads.add(adState);
                    }
                    break;
                case cp:
                    if (!cpV2Ads.contains(adState)) {
                        cpV2Ads.add(adState);
                    }
                    break;
                case xxl:
                    if (!xxlV2Ads.contains(adState)) {
                        xxlV2Ads.add(adState);
                    }
                    break;
                case splash:
                    if (!splashV2Ads.contains(adState)) {
                        splashV2Ads.add(adState);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void flush(@NonNull Context context, AdTypeEnum adTypeEnum) {
        List<V2AdState> subList = new ArrayList<>();
        switch (adTypeEnum) {
            case banner:
                subList.addAll(bannerV2Ads);
                break;
            case fullvideo:
                subList.addAll(fullVideoV2Ads);
                break;
            case rewardvideo:
                subList.addAll(rewardVideoV2Ads);
                break;
            case cp:
                subList.addAll(cpV2Ads);
                break;
            case xxl:
                subList.addAll(xxlV2Ads);
                break;
            case splash:
                subList.addAll(splashV2Ads);
                break;
            default:
                break;
        }
        submit(context, subList, adTypeEnum);
    }

    private static void submit(@NonNull Context context, List<V2AdState> adStates, AdTypeEnum adTypeEnum) {
        if (adStates.size() == 0) return;
        AdInitializer.getExecutor().execute(new V2AdStateSubmitTask(context, adStates, adTypeEnum));
    }

    public static void removeV2AdStates(List<V2AdState> subList, AdTypeEnum adTypeEnum) {
        switch (adTypeEnum) {
            case banner:
                for (V2AdState adState : subList) {
                    bannerV2Ads.remove(adState);
                }
                break;
            case fullvideo:
                for (V2AdState adState : subList) {
                    fullVideoV2Ads.remove(adState);
                }
                break;
            case rewardvideo:
                for (V2AdState adState : subList) {
                    rewardVideoV2Ads.remove(adState);
                }
                break;
            case cp:
                for (V2AdState adState : subList) {
                    cpV2Ads.remove(adState);
                }
                break;
            case xxl:
                for (V2AdState adState : subList) {
                    xxlV2Ads.remove(adState);
                }
                break;
            case splash:
                for (V2AdState adState : subList) {
                    splashV2Ads.remove(adState);
                }
                break;
            default:
                break;
        }
    }
}
