/*
 * Stand-in for the Google Mobile Ads SDK: marker annotation.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.e;

public @interface fy {
}
