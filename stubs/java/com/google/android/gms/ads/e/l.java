/*
 * Stand-in for the Google Mobile Ads SDK: native mediation ad request.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import com.google.android.gms.ads.b.b;

public interface l extends a_2 {
	b h();

	boolean i();

	boolean j();
}
