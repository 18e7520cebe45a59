/*
 * Stand-in for the StartApp ads SDK's interstitial. Plain: no ad is ever loaded or shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}
