/*
 * Stand-in for the Google Mobile Ads SDK: native ad mapper.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.view.View;

public class i {
	public void a(boolean overrideImpressionRecording) {
	}

	public void b(boolean overrideClickHandling) {
	}

	public void a(View view) {
	}
}
