/*
 * Stand-in for the Google Mobile Ads SDK: content ad.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class e extends com.google.android.gms.ads.b.a {
	public abstract CharSequence b();

	public abstract List<Drawable> c();

	public abstract CharSequence d();

	public abstract Drawable e();

	public abstract CharSequence f();

	public abstract CharSequence g();

	public interface a {
		void a(e ad);
	}
}
