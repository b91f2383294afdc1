/* Stand-in for the AdColony SDK's reward; see AdColony.java. */
package com.adcolony.sdk;

public class AdColonyReward {
}
