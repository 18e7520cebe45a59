/*
 * Follows the start-up path: SplashScreen asks whether to download the dictionaries, then either
 * opens MainActivity or closes, and shared text arrives through get_share. Robolectric records
 * started intents without launching them. Each test therefore fetches the next intent and builds
 * the following activity from it by hand.
 */
package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import en.sww.alnoria.get_share;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	static Intent nextStarted(Activity activity) throws Exception {
		// Work started by these activities can finish late, so this polls up to 400 rounds. Each
		// round moves the looper clock 150 ms and sleeps 25 ms, about ten seconds of real time in
		// all; null means nothing was started.
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(25);
		}
		return null;
	}

	static SplashScreen answerTheDownloadQuestion(int button) {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The dialog is expected to be showing straight after setup.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download dictionaries", shadowOf(ask).getTitle().toString());
		ask.getButton(button).performClick();
		return splash;
	}

	@Test
	public void freshInstallDownloadsTheDictionariesThenOpensMain() throws Exception {
		SplashScreen splash = answerTheDownloadQuestion(DialogInterface.BUTTON_POSITIVE);
		Intent next = nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// After the download, dictionary type 0 holds 13 entries and type 1 holds 14, read through
		// a new BisObject.
		assertEquals(13, new BisObject(context()).GetItemCount(0));
		assertEquals(14, new BisObject(context()).GetItemCount(1));
	}

	@Test
	public void cancelClosesTheApp() throws Exception {
		SplashScreen splash = answerTheDownloadQuestion(DialogInterface.BUTTON_NEGATIVE);
		// idle lets the work posted by the cancel handler run before finishing is checked.
		idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void sharedTextIsShownInTheDictionaryThatHoldsIt() throws Exception {
		installDictionaries();
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "rafiki");
		// The chain runs get_share, then SplashScreen, then MainActivity, each built from the
		// intent the previous one started. rafiki is expected to open tab 1 with its detail shown.
		Activity share = Robolectric.buildActivity(get_share.class, send).setup().get();
		Intent splash = nextStarted(share);
		Activity splashScreen = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splashScreen)).setup().get();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(1, tabs(main).getCurrentTab());
		assertTrue(LookupTabsTest.detail((DictActivity) main.getCurrentActivity()).contains("friend (n.)"));
	}
}
