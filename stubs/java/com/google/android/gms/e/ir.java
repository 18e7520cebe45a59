/*
 * Stand-in for the Google Mobile Ads SDK: mediation interstitial adapter.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.e.a_2;
import com.google.android.gms.ads.e.f;

public interface ir {
	void a(Context context, f listener, Bundle serverParameters, a_2 mediationAdRequest, Bundle networkExtras);

	void e();

	Bundle f();
}
