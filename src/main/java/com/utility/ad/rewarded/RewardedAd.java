package com.utility.ad.rewarded;

import com.utility.ad.common.AbstractAd;

/**
 * A rewarded ad, which reports onFinishWithReward when the reward is earned. isLoaded starts a
 * load when nothing is loaded or loading.
 */
public abstract class RewardedAd extends AbstractAd {

    public abstract boolean show();

    protected abstract boolean _isLoaded();

    public boolean isLoaded() {
        return reloadUnlessLoaded(_isLoaded());
    }
}
