/*
 * Wraps an Audience Network RewardedVideoAd for one placement id and forwards its callbacks to the
 * retry-capable rewarded base class. Each successful load schedules a reload one hour later on a
 * Handler; an explicit _reloadAd cancels that pending reload first, and onDestroy cancels it and
 * destroys the SDK object. Load state is read from the SDK object each time rather than cached
 * here.
 */
package com.utility.ad.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.flurry.android.FlurryAgent;
import com.utility.ad.rewarded.RetryableRewardedAd;

import java.util.HashMap;

public class FacebookRewardedAd extends RetryableRewardedAd {

    private RewardedVideoAd rewardedVideoAd;
    private String placementId;
    private Handler handler;
    private Runnable reloadRunnable;

    FacebookRewardedAd(Context context, String placementId) {
        this.placementId = placementId;

        this.rewardedVideoAd = new RewardedVideoAd(context, placementId);

        // The listener uses handler and reloadRunnable, which are assigned further down; this
        // works because loadAd is called only from _reloadAd, after construction has finished.
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Completing the video is what grants the reward.
                FacebookRewardedAd.this.onFinishWithReward(FacebookRewardedAd.this);
            }

            @Override
            public void onRewardedVideoClosed() {
                FacebookRewardedAd.this.onDismiss(FacebookRewardedAd.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every error, whatever its code, is reported as a load failure.
                FacebookRewardedAd.this.onFailure(FacebookRewardedAd.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FacebookRewardedAd.this.onSuccess(FacebookRewardedAd.this);
                // Cancels any pending reload and then schedules a new one an hour later, so an
                // unshown ad is reloaded hourly.
                FacebookRewardedAd.this.handler.removeCallbacks(FacebookRewardedAd.this.reloadRunnable);
                FacebookRewardedAd.this.handler.postDelayed(FacebookRewardedAd.this.reloadRunnable, DateUtils.HOUR_IN_MILLIS);
            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookRewardedAd.this.onClick(FacebookRewardedAd.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                FacebookRewardedAd.this.onShow(FacebookRewardedAd.this, "facebook", FacebookRewardedAd.this.placementId);
            }
        });

        this.reloadRunnable = new Runnable() {
            @Override
            public void run() {
                FacebookRewardedAd.this._reloadAd();
            }
        };

        // Handler() with no Looper binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one, such as the main thread.
        this.handler = new Handler();
    }

    @Override
    protected boolean _isLoaded() {
        return this.rewardedVideoAd.isAdLoaded();
    }

    @Override
    protected void _reloadAd() {
        // Cancels the pending hourly reload so it cannot fire on top of this request.
        this.handler.removeCallbacks(this.reloadRunnable);
        this.rewardedVideoAd.loadAd();

        {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", this.getID());
            FlurryAgent.logEvent("RewardedAdRequest", params);
        }
    }

    @Override
    public String getDescription() {
        return "facebook";
    }

    @Override
    public String getID() {
        // Read from the SDK object, which was created with the same placement id.
        return this.rewardedVideoAd.getPlacementId();
    }

    @Override
    public boolean show() {
        // The SDK show call runs only after isLoaded returns true.
        return this.isLoaded() && this.rewardedVideoAd.show();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        // Cancels the scheduled reload before destroying the SDK object it would call.
        this.handler.removeCallbacks(this.reloadRunnable);
        this.rewardedVideoAd.destroy();
    }
}
