/*
 * Stand-in for the Google Mobile Ads SDK: test device id.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.d.a;

import android.content.Context;
import android.provider.Settings;

public class z {
	private static final z instance = new z();

	public static z a() {
		return instance;
	}

	public String a(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
