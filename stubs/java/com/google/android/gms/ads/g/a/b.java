/*
 * Stand-in for the Google Mobile Ads SDK: mediation rewarded video listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.g.a;

import com.google.android.gms.ads.g.a_2;

public interface b {
	void a(a adapter);

	void a(a adapter, int errorCode);

	void a(a adapter, a_2 reward);

	void b(a adapter);

	void c(a adapter);

	void d(a adapter);

	void e(a adapter);

	void f(a adapter);
}
