/*
 * Stand-in for the Google Mobile Ads SDK: mediation banner adapter.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.d_2;

public interface c {
	void a();

	void b();

	void c();

	void a(Context context, d listener, Bundle serverParameters, d_2 adSize, a_2 mediationAdRequest, Bundle networkExtras);

	View d();
}
