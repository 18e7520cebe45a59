/*
 * Stand-in for the Google Mobile Ads SDK: mediation rewarded video adapter.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.g.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.e.a_2;

public interface a {
	void a(Context context, a_2 mediationAdRequest, String adUnitId, b listener, Bundle serverParameters, Bundle networkExtras);

	void a(a_2 mediationAdRequest, Bundle serverParameters, Bundle networkExtras);

	void g();

	boolean h();
}
