/*
 * Stand-in for the Google Mobile Ads SDK: content ad mapper.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.graphics.drawable.Drawable;

import java.util.List;

public class k extends i {
	public void a(String headline) {
	}

	public void a(List<Drawable> images) {
	}

	public void b(String body) {
	}

	public void a(Drawable logo) {
	}

	public void c(String callToAction) {
	}

	public void d(String advertiser) {
	}
}
