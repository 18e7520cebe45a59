/*
 * Stand-in for the Google Mobile Ads SDK: app install ad mapper.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.graphics.drawable.Drawable;

import java.util.List;

public class j extends i {
	public void a(String headline) {
	}

	public void a(List<Drawable> images) {
	}

	public void b(String body) {
	}

	public void a(Drawable icon) {
	}

	public void c(String callToAction) {
	}

	public void a(double starRating) {
	}

	public void d(String store) {
	}

	public void e(String price) {
	}
}
