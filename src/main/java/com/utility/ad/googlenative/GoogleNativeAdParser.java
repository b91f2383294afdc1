/*
 * Builds native banner views and native interstitials from JSON configs of type "google-native",
 * using the shared context from AdManager. Rewarded ads are not supported here and always yield
 * null, and a missing "type" or "id" key yields null through JSONException.
 */
package com.utility.ad.googlenative;

import com.utility.ad.AdManager;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.parser.AdParser;
import com.utility.ad.rewarded.RewardedAd;
import com.utility.ad.view.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleNativeAdParser extends AdParser {

    @Override
    public AdView parseAdView(JSONObject obj) {
        try {

            if(!"google-native".equals(obj.getString("type")))
                return null;

            String adUnitId = obj.getString("id");
            // optInt returns 0 when "valid" is absent; the value is handed to the auto-refresh
            // base class.
            int valid = obj.optInt("valid");

            return new GoogleNativeAdView(AdManager.getContext(), adUnitId, valid);

        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public InterstitialAd parseInterstitialAd(JSONObject obj) {
        try {

            if(!"google-native".equals(obj.getString("type")))
                return null;

            String adUnitId = obj.getString("id");

            return new GoogleNativeInterstitialAd(AdManager.getContext(), adUnitId);

        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public RewardedAd parseRewardedAd(JSONObject obj) {
        return null;
    }
}
