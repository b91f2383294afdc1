/*
 * Loads a Google native ad and shows it full screen through GoogleNativeInterstitialAdActivity,
 * implementing that activity's Listener to learn when the ad is shown and dismissed. Loading is
 * split across two callbacks: the native-ad callback stores the ad, and the shared adListener
 * reports success, failure and clicks. The stored ad is kept after showing, and _isLoaded only
 * checks that one exists, so an ad counts as loaded until a later load replaces it.
 */
package com.utility.ad.googlenative;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.utility.ad.AdManager;
import com.utility.ad.common.AbstractAd;
import com.utility.ad.interstitial.RetryableInterstitialAd;

public class GoogleNativeInterstitialAd extends RetryableInterstitialAd implements GoogleNativeInterstitialAdActivity.Listener {

    private final String adUnitId;
    private final Context context;
    private UnifiedNativeAd nativeAd = null;

    GoogleNativeInterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public String getDescription () {
        return "google-native";
    }

    @Override
    public String getID() {
        return this.adUnitId;
    }

    @Override
    public AbstractAd.ADProvider getProvider() {
        return AbstractAd.ADProvider.ADP_ADMOB_NATIVE;
    }

    private AdRequest buildAdRequest() {

        AdRequest.Builder builder = new AdRequest.Builder();

        // Adds every device id from AdManager.testdevices so those devices receive test ads.
        for( String testdevice : AdManager.testdevices ){
            builder.addTestDevice(testdevice);
        }

        return builder.build();
    }

    /**
     * Created once and reused by the AdLoader of every reload.
     */
    private final AdListener adListener = new AdListener()
    {
        @Override
        public void onAdLoaded()
        {
            GoogleNativeInterstitialAd.this.onSuccess(GoogleNativeInterstitialAd.this);
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
            // A failed reload leaves any earlier stored ad in place, so _isLoaded can still be
            // true afterwards.
            GoogleNativeInterstitialAd.this.onFailure(GoogleNativeInterstitialAd.this);
        }

        @Override
        public void onAdLeftApplication()
        {
            // Leaving the app through the ad is reported as a click.
            GoogleNativeInterstitialAd.this.onClick(GoogleNativeInterstitialAd.this);
        }
    };

    @Override
    protected boolean _isLoaded() {
        // There is no expiry check; any stored ad counts as loaded.
        return this.nativeAd != null;
    }

    @Override
    protected void _reloadAd() {
        AdLoader adLoader = new AdLoader.Builder(this.context, this.adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Only stores the ad, destroying the one it replaces; success is reported
                        // separately by adListener.onAdLoaded.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                    }
                }).withAdListener(adListener).build();

        adLoader.loadAd(this.buildAdRequest());
    }

    @Override
    public boolean show() {

        if (!this.isLoaded()) {
            return false;
        }

        // Passes this object as the activity's listener, so onShown and onDismissed below receive
        // its show and dismiss events; the result of showAd is returned.
        return GoogleNativeInterstitialAdActivity.showAd(this.context, this.nativeAd, this);
    }

    @Override
    public void onShown() {
        // Reports the show with the provider name and ad unit id, the same way the other formats
        // do.
        this.onShow(this, "google-native", this.adUnitId);
    }

    @Override
    public void onDismissed() {
        this.onDismiss(this);
    }
}
