/*
 * Stand-in for the Google Mobile Ads SDK: rewarded video listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.g;

public interface b {
	void a();

	void a(int errorCode);

	void a(a_2 reward);

	void b();

	void c();

	void d();

	void e();
}
