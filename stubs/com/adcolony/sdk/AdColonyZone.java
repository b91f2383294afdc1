/* Stand-in for the AdColony SDK's zone; see AdColony.java. */
package com.adcolony.sdk;

public class AdColonyZone {
}
