/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the project
 * calls, plus the stand-in-only member below that lets a test or the example play the network's
 * part. It answers on the main looper, as the SDK calls back.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashSet;
import java.util.Set;

public class AdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Stand-in only: ad units that the network answers with a no-fill. */
    public static final Set<String> noFill = new HashSet<>();
    /** The SDK's error code for a no-fill. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (noFill.contains(adUnitId)) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    return;
                }
                nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId, adListener));
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
