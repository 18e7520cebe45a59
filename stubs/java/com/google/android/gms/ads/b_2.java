/*
 * Stand-in for the Google Mobile Ads SDK: native ad loader and its builder a.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class b_2 {

	public void a(c_2 request) {
	}

	public static class a {
		public a(Context context, String adUnitId) {
		}

		public a a(a_2 listener) {
			return this;
		}

		public a a(com.google.android.gms.ads.b.b options) {
			return this;
		}

		public a a(com.google.android.gms.ads.b.d.a listener) {
			return this;
		}

		public a a(com.google.android.gms.ads.b.e.a listener) {
			return this;
		}

		public b_2 a() {
			return new b_2();
		}
	}
}
