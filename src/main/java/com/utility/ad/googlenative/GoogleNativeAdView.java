/*
 * Shows a Google native ad as a banner inside a host ViewGroup. One UnifiedNativeAdView is
 * inflated up front and kept transparent until the first load succeeds. Each _reloadAd builds a
 * new AdLoader: its native-ad callback fills that same view, and its AdListener reports success or
 * failure and clears the loading flag that the auto-refresh base class reads through _isLoading.
 * The view is attached to at most one container at a time through addInViewGroup and
 * removeFromContainer.
 */
package com.utility.ad.googlenative;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.utility.ad.AdManager;
import com.utility.ad.common.AbstractAd;
import com.utility.ad.view.AutoRefreshAdView;

public class GoogleNativeAdView extends AutoRefreshAdView {

    private final String adUnitId;
    private final UnifiedNativeAdView adView;
    private final Context context;
    private boolean loading = false;
    private ViewGroup container = null;
    private UnifiedNativeAd nativeAd = null;

    GoogleNativeAdView(Context context, String adUnitId, int valid) {
        super(valid);

        this.context = context;
        this.adUnitId = adUnitId;
        // Inflated with a null root, so the view has no parent and takes its layout params from
        // the container it is later added to.
        this.adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        // Stays invisible until onAdLoaded sets alpha to 1; a later failed load does not reset it,
        // so the previous ad stays visible.
        this.adView.setAlpha(0.0f);
    }

    @Override
    public String getDescription() {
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

    /**
     * Adds every device id from AdManager.testdevices so those devices receive test ads.
     */
    private AdRequest buildAdRequest() {

        AdRequest.Builder builder = new AdRequest.Builder();

        for( String testdevice : AdManager.testdevices ){
            builder.addTestDevice(testdevice);
        }

        return builder.build();
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies only to the ad view, not to the container it sits in.
        this.adView.setVisibility(visibility);
    }

    @Override
    protected boolean _isLoading() {
        return this.loading;
    }

    @Override
    protected void _reloadAd() {
        // A fresh AdLoader is built on each reload, with listeners bound to this instance.
        AdLoader adLoader = new AdLoader.Builder(this.context, this.adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
                    {
                        // Each loaded ad overwrites the contents of the same shared view, and the
                        // ad it replaces is destroyed.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        populateAdView(unifiedNativeAd, GoogleNativeAdView.this.adView);
                    }
                }).withAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        GoogleNativeAdView.this.loading = false;
                        // Reveals the view, which the native-ad callback has already filled.
                        GoogleNativeAdView.this.adView.setAlpha(1.0f);
                        GoogleNativeAdView.this.onSuccess(GoogleNativeAdView.this);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                        // A failure leaves the last ad's content and alpha in place.
                        GoogleNativeAdView.this.loading = false;
                        GoogleNativeAdView.this.onFailure(GoogleNativeAdView.this);
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Leaving the app through the ad is reported as a click.
                        GoogleNativeAdView.this.onClick(GoogleNativeAdView.this);
                    }
                }).build();

        // Set before loadAd so _isLoading is true for the whole request, until either listener
        // callback clears it.
        this.loading = true;
        adLoader.loadAd(this.buildAdRequest());
    }

    /**
     * Registers the asset views with the ad view and then fills them. The whole ad_container acts
     * as the call-to-action area. A missing body or icon is hidden with INVISIBLE, which keeps its
     * layout space so the layout does not shift between ads.
     */
    static void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        LinearLayout adContainer = adView.findViewById(R.id.ad_container);
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        ImageView appIconView = adView.findViewById(R.id.ad_app_icon);
        TextView bodyTextView = adView.findViewById(R.id.ad_body);

        adView.setCallToActionView(adContainer);
        adView.setHeadlineView(headlineView);
        adView.setIconView(appIconView);
        adView.setBodyView(bodyTextView);

        headlineView.setText(unifiedNativeAd.getHeadline());

        if(unifiedNativeAd.getBody() == null) {
            bodyTextView.setVisibility(View.INVISIBLE);
        }
        else {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(unifiedNativeAd.getBody());
        }

        if(unifiedNativeAd.getIcon() == null) {
            appIconView.setVisibility(View.INVISIBLE);
        }
        else {
            appIconView.setVisibility(View.VISIBLE);
            appIconView.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }

        // Called after the asset views are registered and filled, binding the ad to them.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void addInViewGroup(@NonNull ViewGroup container) {
        // Detaches from any earlier container first, since Android's addView throws when the view
        // still has a parent.
        this.removeFromContainer();
        this.container = container;
        this.container.addView(this.adView);
    }

    @Override
    public void removeFromContainer() {
        // No-op when the view is not attached.
        if( this.container == null )
            return;

        this.container.removeView(this.adView);
        this.container = null;
    }
}
