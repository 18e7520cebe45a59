/*
 * Stand-in for the Google Mobile Ads SDK: native ad.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.b;

public abstract class a {
}
