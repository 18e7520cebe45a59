/*
 * Stand-in for the Google Mobile Ads SDK: ad click listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.d.a;

public interface e {
	void e();
}
