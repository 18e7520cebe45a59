/*
 * Robolectric tests of MainActivity's ad and billing setup, with the sample dictionaries
 * installed. The first test pauses and stops an activity so that it stores the "IAP" preference,
 * then starts a fresh one that reads the preference back. The other tests check that refreshAd
 * creates an ad request and that activity results go to the billing helper.
 */
package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import alnoria.billing.util.IabHelper;

import com.google.android.gms.ads.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class AdsAndBillingTest extends AppTest {

	@Test
	public void adsFlagWrittenOnPauseReadsBackUnpaidAndTheInterstitialIsSetUp() throws Exception {
		installDictionaries();
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		// The pause and stop steps are where the activity writes the "IAP" entry into the
		// "MainActivity" preferences.
		first.pause().stop();
		String stored = context().getSharedPreferences("MainActivity", 0).getString("IAP", "");
		assertTrue(stored.length() > 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(ResourceIdMapper.enabled);
		// The field is read by name through reflection, and the interstitial is expected to carry
		// the ad unit ID shown here.
		g_2 interstitial = ReflectionHelpers.getField(main, "interstitialAd");
		assertEquals("YOUR_AD_UNIT_ID", interstitial.adUnitId);
	}

	@Test
	public void refreshAdAsksForAnAdWhileNoneHasLoaded() throws Exception {
		MainActivity main = startMain();
		g_2 interstitial = ReflectionHelpers.getField(main, "interstitialAd");
		assertNull(interstitial.request);
		main.refreshAd();
		assertNotNull(interstitial.request);
	}

	@Test
	public void billingResultsGoToTheHelperWhenThereIsOne() throws Exception {
		MainActivity main = startMain();
		final int[] handled = new int[1];
		// This stub helper records the request code and reports it as handled.
		main.billingHelper = new IabHelper() {
			@Override
			public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
				handled[0] = requestCode;
				return true;
			}
		};
		// Calls onActivityResult by reflection with request code 10001 and result code -1, the
		// value of Activity.RESULT_OK.
		ReflectionHelpers.callInstanceMethod(main, "onActivityResult",
				ReflectionHelpers.ClassParameter.from(int.class, 10001),
				ReflectionHelpers.ClassParameter.from(int.class, -1),
				ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
		assertEquals(10001, handled[0]);
	}
}
