package com.utility.ad.interstitial;

import com.utility.ad.common.AbstractAd;

/**
 * An interstitial that tries a failed load again after RETRY_DELAY_MS and loads the next ad once
 * one is dismissed.
 */
public abstract class RetryableInterstitialAd extends InterstitialAd {

    @Override
    protected void onFailure(AbstractAd ad) {
        super.onFailure(ad);
        reloadAdDelayed(RETRY_DELAY_MS);
    }

    @Override
    protected void onDismiss(AbstractAd ad) {
        super.onDismiss(ad);
        reloadAd();
    }
}
