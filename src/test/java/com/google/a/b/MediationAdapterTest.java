/*
 * Exercises a mediation adapter through a test subclass that hands network extras back unchanged.
 * request builds a fixed mediation request in which only the gender and child values vary. The
 * first test checks the c_2 the adapter builds from it. The second test loads twice with a
 * listener that does nothing, then checks what a() clears.
 */
package com.google.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The ads SDK, the adapter's host, supplies its concrete class. */
	static class Adapter extends a_2 {
		@Override
		protected Bundle a(Bundle networkExtras, Bundle serverParameters) {
			return networkExtras;
		}
	}

	/**
	 * Fixed values are a birthday, the keywords dictionary and swahili, no location, f() false and
	 * g() true; only gender and child vary per case.
	 */
	static com.google.android.gms.ads.e.a_2 request(final int gender, final int child) {
		return new com.google.android.gms.ads.e.a_2() {
			public Date a() { return new Date(1000); }
			public int b() { return gender; }
			public Set<String> c() { return new HashSet<String>(Arrays.asList("dictionary", "swahili")); }
			public Location d() { return null; }
			public int e() { return child; }
			public boolean f() { return false; }
			public boolean g() { return true; }
		};
	}

	@Test
	public void adapterCopiesTheMediationRequest() {
		Adapter adapter = new Adapter();
		Bundle extras = new Bundle();
		// Expected worked cases: gender 2 with child 1 gives gender 2 and childDirected TRUE,
		// child -1 leaves childDirected null, and child 0 gives FALSE. The extras passed in are
		// expected under the key com.google.a.b.a.a.
		c_2 built = adapter.a(context(), request(2, 1), extras, new Bundle());
		assertEquals(new Date(1000), built.birthday);
		assertEquals(2, built.gender);
		assertEquals(new HashSet<String>(Arrays.asList("dictionary", "swahili")), built.keywords);
		assertEquals(Boolean.TRUE, built.childDirected);
		assertTrue(built.designedForFamilies);
		assertEquals(extras, built.extras.get(com.google.a.b.a.a.class));
		c_2 unset = adapter.a(context(), request(0, -1), extras, new Bundle());
		assertEquals(0, unset.gender);
		assertNull(unset.childDirected);
		assertEquals(Boolean.FALSE, adapter.a(context(), request(1, 0), extras, new Bundle()).childDirected);
	}

	@Test
	public void adapterDropsAllItHolds() {
		Adapter adapter = new Adapter();
		Bundle server = new Bundle();
		server.putString("pubid", "unit");
		// Every callback is empty, so the test checks only adapter state, not which callbacks ran.
		com.google.android.gms.ads.e.f listener = new com.google.android.gms.ads.e.f() {
			public void a(com.google.android.gms.ads.e.c a) { }
			public void a(com.google.android.gms.ads.e.c a, int e) { }
			public void b(com.google.android.gms.ads.e.c a) { }
			public void c(com.google.android.gms.ads.e.c a) { }
			public void d(com.google.android.gms.ads.e.c a) { }
			public void e(com.google.android.gms.ads.e.c a) { }
		};
		// Both load calls share the same server bundle, whose pubid value is expected to reach
		// adUnitId.
		adapter.a(context(), listener, server, new com.google.android.gms.ads.d_2(320, 50), request(0, -1), new Bundle());
		adapter.a(context(), listener, server, request(0, -1), new Bundle());
		assertNotNull(adapter.d());
		assertEquals("unit", adapter.b.adUnitId);
		adapter.a();
		assertNull(adapter.a);
		assertNull(adapter.b);
		// A second a() call, after everything is already cleared, must not throw.
		adapter.a();
	}
}
