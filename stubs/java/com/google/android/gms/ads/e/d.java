/*
 * Stand-in for the Google Mobile Ads SDK: mediation banner listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

public interface d {
	void a(c adapter);

	void a(c adapter, int errorCode);

	void b(c adapter);

	void c(c adapter);

	void d(c adapter);

	void e(c adapter);
}
