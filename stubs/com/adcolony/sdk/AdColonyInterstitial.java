/* Stand-in for the AdColony SDK's filled ad; see AdColony.java. */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    /** Plays the ad through: opened, the reward for a rewarded zone, then closed. */
    public boolean show() {
        if (expired || used) {
            return false;
        }
        used = true;
        AdColony.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
                AdColonyRewardListener rewardListener = AdColony.getRewardListener();
                if (AdColony.rewardedZones.contains(zoneId) && rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward());
                }
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }

    /** Stand-in only: the network warns that the ad expires, then lets it expire. */
    public void expire() {
        AdColony.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onExpiring(AdColonyInterstitial.this);
                expired = true;
            }
        });
    }

    /** Stand-in only: a person clicks the ad. */
    public void click() {
        listener.onClicked(this);
    }
}
