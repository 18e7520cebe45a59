/*
 * Stand-in for the Google Mobile Ads SDK: app install ad.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class d extends com.google.android.gms.ads.b.a {
	public abstract CharSequence b();

	public abstract List<Drawable> c();

	public abstract CharSequence d();

	public abstract Drawable e();

	public abstract CharSequence f();

	public abstract Double g();

	public abstract CharSequence h();

	public abstract CharSequence i();

	public interface a {
		void a(d ad);
	}
}
