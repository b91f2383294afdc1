/* Stand-in for the Audience Network SDK's ad type; see RewardedVideoAd.java. */
package com.facebook.ads;

public interface Ad {
}
