/*
 * Stand-in for the Google Mobile Ads SDK: ad size.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads;

public class d_2 {
	private final int width;
	private final int height;

	public d_2(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int a() {
		return height;
	}

	public int b() {
		return width;
	}
}
