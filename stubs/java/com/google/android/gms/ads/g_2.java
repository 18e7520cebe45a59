/*
 * Stand-in for the Google Mobile Ads SDK: interstitial ad.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class g_2 {
	public String adUnitId;
	public c_2 request;

	public g_2(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void b(String userId) {
	}

	public void a(boolean immersive) {
	}

	public void a(a_2 listener) {
	}

	public void a(com.google.android.gms.ads.g.b listener) {
	}

	// Kept as asked for; no ad ever arrives, so the listener hears nothing.
	public void a(c_2 request) {
		this.request = request;
	}

	public void a() {
	}
}
