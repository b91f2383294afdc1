/*
 * Stand-in for the Audience Network SDK, which no registry here serves: only what the project
 * calls, plus the stand-in-only members below that let a test or the example play the network's
 * part. It answers on the main looper, as the SDK calls back.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RewardedVideoAd implements Ad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Stand-in only: placements that the network answers with an error. */
    public static final Set<String> noFill = new HashSet<>();
    /** Stand-in only: the last ad built, by placement. */
    public static final Map<String, RewardedVideoAd> built = new HashMap<>();

    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        built.put(placementId, this);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                loaded = !noFill.contains(placementId);
                if (loaded) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    listener.onError(RewardedVideoAd.this, new AdError());
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Plays the video through: the impression, its completion, then closed. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Stand-in only: a person clicks the ad. */
    public void click() {
        listener.onAdClicked(this);
    }
}
