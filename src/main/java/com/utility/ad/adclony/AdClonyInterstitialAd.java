/*
 * Wraps one AdColony interstitial zone in the retry-capable interstitial base class. _reloadAd
 * requests an ad, and its listener stores the returned AdColonyInterstitial in the ad field and
 * reports success, failure, show, click and dismiss through the inherited callbacks. The field is
 * cleared when the ad closes or expires or a request goes unfilled, so _isLoaded is true only for
 * a stored ad that has not expired.
 */
package com.utility.ad.adclony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.flurry.android.FlurryAgent;
import com.utility.CULogUtil;
import com.utility.ad.common.AbstractAd;
import com.utility.ad.interstitial.RetryableInterstitialAd;

import java.util.HashMap;

public class AdClonyInterstitialAd extends RetryableInterstitialAd {

    private String zoneId;
    private AdColonyInterstitial ad;

    AdClonyInterstitialAd(String zoneId) {
        this.zoneId = zoneId;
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
    public AbstractAd.ADProvider getProvider() {
        return AbstractAd.ADProvider.ADP_ADCLONY;
    }

    @Override
    protected boolean _isLoaded() {
        // Also checks the SDK's expiry flag, so a stored but expired ad counts as not loaded.
        return this.ad != null && !this.ad.isExpired();
    }

    @Override
    protected void _reloadAd() {

        // A new listener is created for each request; the options argument is null.
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                AdClonyInterstitialAd.this.onClick(AdClonyInterstitialAd.this);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                AdClonyInterstitialAd.this.ad = null;
                AdClonyInterstitialAd.this.onDismiss(AdClonyInterstitialAd.this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // An expiring ad is dropped and a fresh request starts at once, without reporting
                // a failure.
                AdClonyInterstitialAd.this.ad = null;
                AdClonyInterstitialAd.this._reloadAd();
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                AdClonyInterstitialAd.this.onShow(AdClonyInterstitialAd.this, "adclony", AdClonyInterstitialAd.this.zoneId);
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                AdClonyInterstitialAd.this.ad = ad;
                AdClonyInterstitialAd.this.onSuccess(AdClonyInterstitialAd.this);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                AdClonyInterstitialAd.this.ad = null;
                AdClonyInterstitialAd.this.onFailure(AdClonyInterstitialAd.this);
            }
        }, null);

        {
            // Logs each request as an analytics event keyed by the zone id.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", this.getID());
            FlurryAgent.logEvent("InterAdRequest", params);
        }

        CULogUtil.d(String.format("reload AdClony inter ad, decs: %s", this.getDescription()));
    }

    @Override
    public boolean show() {
        // The SDK show call runs only after isLoaded returns true, and its result is returned.
        return this.isLoaded() && this.ad.show();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        // Releases the SDK ad and clears the field so _isLoaded reports false afterwards.
        if( this.ad != null ){
            this.ad.destroy();
            this.ad = null;
        }
    }
}
