/*
 * Stand-in for the Google Mobile Ads SDK: log.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.e;

import android.util.Log;

public class hc {
	public static void b(String message) {
		Log.w("Ads", message);
	}
}
