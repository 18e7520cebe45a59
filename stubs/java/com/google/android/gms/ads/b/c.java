/*
 * Stand-in for the Google Mobile Ads SDK: native ad view.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.b;

import android.content.Context;
import android.widget.FrameLayout;

public class c extends FrameLayout {

	public c(Context context) {
		super(context);
	}

	public void setNativeAd(a ad) {
	}
}
