/*
 * Stand-in for the Google Mobile Ads SDK: mediation ad request.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads.e;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface a_2 {
	Date a();

	int b();

	Set<String> c();

	Location d();

	int e();

	boolean f();

	boolean g();
}
