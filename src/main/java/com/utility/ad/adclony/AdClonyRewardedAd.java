/*
 * Wraps one AdColony rewarded zone in the retry-capable rewarded base class. Both listeners are
 * built once in the constructor and reused for every request: the ad listener stores the filled ad
 * and forwards show, click, dismiss and failure, and the reward listener reports a finished view
 * with reward. The reward listener is global to the SDK, so _reloadAd installs it only when none
 * is set, and onDestroy removes the SDK's reward listener. _isLoaded is true only for a stored ad
 * that has not expired.
 */
package com.utility.ad.adclony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.flurry.android.FlurryAgent;
import com.utility.CULogUtil;
import com.utility.ad.rewarded.RetryableRewardedAd;

import java.util.HashMap;

public class AdClonyRewardedAd extends RetryableRewardedAd {

    private String zoneId;
    private AdColonyInterstitial ad;
    private AdColonyInterstitialListener adListener;
    /**
     * Never assigned in this class, so every request passes null options.
     */
    private AdColonyAdOptions options;

    private AdColonyRewardListener rewardListener;

    AdClonyRewardedAd(String zoneId) {
        this.zoneId = zoneId;

        // Called by the SDK when a reward is granted; it reports the finished view with reward
        // through the base class.
        rewardListener = new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                AdClonyRewardedAd.this.onFinishWithReward(AdClonyRewardedAd.this);
            }
        };

        adListener = new AdColonyInterstitialListener() {
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                AdClonyRewardedAd.this.onClick(AdClonyRewardedAd.this);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Closing clears the ad, so the next show needs a fresh load.
                AdClonyRewardedAd.this.ad = null;
                AdClonyRewardedAd.this.onDismiss(AdClonyRewardedAd.this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // An expiring ad is dropped and re-requested immediately, with no failure
                // reported.
                AdClonyRewardedAd.this.ad = null;
                AdClonyRewardedAd.this._reloadAd();
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                AdClonyRewardedAd.this.onShow(AdClonyRewardedAd.this, "adclony", AdClonyRewardedAd.this.zoneId);
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                AdClonyRewardedAd.this.ad = ad;
                AdClonyRewardedAd.this.onSuccess(AdClonyRewardedAd.this);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                AdClonyRewardedAd.this.ad = null;
                AdClonyRewardedAd.this.onFailure(AdClonyRewardedAd.this);
            }
        };
    }

    @Override
    public String getDescription() {
        return "adclony";
    }

    @Override
    public String getID() {
        return this.zoneId;
    }

    @Override
    protected boolean _isLoaded() {
        return this.ad != null && !this.ad.isExpired();
    }

    @Override
    protected void _reloadAd() {

        // The SDK holds a single reward listener; a listener already set, by this or any other
        // object, is left in place.
        if( AdColony.getRewardListener() == null )
            AdColony.setRewardListener(rewardListener);

        AdColony.requestInterstitial(zoneId, adListener, options);

        {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", this.getID());
            // Logs each request as an analytics event keyed by the zone id.
            FlurryAgent.logEvent("RewardedAdRequest", params);
        }

        CULogUtil.d(String.format("reload AdClony reward ad, decs: %s", this.getDescription()));
    }

    @Override
    public boolean show() {
        // The SDK show call runs only after isLoaded returns true.
        return this.isLoaded() && this.ad.show();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        if( this.ad != null ){
            // Releases the SDK ad and clears the field so _isLoaded reports false afterwards.
            this.ad.destroy();
            this.ad = null;
        }

        this.adListener = null;

        // Clears the SDK-wide reward listener that _reloadAd may have installed.
        AdColony.removeRewardListener();
    }
}
