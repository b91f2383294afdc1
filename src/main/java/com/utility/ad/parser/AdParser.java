package com.utility.ad.parser;

import android.app.Activity;

import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.rewarded.RewardedAd;
import com.utility.ad.view.AdView;

import org.json.JSONObject;

/**
 * Turns one JSON entry of the ad config into an ad of one provider, or null when the entry is not
 * its own. The activity's lifecycle reaches it through AdManager.
 */
public abstract class AdParser {

    public abstract AdView parseAdView(JSONObject obj);

    public abstract InterstitialAd parseInterstitialAd(JSONObject obj);

    public abstract RewardedAd parseRewardedAd(JSONObject obj);

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
