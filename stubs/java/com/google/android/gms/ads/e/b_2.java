/*
 * Stand-in for the Google Mobile Ads SDK: adapter info bundle and its builder a.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.os.Bundle;

public class b_2 {
	public static class a {
		private final Bundle bundle = new Bundle();

		public a a(int capabilities) {
			bundle.putInt("capabilities", capabilities);
			return this;
		}

		public Bundle a() {
			return bundle;
		}
	}
}
