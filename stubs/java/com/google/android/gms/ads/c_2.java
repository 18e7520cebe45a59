/*
 * Stand-in for the Google Mobile Ads SDK: ad request and its builder a.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class c_2 {
	public final Date birthday;
	public final int gender;
	public final Set<String> keywords;
	public final Location location;
	public final Set<String> testDevices;
	public final Boolean childDirected;
	public final boolean designedForFamilies;
	public final Map<Class<?>, Bundle> extras;

	c_2(a builder) {
		birthday = builder.birthday;
		gender = builder.gender;
		keywords = builder.keywords;
		location = builder.location;
		testDevices = builder.testDevices;
		childDirected = builder.childDirected;
		designedForFamilies = builder.designedForFamilies;
		extras = builder.extras;
	}

	public static class a {
		Date birthday;
		int gender;
		final Set<String> keywords = new HashSet<String>();
		Location location;
		final Set<String> testDevices = new HashSet<String>();
		Boolean childDirected;
		boolean designedForFamilies;
		final Map<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

		public a a(Date birthday) {
			this.birthday = birthday;
			return this;
		}

		public a a(int gender) {
			this.gender = gender;
			return this;
		}

		public a a(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public a a(Location location) {
			this.location = location;
			return this;
		}

		public a b(String testDevice) {
			testDevices.add(testDevice);
			return this;
		}

		public a a(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public a b(boolean designedForFamilies) {
			this.designedForFamilies = designedForFamilies;
			return this;
		}

		public a a(Class<?> adapter, Bundle networkExtras) {
			extras.put(adapter, networkExtras);
			return this;
		}

		public c_2 a() {
			return new c_2(this);
		}
	}
}
