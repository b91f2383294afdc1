package com.utility.ad.view;

import com.utility.ad.common.AbstractAd;

/**
 * A banner that loads again `valid` seconds after each successful load (never, when valid is 0)
 * and RETRY_DELAY_MS after a failure. No load starts while one is in flight.
 */
public abstract class AutoRefreshAdView extends AdView {

    private final int valid;

    protected AutoRefreshAdView(int valid) {
        this.valid = valid;
    }

    protected abstract boolean _isLoading();

    @Override
    public void reloadAd() {
        if (!_isLoading()) {
            super.reloadAd();
        }
    }

    @Override
    protected void onSuccess(AbstractAd ad) {
        super.onSuccess(ad);
        if (valid > 0) {
            reloadAdDelayed(valid * 1000L);
        }
    }

    @Override
    protected void onFailure(AbstractAd ad) {
        super.onFailure(ad);
        reloadAdDelayed(RETRY_DELAY_MS);
    }
}
