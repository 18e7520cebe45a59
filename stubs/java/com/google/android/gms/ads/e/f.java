/*
 * Stand-in for the Google Mobile Ads SDK: mediation interstitial listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

public interface f extends d {
}
