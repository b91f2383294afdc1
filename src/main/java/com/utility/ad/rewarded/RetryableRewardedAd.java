package com.utility.ad.rewarded;

import com.utility.ad.common.AbstractAd;

/**
 * A rewarded ad that tries a failed load again after RETRY_DELAY_MS and loads the next ad once
 * one is dismissed.
 */
public abstract class RetryableRewardedAd extends RewardedAd {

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
