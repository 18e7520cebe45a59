/*
 * Stand-in for the Google Mobile Ads SDK: mediation native adapter.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.content.Context;
import android.os.Bundle;

public interface g {
	void a(Context context, h listener, Bundle serverParameters, l mediationAdRequest, Bundle networkExtras);
}
