package com.utility.ad;

import android.app.Activity;
import android.content.Context;

import com.utility.ad.adclony.AdClonyAdParser;
import com.utility.ad.common.AbstractAd;
import com.utility.ad.facebook.FacebookAdParser;
import com.utility.ad.googlenative.GoogleNativeAdParser;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.parser.AdParser;
import com.utility.ad.rewarded.RewardedAd;
import com.utility.ad.view.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Builds the app's ads from a JSON config and hands the activity's lifecycle on to them. The
 * config holds arrays "interstitial", "rewarded" and "banner" of provider entries; each entry
 * becomes an ad through the first parser that takes it, and one that no parser takes is skipped.
 */
public class AdManager {

    /** Test device ids that the app may add; every ad request names them. */
    public static final List<String> testdevices = new ArrayList<>();

    private static final AdParser[] parsers = {
            new AdClonyAdParser(), new FacebookAdParser(), new GoogleNativeAdParser()
    };

    private static Context context;
    private static final List<InterstitialAd> interstitialAds = new ArrayList<>();
    private static final List<RewardedAd> rewardedAds = new ArrayList<>();
    private static final List<AdView> adViews = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    public static List<InterstitialAd> getInterstitialAds() {
        return interstitialAds;
    }

    public static List<RewardedAd> getRewardedAds() {
        return rewardedAds;
    }

    public static List<AdView> getAdViews() {
        return adViews;
    }

    /**
     * Parsing comes first, then the parsers' onCreate (which configures AdColony with every zone),
     * and only then does each ad start loading.
     */
    public static void onCreate(Activity activity, JSONObject config) {
        context = activity;

        parseAll(config, "interstitial", interstitialAds, AdParser::parseInterstitialAd);
        parseAll(config, "rewarded", rewardedAds, AdParser::parseRewardedAd);
        parseAll(config, "banner", adViews, AdParser::parseAdView);

        for (AdParser parser : parsers) {
            parser.onCreate(activity);
        }
        for (AbstractAd ad : allAds()) {
            ad.reloadAd();
        }
    }

    /** Every interstitial and rewarded ad that is neither loaded nor loading starts a load. */
    public static void onResume(Activity activity) {
        for (AdParser parser : parsers) {
            parser.onResume(activity);
        }
        for (InterstitialAd ad : interstitialAds) {
            ad.isLoaded();
        }
        for (RewardedAd ad : rewardedAds) {
            ad.isLoaded();
        }
    }

    public static void onDestroy(Activity activity) {
        for (AdParser parser : parsers) {
            parser.onDestroy(activity);
        }
        for (AbstractAd ad : allAds()) {
            ad.onDestroy(activity);
        }
        interstitialAds.clear();
        rewardedAds.clear();
        adViews.clear();
    }

    private static <T> void parseAll(JSONObject config, String kind, List<T> ads,
                                     BiFunction<AdParser, JSONObject, T> parse) {
        JSONArray entries = config.optJSONArray(kind);
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            for (AdParser parser : parsers) {
                T ad = entry == null ? null : parse.apply(parser, entry);
                if (ad != null) {
                    // AdColony hands back the ad it already has for a repeated zone.
                    if (!ads.contains(ad)) {
                        ads.add(ad);
                    }
                    break;
                }
            }
        }
    }

    private static List<AbstractAd> allAds() {
        List<AbstractAd> ads = new ArrayList<AbstractAd>(interstitialAds);
        ads.addAll(rewardedAds);
        ads.addAll(adViews);
        return ads;
    }
}
