/*
 * Stand-in for the Google Mobile Ads SDK: reward item.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.g;

public interface a_2 {
}
