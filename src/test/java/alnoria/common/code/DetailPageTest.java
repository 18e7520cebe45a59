/*
 * Robolectric tests of the detail page: the back button, the favourite toggle with its icon and
 * the favourites tab, sharing, the JavaScript bridge to the other tab, and the sound button.
 * Sounds are cached under the external files folder at Temp/<en|sw>/<hex of the AES-encrypted
 * word>, and every media source is made to report 500 ms so that it can be played.
 */
package alnoria.common.code;

import static alnoria.common.code.LookupTabsTest.detail;
import static alnoria.common.code.LookupTabsTest.search;
import static alnoria.common.code.LookupTabsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import en.sww.alnoria.R;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest extends AppTest {

	/**
	 * search is expected to leave the entry's detail page shown, which the back test then leaves.
	 */
	static DictActivity lookedUp(MainActivity main, int tab, String word) {
		DictActivity dict = showTab(main, tab);
		search(dict, word);
		return dict;
	}

	@Test
	public void backReturnsToTheList() throws Exception {
		DictActivity dict = lookedUp(startMain(), 0, "dog");
		view(dict, R.string.accept).performClick();
		assertEquals(0, dict.viewPager.getCurrentItem());
	}

	@Test
	public void favouriteOnShowsInTheFavouritesTabAndOffRemovesIt() throws Exception {
		MainActivity main = startMain();
		DictActivity dict = lookedUp(main, 1, "mbwa");
		ImageButton favorite = (ImageButton) view(dict, R.string.create_calendar_title);
		// The icons are checked through the resources they were created from, after
		// ResourceIdMapper has mapped the fragment's labels: favorite_gray before the tap,
		// favorite after it.
		assertEquals(R.drawable.favorite_gray, shadowOf(favorite.getDrawable()).getCreatedFromResId());
		favorite.performClick();
		assertEquals(R.drawable.favorite, shadowOf(favorite.getDrawable()).getCreatedFromResId());
		DictActivity favourites = showTab(main, 3);
		assertEquals("mbwa", favourites.bisObject.getItemFromID(0, 3).word);
		assertEquals(1, favourites.bisObject.getItemFromID(0, 3).dictType);
		assertEquals(1, LookupTabsTest.list(favourites).getCount());
		// Returning to tab 1 shows the same detail page, so the same button now removes the
		// favourite.
		dict = showTab(main, 1);
		view(dict, R.string.create_calendar_title).performClick();
		assertEquals(R.drawable.favorite_gray, shadowOf(favorite.getDrawable()).getCreatedFromResId());
		assertEquals(0, showTab(main, 3).bisObject.GetItemCount(3));
	}

	@Test
	public void shareSendsTheWordThroughAChooser() throws Exception {
		DictActivity dict = lookedUp(startMain(), 0, "water");
		view(dict, R.string.auth_google_play_services_client_google_display_name).performClick();
		Intent chooser = shadowOf(context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("water", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void selectionTranslatedToLang2ShowsInTheSecondTab() throws Exception {
		MainActivity main = startMain();
		DictActivity dict = lookedUp(main, 0, "dog");
		WebView web = (WebView) view(dict, R.string.auth_google_play_services_client_facebook_display_name);
		Object bridge = shadowOf(web).getJavascriptInterface("cpjs");
		// The shadow gives the bridge only as an Object, so its method is found by name; "mbwa"
		// sent to Lang2 should open the Swahili entry, whose html holds "dog (n.)".
		bridge.getClass().getMethod("TranslateToLang2", String.class).invoke(bridge, "mbwa");
		idle();
		// Advances the main looper a further 200 ms, for work that is posted with a delay.
		org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(1, tabs(main).getCurrentTab());
		assertTrue(detail((DictActivity) main.getCurrentActivity()).contains("dog (n.)"));
	}

	static File soundFile(DictActivity dict, String folder, String word) {
		// Example: "rafiki" in dictionary 1 goes to Temp/sw/ followed by the hex string of its
		// ciphertext.
		return new File(dict.getExternalFilesDir(null), "Temp/" + folder + "/" + dict.bisObject.AESEncryptHex(word));
	}

	@Before
	public void playableSounds() {
		// Every data source reports 500 ms of length, so preparing any cached file succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	static SoundPlayer play(DictActivity dict, String word, int language) throws Exception {
		SoundPlayer player = dict.detailFragment.soundPlayer;
		player.playWord(word, language);
		idle();
		return player;
	}

	@Test
	public void soundButtonFetchesTheWordIntoTheCacheAndPlaysIt() throws Exception {
		DictActivity dict = lookedUp(startMain(), 1, "rafiki");
		File cached = soundFile(dict, "sw", "rafiki");
		view(dict, R.string.common_google_play_services_notification_ticker).performClick();
		// The fetch runs on the button's own thread, so the test polls up to 200 × 25 ms, 5 s in
		// all, for the file to appear.
		for (int i = 0; i < 200 && !cached.exists(); i++) {
			Thread.sleep(25);
		}
		// The main looper is run while polling, so the prepared callback can start playback.
		for (int i = 0; i < 200 && !dict.detailFragment.soundPlayer.player.isPlaying(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(dict.detailFragment.soundPlayer.player.isPlaying());
		// The fetched file begins with "RIFF", the header of a WAV file.
		assertTrue(new String(Files.readAllBytes(cached.toPath()), "ISO-8859-1").startsWith("RIFF"));
	}

	@Test
	public void aCachedSoundIsPlayedWithoutFetching() throws Exception {
		DictActivity dict = showTab(startMain(), 0);
		File cached = soundFile(dict, "en", "cached");
		cached.getParentFile().mkdirs();
		// The file is written under "cached", but "Cached" is played, so the player must
		// lower-case the word before naming the file; "kept" staying unchanged shows that nothing
		// was fetched.
		Files.write(cached.toPath(), "kept".getBytes());
		SoundPlayer player = play(dict, "Cached", 0);
		assertTrue(player.player.isPlaying());
		assertEquals("kept", new String(Files.readAllBytes(cached.toPath())));
	}

	@Test
	public void aFailedFetchLeavesNoFileAndPlaysNothing() throws Exception {
		DictActivity dict = showTab(startMain(), 0);
		// Fetching a single space fails, and the player leaves no file behind and plays nothing.
		SoundPlayer player = play(dict, " ", 0);
		assertFalse(soundFile(dict, "en", " ").exists());
		assertFalse(player.player.isPlaying());
	}
}
