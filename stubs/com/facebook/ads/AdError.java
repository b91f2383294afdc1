/* Stand-in for the Audience Network SDK's error; see RewardedVideoAd.java. */
package com.facebook.ads;

public class AdError {
}
