package com.valdavo.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdavo.bean.AdState;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class AdStateCache {

    private static List<AdState> splashAds = new ArrayList<>();
    private static List<AdState> bannerAds = new ArrayList<>();
    private static List<AdState> rewardVideoAds = new ArrayList<>();
    private static List<AdState> fullVideoAds = new ArrayList<>();
    private static List<AdState> cpAds = new ArrayList<>();
    private static List<AdState> xxlAds=new ArrayList<>();

    public static void addAdState(@NonNull Context context, String appId, String slotId, SdkTypeEnum sdkTypeEnum, int state, AdTypeEnum adTypeEnum, boolean flush) {
        AdState adState = new AdState();
        adState.setAppId(appId);
        adState.setSlotId(slotId);
        adState.setState(state);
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

        if (flush) {
            List<AdState> subList = new ArrayList<>();
            switch (adTypeEnum) {
                case banner:
                    subList.addAll(bannerAds);
                    bannerAds.clear();
                    break;
                case fullvideo:
                    subList.addAll(fullVideoAds);
                    fullVideoAds.clear();
                    break;
                case rewardvideo:
                    subList.addAll(rewardVideoAds);
                    rewardVideoAds.clear();
                    break;
                case cp:
                    subList.addAll(cpAds);
                    cpAds.clear();
                    break;
                case xxl:
                    subList.addAll(xxlAds);
                    xxlAds.clear();
                    break;
                case splash:
                    subList.addAll(splashAds);
                    splashAds.clear();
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
                    if (!bannerAds.contains(adState)) {
                        bannerAds.add(adState);
                    }
                    break;
                case fullvideo:
                    if (!fullVideoAds.contains(adState)) {
                        fullVideoAds.add(adState);
                    }
                    break;
                case rewardvideo:
                    if (!rewardVideoAds.contains(adState)) {
                        rewardVideoAds.add(adState);
                    }
                    break;
                case cp:
                    if (!cpAds.contains(adState)) {
                        cpAds.add(adState);
                    }
                    break;
                case xxl:
                    if (!xxlAds.contains(adState)) {
                        xxlAds.add(adState);
                    }
                    break;
                case splash:
                    if (!splashAds.contains(adState)) {
                        splashAds.add(adState);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void flush(@NonNull Context context, AdTypeEnum adTypeEnum) {
        List<AdState> subList = new ArrayList<>();
        switch (adTypeEnum) {
            case banner:
                subList.addAll(bannerAds);
                break;
            case fullvideo:
                subList.addAll(fullVideoAds);
                break;
            case rewardvideo:
                subList.addAll(rewardVideoAds);
                break;
            case cp:
                subList.addAll(cpAds);
                break;
            case xxl:
                subList.addAll(xxlAds);
                break;
            case splash:
                subList.addAll(splashAds);
                break;
            default:
                break;
        }
        submit(context, subList, adTypeEnum);
    }

    private static void submit(@NonNull Context context, List<AdState> adStates, AdTypeEnum adTypeEnum) {
        if (adStates.size() == 0) return;
        AdInitializer.getExecutor().execute(new AdStateSubmitTask(context, adStates, adTypeEnum));
    }

    public static void removeAdStates(List<AdState> subList, AdTypeEnum adTypeEnum) {
        switch (adTypeEnum) {
            case banner:
                for (AdState adState : subList) {
                    bannerAds.remove(adState);
                }
                break;
            case fullvideo:
                for (AdState adState : subList) {
                    fullVideoAds.remove(adState);
                }
                break;
            case rewardvideo:
                for (AdState adState : subList) {
                    rewardVideoAds.remove(adState);
                }
                break;
            case cp:
                for (AdState adState : subList) {
                    cpAds.remove(adState);
                }
                break;
            case xxl:
                for (AdState adState : subList) {
                    xxlAds.remove(adState);
                }
                break;
            case splash:
                for (AdState adState : subList) {
                    splashAds.remove(adState);
                }
                break;
            default:
                break;
        }
    }
}
