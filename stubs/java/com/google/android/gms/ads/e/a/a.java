/*
 * Stand-in for the Google Mobile Ads SDK: network extras.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e.a;

import android.os.Bundle;

public class a {
	public a(Bundle extras) {
	}
}
