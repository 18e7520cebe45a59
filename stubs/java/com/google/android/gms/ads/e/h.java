/*
 * Stand-in for the Google Mobile Ads SDK: mediation native listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

public interface h {
	void a(c adapter);

	void a(c adapter, int errorCode);

	void a(c adapter, i mapper);

	void b(c adapter);

	void c(c adapter);

	void d(c adapter);
}
