/* Stand-in for the Google Mobile Ads SDK's native ad, its assets made from the ad unit id; see AdLoader.java. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

public class UnifiedNativeAd {
    /** Stand-in only: the last ad delivered, by ad unit. */
    public static final Map<String, UnifiedNativeAd> built = new HashMap<>();

    private final String adUnitId;
    final AdListener adListener;
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        built.put(adUnitId, this);
    }

    public void destroy() {
        destroyed = true;
    }

    /** Stand-in only: whether destroy was called. */
    public boolean isDestroyed() {
        return destroyed;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "An ad of unit " + adUnitId;
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(0xFF000000 | adUnitId.hashCode()));
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
