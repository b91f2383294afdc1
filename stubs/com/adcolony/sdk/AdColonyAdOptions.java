/* Stand-in for the AdColony SDK's request options; see AdColony.java. */
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
