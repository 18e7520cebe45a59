/*
 * Stand-in for the Google Mobile Ads SDK: banner view.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(d_2 size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(a_2 listener) {
	}

	public void a(c_2 request) {
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
