/*
 * Drives the dictionary tab through hardware keys and voice input. press sends a key down and up
 * to a DictActivity, and each test then checks the pager page, the latest toast, the music volume,
 * the search box or the list selection. Tab 0 is English and tab 1 is Swahili, as MainScreenTest
 * asserts. The search and view helpers come from LookupTabsTest, so both files must agree on the
 * view labels.
 */
package alnoria.common.code;

import static alnoria.common.code.LookupTabsTest.detail;
import static alnoria.common.code.LookupTabsTest.list;
import static alnoria.common.code.LookupTabsTest.search;
import static alnoria.common.code.LookupTabsTest.searchBox;
import static alnoria.common.code.LookupTabsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import en.sww.alnoria.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeysAndVoiceTest extends AppTest {

	/**
	 * Activity's default Back handling acts only on the up event of a tracked down, so both events
	 * are sent. idle then runs whatever the handlers posted before the caller checks state.
	 */
	static void press(DictActivity dict, int keyCode) {
		dict.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		dict.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	@Test
	public void backOnTheDetailPageReturnsToTheList() throws Exception {
		// search moves the pager to the detail page (page 1), so Back is expected to step back to
		// page 0 and show no exit toast.
		DictActivity dict = showTab(startMain(), 0);
		search(dict, "dog");
		press(dict, KeyEvent.KEYCODE_BACK);
		assertEquals(0, dict.viewPager.getCurrentItem());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnTheListLeavesOnlyOnASecondPressWithinASecond() throws Exception {
		// Worked timing: the first press shows the toast. The looper clock then moves 1100 ms,
		// past the one-second window, so the second press only opens a new window. The third
		// press, right after it, finishes the activity.
		DictActivity dict = showTab(startMain(), 0);
		press(dict, KeyEvent.KEYCODE_BACK);
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		press(dict, KeyEvent.KEYCODE_BACK);
		assertFalse(dict.isFinishing());
		press(dict, KeyEvent.KEYCODE_BACK);
		assertTrue(dict.isFinishing());
	}

	@Test
	public void volumeKeysChangeTheMusicStream() throws Exception {
		DictActivity dict = showTab(startMain(), 0);
		// The activity's own AudioManager is read, so the test sees the volume its key handler
		// set: 5, up to 6, then down twice to 4.
		AudioManager audio = dict.audioManager;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		press(dict, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		press(dict, KeyEvent.KEYCODE_VOLUME_DOWN);
		press(dict, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void voiceSearchFillsTheBoxWithTheFirstMatchAndIgnoresErrors() throws Exception {
		ResolveInfo recogniser = new ResolveInfo();
		recogniser.activityInfo = new ActivityInfo();
		recogniser.activityInfo.packageName = "speech";
		recogniser.activityInfo.name = "speech.Recogniser";
		// Registering a resolver for the speech action makes the package manager report a
		// recogniser, and that is what makes the microphone visible; the test below registers
		// none.
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
		DictActivity dict = showTab(startMain(), 0);
		View microphone = view(dict, R.string.common_google_play_services_enable_button);
		assertEquals(View.VISIBLE, microphone.getVisibility());
		microphone.performClick();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(dict).getNextStartedActivity().getAction());

		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("water", "waiter")));
		// A result code other than RESULT_OK must leave the box empty even with results attached.
		// With RESULT_OK only the first result, water, goes into the box.
		dict.listFragment.onActivityResult(1234, RecognizerIntent.RESULT_NO_MATCH, result);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals("", searchBox(dict).getText().toString());
		dict.listFragment.onActivityResult(1234, Activity.RESULT_OK, result);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals("water", searchBox(dict).getText().toString());
		// The list follows the box through delayed work, so the loop polls up to 50 times with 20
		// ms sleeps, about one second of real time, before asserting row 11.
		for (int i = 0; i < 50 && list(dict).getSelectedItemPosition() != 11; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(11, list(dict).getSelectedItemPosition());
	}

	@Test
	public void withoutARecogniserTheMicrophoneIsHidden() throws Exception {
		DictActivity dict = showTab(startMain(), 0);
		assertEquals(View.GONE, view(dict, R.string.common_google_play_services_enable_button).getVisibility());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletShowsListAndDetailSideBySide() throws Exception {
		// With the large qualifier there is no pager, so the list must still be shown after a
		// lookup. Tab 1 looks up Swahili words.
		DictActivity dict = showTab(startMain(), 1);
		assertTrue(dict.isTablet);
		assertEquals(null, dict.viewPager);
		search(dict, "mbwa");
		assertTrue(detail(dict).contains("dog (n.)"));
		assertTrue(list(dict).isShown());
	}
}
