/*
 * Covers lookup in the dictionary tabs: typing, the search action, tapping a row and the history
 * tab. Its static helpers find views through ResourceIdMapper and read the HTML last given to the
 * detail WebView from its shadow. KeysAndVoiceTest shares these helpers. In every phone-sized
 * test, page 1 of viewPager is the detail page.
 */
package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import en.sww.alnoria.R;

@RunWith(RobolectricTestRunner.class)
public class LookupTabsTest extends AppTest {

	static View view(DictActivity dict, int label) {
		return dict.findViewById(ResourceIdMapper.getResourceId(label));
	}

	static ListView list(DictActivity dict) {
		return (ListView) view(dict, R.string.common_google_play_services_invalid_account_title);
	}

	static EditText searchBox(DictActivity dict) {
		return (EditText) view(dict, R.string.common_google_play_services_enable_text);
	}

	/**
	 * Reads only the data argument of the last loadDataWithBaseURL call, so content loaded any
	 * other way is not seen here.
	 */
	static String detail(DictActivity dict) {
		WebView web = (WebView) view(dict, R.string.auth_google_play_services_client_facebook_display_name);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Robolectric runs no layout pass on its own, and a ListView creates its row views and applies
	 * a selection only during layout. Tests therefore call this before counting or clicking rows,
	 * with a fixed 480 by 800 window.
	 */
	static void layout(DictActivity dict) {
		View root = dict.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	static void search(DictActivity dict, String word) {
		searchBox(dict).setText(word);
		// Fires the keyboard's search action on the box, the path an on-screen Search key takes;
		// setText alone only moves the list.
		searchBox(dict).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
	}

	@Test
	public void typingMovesTheListToTheNearestEntry() throws Exception {
		DictActivity dict = showTab(startMain(), 0);
		searchBox(dict).setText("wo");
		// Only text is set here, with no search action. Each round lays the window out so the
		// delayed selection is applied, waiting up to about one second for row 12.
		for (int i = 0; i < 50 && list(dict).getSelectedItemPosition() != 12; i++) {
			Thread.sleep(20);
			idle();
			layout(dict);
		}
		assertEquals(12, list(dict).getSelectedItemPosition());
	}

	@Test
	public void searchKeyShowsTheExactEntryOnTheDetailPageAndRecordsIt() throws Exception {
		MainActivity main = startMain();
		DictActivity dict = showTab(main, 0);
		// Dog is typed with a capital letter, yet the history record read back holds lowercase
		// dog.
		search(dict, "Dog");
		assertEquals(1, dict.viewPager.getCurrentItem());
		assertTrue(detail(dict).contains("mbwa (n.)"));
		assertEquals("dog", main.dictionary.getItemFromID(0, 2).word);
	}

	@Test
	public void tappingARowShowsThatEntry() throws Exception {
		DictActivity dict = showTab(startMain(), 0);
		layout(dict);
		// Laid out first so the list has rows; position 1 is expected to be the kitabu entry.
		list(dict).performItemClick(null, 1, 1);
		idle();
		assertEquals(1, dict.viewPager.getCurrentItem());
		assertTrue(detail(dict).contains("kitabu (n.)"));
	}

	@Test
	public void secondDictionaryLooksUpSwahili() throws Exception {
		DictActivity dict = showTab(startMain(), 1);
		search(dict, "rafiki");
		assertTrue(detail(dict).contains("friend (n.)"));
		// The record read through bisObject carries dictType 1, the Swahili tab's dictionary.
		assertEquals(1, dict.bisObject.getItemFromID(0, 2).dictType);
	}

	@Test
	public void historyShowsNewRowsWhenItsTabComesBack() throws Exception {
		MainActivity main = startMain();
		search(showTab(main, 0), "dog");
		DictActivity history = showTab(main, 2);
		layout(history);
		assertEquals(1, list(history).getCount());
		search(showTab(main, 1), "rafiki");
		// showTab is called again so the history tab reloads. Row 0 holds rafiki, the newer
		// search, so the newest row comes first.
		history = showTab(main, 2);
		layout(history);
		assertEquals(2, list(history).getChildCount());
		View row = list(history).getChildAt(0);
		assertEquals("rafiki", ((android.widget.TextView) row.findViewById(R.id.item_word)).getText().toString());
	}
}
