/*
 * Routes the game's calls to one ad adapter and keeps per-kind ad state between calls. init reads
 * the asset config, creates the adapter and starts tracking the current activity, and onGameCreate
 * then initialises the adapter with the game's activity. callJs sends names that are not ad calls
 * to the adapter's handleJs. It holds ad calls until the adapter is ready, then runs them on the
 * main thread through adCall. adCall creates one AdSlot per ad kind on that kind's first load and
 * keeps it in a static map, and the slot relays its ad's reports to the callback of the latest
 * call on it.
 */
package com.xh.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cw.sdklibrary.CWJSDK;
import com.xh.sdk.chuwang.ChuWangSdk;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.JsArgs;

/**
 * Joins the game to the SDK adapter: loads the config (assets/sdk_config.json), keeps the current
 * activity, routes the game's JS calls to handleJs and its ad calls
 * (load|show|refresh + Banner|Native|Interstitial|RewardVideo) to the adapter's ads.
 */
public class SdkManager {
    /**
     * Holds the parsed config, or null when the asset could not be read or parsed; while it is
     * null, adCall answers every load with "no config".
     */
    private static SdkConfig config;
    private static AdAdapter adapter;
    /**
     * The activity most recently created or resumed, as set by the lifecycle callbacks and
     * onGameCreate; it becomes null when that activity is destroyed, until another one arrives.
     */
    private static Activity current;
    /**
     * Maps each ad kind name to its slot, filled on that kind's first supported load; apart from
     * the clear in init, only adCall reads or writes it, and adCall runs on the main thread.
     */
    private static final Map<String, AdSlot> ads = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Used with matches(), so the whole name must fit: "showBanner" gives the groups "show" and
     * "Banner", while "showBannerAd" or "ShowBanner" goes to handleJs.
     */
    private static final Pattern AD_CALL = Pattern.compile("(load|show|refresh)(Banner|Native|Interstitial|RewardVideo)");

    public static void init(Application app) {
        try (InputStream in = app.getAssets().open("sdk_config.json")) {
            // The \A delimiter makes the first token the whole stream, so the file is read as one
            // string; an empty or malformed file throws, the error is logged, and config keeps its
            // previous value.
            config = new SdkConfig(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            Log.e("xhapp", "sdk_config.json", e);
        }
        adapter = new ChuWangSdk();
        // Slots from an earlier init were made by the previous adapter, so they are dropped.
        ads.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { current = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { current = a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            // Clears only when the destroyed activity is the tracked one, so finishing a
            // background activity keeps the foreground one.
            public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
        });
    }

    /** Called by the game's activity once it is created. */
    public static void onGameCreate(Activity activity) {
        current = activity;
        List<String> permissions = adapter.getPermissions();
        // Runtime permission requests exist only from API 23 on; earlier versions grant manifest
        // permissions at install, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions.toArray(new String[0]), 1);
        }
        adapter.init(activity);
        adapter.handleReferrer(activity);
        // The start-up update check ran on the splash, which has finished since: check again here.
        CWJSDK.checkUpdate(activity, null);
    }

    public static Activity getActivity() {
        return current;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    /** A call from the game: an ad call, or a JS function answered by the adapter. */
    public static void callJs(final String func, final String args, final JsCallback callback) {
        // The callbacks below capture this matcher and read its groups later, on the main thread.
        final Matcher ad = AD_CALL.matcher(func);
        if (!ad.matches()) {
            adapter.handleJs(func, new JsArgs(args), callback);
            return;
        }
        // Ad calls wait for the adapter: success runs the call, and failure answers with an error
        // at once.
        adapter.whenReady(new AdLoadCallback() {
            @Override
            public void onSuccess() {
                // Posting to the main looper keeps every adCall, and so every use of ads and the
                // slots, on the UI thread, whatever thread whenReady calls back on.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        adCall(ad.group(1), ad.group(2), new JsArgs(args), callback);
                    }
                });
            }

            @Override
            public void onFailure() {
                callback.respondError("sdk not ready");
            }
        });
    }

    private static void adCall(String action, String kind, JsArgs args, JsCallback callback) {
        // Stays null until the first supported load of this kind; until then, show and refresh
        // answer "not loaded".
        AdSlot slot = ads.get(kind);
        if (action.equals("load")) {
            // The adapter's entry supplies appId and, under "slots", one slot id per kind name.
            JSONObject sdk = config == null ? null : config.getSdkConfig(adapter.getSdkName());
            if (sdk == null) {
                callback.respondError("no config: " + adapter.getSdkName());
                return;
            }
            // A slot is built once per kind; later loads reuse it and only call load again, so new
            // ids or position args in those calls have no effect.
            if (slot == null) {
                slot = new AdSlot();
                String appId = sdk.optString("appId");
                String slotId = sdk.optJSONObject("slots").optString(kind);
                Activity a = getActivity();
                // Banner and native ads take a position and size from the call's args; a kind
                // whose support flag is false falls through to the error below.
                if (kind.equals("Banner") && adapter.supportsBanner()) {
                    slot.banner = adapter.createBannerAd(a, appId, slotId, slot, args.getInt("x"), args.getInt("y"), args.getInt("width"), args.getInt("height"));
                } else if (kind.equals("Native") && adapter.supportsNative()) {
                    slot.nativeAd = adapter.createNativeAd(a, appId, slotId, slot, args.getInt("x"), args.getInt("y"), args.getInt("width"), args.getInt("height"));
                } else if (kind.equals("Interstitial") && adapter.supportsInterstitial()) {
                    slot.interstitial = adapter.createInterstitialAd(a, appId, slotId, slot);
                } else if (kind.equals("RewardVideo") && adapter.supportsRewardVideo()) {
                    slot.rewardVideo = adapter.createRewardVideoAd(a, appId, slotId, slot);
                } else {
                    // No slot is stored, so a later show or refresh of this kind answers "not
                    // loaded".
                    callback.respondError("not supported: " + kind);
                    return;
                }
                ads.put(kind, slot);
            }
            // Repointing the callback sends the slot's next reports to this call instead of an
            // earlier one.
            slot.callback = callback;
            slot.load();
        } else if (slot == null) {
            callback.respondError(kind + " not loaded");
        } else {
            slot.callback = callback;
            if (action.equals("show")) {
                slot.show(getActivity());
            } else if (slot.banner == null && slot.nativeAd == null) {
                callback.respondError("refresh not supported: " + kind);
            } else {
                slot.refresh();
            }
        }
    }

    /** One ad of each kind; its reports go to the game's latest call on it. */
    private static class AdSlot implements AdType.AdListener2 {
        /**
         * Replaced on each load, show or refresh; adCall sets it before the first load, so reports
         * from the ad always find a callback.
         */
        JsCallback callback;
        /**
         * adCall sets exactly one of these four ad fields per slot, the one that matches the
         * slot's kind.
         */
        BannerAd banner;
        NativeAd nativeAd;
        InterstitialAd interstitial;
        RewardVideoAd rewardVideo;

        @Override
        public void report(AdType type, boolean success, String msg) {
            // Success goes on as ok=true with the ad type's name as the event; failure becomes an
            // error text made of the type name and the ad's message.
            if (success) {
                callback.respond(true, null, type.name(), null);
            } else {
                callback.respondError(type.name() + " " + msg);
            }
        }

        /**
         * Calls every ad field that is set; since a slot has one field, this loads its single ad.
         */
        void load() {
            if (banner != null) banner.load();
            if (nativeAd != null) nativeAd.load();
            if (interstitial != null) interstitial.load();
            if (rewardVideo != null) rewardVideo.load();
        }

        void show(Activity activity) {
            if (banner != null) banner.show(activity);
            if (nativeAd != null) nativeAd.show(activity);
            if (interstitial != null) interstitial.show(activity);
            if (rewardVideo != null) rewardVideo.show(activity);
        }

        void refresh() {
            if (banner != null) banner.refresh();
            if (nativeAd != null) nativeAd.refresh();
        }
    }

    /** The config data file: one entry per SDK name, each with appId and slots by ad kind. */
    public static class SdkConfig {
        private final JSONObject json;

        SdkConfig(JSONObject json) {
            this.json = json;
        }

        /**
         * optJSONObject gives null for a missing name or a value that is not an object, and adCall
         * reports that as "no config".
         */
        public JSONObject getSdkConfig(String name) {
            return json.optJSONObject(name);
        }
    }

    /**
     * whenReady answers through this; callJs runs the ad call on success and answers "sdk not
     * ready" on failure.
     */
    public interface AdLoadCallback {
        void onSuccess();

        void onFailure();
    }

    /** The answer to the game: ok flag, JSON, an event name (ads), a number. */
    public interface JsCallback {
        /**
         * Ad reports use ok=true with the ad type's name as the event, leaving json and value
         * null.
         */
        void respond(Boolean ok, String json, String event, Float value);

        void respondError(String msg);
    }

    /** What an ad SDK implements to plug into SdkManager. */
    public abstract static class AdAdapter {
        /**
         * Passed straight to requestPermissions on API 23 and later.
         */
        public abstract List<String> getPermissions();

        public abstract void init(Activity activity);

        public abstract void whenReady(AdLoadCallback callback);

        public abstract void handleJs(String func, JsArgs args, JsCallback callback);

        public abstract BannerAd createBannerAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height);

        public abstract RewardVideoAd createRewardVideoAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener);

        public abstract InterstitialAd createInterstitialAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener);

        public abstract NativeAd createNativeAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height);

        public abstract void handleReferrer(Activity activity);

        public abstract String getSdkName();

        /**
         * These support flags decide in adCall whether a load creates an ad or answers "not
         * supported".
         */
        public abstract boolean supportsBanner();

        public abstract boolean supportsNative();

        public abstract boolean supportsSplash();

        public abstract boolean supportsInterstitial();

        public abstract boolean supportsRewardVideo();

        public abstract boolean supportsVideoAd();
    }
}
