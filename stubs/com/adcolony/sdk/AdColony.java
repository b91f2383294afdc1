/*
 * Stand-in for the AdColony SDK, which no registry here serves: only what the project calls, plus
 * the stand-in-only fields and calls below that let a test or the example play the network's part.
 * It answers on the main looper, as the SDK calls back.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdColony {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Stand-in only: zones that the network's dashboard marks as rewarded. */
    public static final Set<String> rewardedZones = new HashSet<>();
    /** Stand-in only: zones that the network answers with a no-fill. */
    public static final Set<String> noFill = new HashSet<>();
    /** Stand-in only: what the last configure call was given, and how many calls there were. */
    public static String appId;
    public static String[] zoneIds = new String[0];
    public static int configureCount;
    /** Stand-in only: the last ad that filled, by zone. */
    public static final Map<String, AdColonyInterstitial> filled = new HashMap<>();

    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.appId = appId;
        AdColony.zoneIds = zoneIds.clone();
        configureCount++;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!Arrays.asList(zoneIds).contains(zoneId) || noFill.contains(zoneId)) {
                    listener.onRequestNotFilled(new AdColonyZone());
                    return;
                }
                AdColonyInterstitial ad = new AdColonyInterstitial(zoneId, listener);
                filled.put(zoneId, ad);
                listener.onRequestFilled(ad);
            }
        });
        return true;
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean removeRewardListener() {
        rewardListener = null;
        return true;
    }
}
