/*
 * Turns JSON ad configs of type "adclony" into interstitial and rewarded ad objects that share one
 * app id, and configures the AdColony SDK once with all their zone ids. The parse methods must run
 * before onCreate, because onCreate configures the SDK with the app id and zones gathered so far.
 * Interstitials are cached per zone id, so repeated configs for one zone yield the same object,
 * while only one rewarded ad is kept. onDestroy resets every field so a later cycle starts over.
 */
package com.utility.ad.adclony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.parser.AdParser;
import com.utility.ad.rewarded.RewardedAd;
import com.utility.ad.view.AdView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClonyAdParser extends AdParser {

    private boolean initialized = false;
    private String appId;

    private HashMap<String, AdClonyInterstitialAd> adsByZone = new HashMap<>();

    AdClonyRewardedAd rewardedAd = null;

    /**
     * Builds the zone list for AdColony.configure: every interstitial zone, then the rewarded zone
     * when one exists. Example: interstitial zones "a" and "b" plus rewarded "r" give a
     * three-element array with "r" last; the order of the HashMap keys is unspecified.
     */
    private String[] getZoneIds(){
        String[] zoneIds;
        if (rewardedAd != null) {
            zoneIds = new String[adsByZone.keySet().size() + 1];
            adsByZone.keySet().toArray(zoneIds);
            zoneIds[adsByZone.keySet().size()] = rewardedAd.getID();
        }
        else {
            zoneIds = new String[adsByZone.keySet().size()];
            adsByZone.keySet().toArray(zoneIds);
        }

        return zoneIds;

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

        // Returns early when already configured or when nothing was parsed; the flag then stays
        // false, so a later onCreate can still configure.
        if (initialized || (adsByZone.size() == 0 && rewardedAd == null)) {
            return;
        }
        initialized = true;

        AdColony.configure(activity, appId, getZoneIds());
    }

    @Override
    public void onDestroy(Activity activity) {
        initialized = false;
        appId = null;
        adsByZone.clear();
        rewardedAd = null;
    }

    @Override
    public void onResume(Activity activity) {
        for (AdClonyInterstitialAd ad : adsByZone.values()) {
            ad.isLoaded();
        }
    }

    @Override
    public AdView parseAdView(JSONObject obj) {
        return null;
    }

    @Override
    public InterstitialAd parseInterstitialAd(JSONObject obj) {
        try {

            // A missing "type", "appid" or "zoneid" key throws JSONException, which yields null.
            if(!"adclony".equals(obj.getString("type")))
                return null;

            String appId = obj.getString("appid");
            String zoneId = obj.getString("zoneid");

            // Rejects a config whose app id differs from the first accepted one, because the SDK
            // is configured with a single app id.
            if (this.appId != null && !appId.equals(this.appId)) {
                return null;
            }

            this.appId = appId;

            // A repeated zone returns the cached instance instead of creating a second object.
            if (adsByZone.containsKey(zoneId)) {
                return adsByZone.get(zoneId);
            }

            AdClonyInterstitialAd newInterstitialAd = new AdClonyInterstitialAd(zoneId);
            adsByZone.put(zoneId, newInterstitialAd);
            return newInterstitialAd;

        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public RewardedAd parseRewardedAd(JSONObject obj) {
        try {

            if(!"adclony".equals(obj.getString("type")))
                return null;

            String appId = obj.getString("appid");
            String zoneId = obj.getString("zoneid");

            if (this.appId != null && !appId.equals(this.appId)) {
                return null;
            }

            this.appId = appId;

            // Only the first rewarded config creates an object; later ones, even with another zone
            // id, get the same instance back.
            if( this.rewardedAd != null )
                return rewardedAd;

            rewardedAd = new AdClonyRewardedAd(zoneId);

            return rewardedAd;

        } catch (JSONException e) {
            return null;
        }
    }
}
