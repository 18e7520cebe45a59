/*
 * Stand-in for the Google Mobile Ads SDK: native ad options.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.b;

public class b {
}
