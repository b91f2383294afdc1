/*
 * Claims only config entries whose "type" is "facebook", and turns each one into a rewarded ad for
 * the entry's "id".
 */
package com.utility.ad.facebook;

import com.utility.ad.AdManager;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.parser.AdParser;
import com.utility.ad.rewarded.RewardedAd;
import com.utility.ad.view.AdView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses "facebook" entries into Audience Network rewarded videos. Banner and interstitial entries
 * always yield null.
 */
public class FacebookAdParser extends AdParser {

    @Override
    public AdView parseAdView(JSONObject obj) {
        return null;
    }

    @Override
    public InterstitialAd parseInterstitialAd(JSONObject obj) {
        return null;
    }

    @Override
    public RewardedAd parseRewardedAd(JSONObject obj) {
        try {

            if(!"facebook".equals(obj.getString("type")))
                return null;

            // AdManager.onCreate sets the context before it parses, so the ad is built on the
            // activity being created.
            return new FacebookRewardedAd(AdManager.getContext(), obj.getString("id"));

        } catch (JSONException e) {
            // An entry with no "type" or "id" is not taken here, so AdManager offers it to the
            // next parser.
            return null;
        }
    }
}
