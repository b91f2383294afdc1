package com.utility.ad.interstitial;

import com.utility.ad.common.AbstractAd;

/**
 * A full-screen ad. isLoaded starts a load when nothing is loaded or loading, so asking is enough
 * to keep an ad coming.
 */
public abstract class InterstitialAd extends AbstractAd {

    public abstract AbstractAd.ADProvider getProvider();

    public abstract boolean show();

    protected abstract boolean _isLoaded();

    public boolean isLoaded() {
        return reloadUnlessLoaded(_isLoaded());
    }
}
