/*
 * Stand-in for the Google Mobile Ads SDK: ad listener.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
