/*
 * Robolectric tests of the history tab's list. historyOf looks up each word in tab 0 or tab 1 by
 * turns, then opens tab 2 and lays it out. The tests check newest-first rows with their language
 * flag, that opening a row keeps the order, delete mode with per-row delete and cancel, and a
 * delete-all that needs a second tap within one second.
 */
package alnoria.common.code;

import static alnoria.common.code.LookupTabsTest.detail;
import static alnoria.common.code.LookupTabsTest.layout;
import static alnoria.common.code.LookupTabsTest.list;
import static alnoria.common.code.LookupTabsTest.search;
import static alnoria.common.code.LookupTabsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import en.sww.alnoria.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest extends AppTest {

	static DictActivity historyOf(String... words) throws Exception {
		MainActivity main = startMain();
		for (int i = 0; i < words.length; i++) {
			// Words go to tab i % 2: "dog" to tab 0, "rafiki" to tab 1, "book" to tab 0.
			search(showTab(main, i % 2), words[i]);
			// The pause gives each lookup a later history time, so the newest-first order can be
			// checked.
			Thread.sleep(5);
		}
		DictActivity history = showTab(main, 2);
		layout(history);
		return history;
	}

	static String word(DictActivity dict, int row) {
		return ((TextView) list(dict).getChildAt(row).findViewById(R.id.item_word)).getText().toString();
	}

	static View button(DictActivity dict, int label) {
		return view(dict, label);
	}

	@Test
	public void rowsNewestFirstWithTheirFlagAndATapShowsTheEntry() throws Exception {
		DictActivity history = historyOf("dog", "rafiki");
		assertEquals(View.GONE, view(history, R.string.common_google_play_services_enable_title).getVisibility());
		assertEquals(View.VISIBLE, view(history, R.string.common_google_play_services_update_title).getVisibility());
		assertEquals("rafiki", word(history, 0));
		assertEquals("dog", word(history, 1));
		ImageView flag = (ImageView) list(history).getChildAt(0).findViewById(R.id.item_icon);
		// The top row, "rafiki" from dictionary 1, shows lang2_flag, because the row icon is
		// chosen by the entry's dictType.
		assertEquals(R.drawable.lang2_flag, org.robolectric.Shadows.shadowOf(flag.getDrawable()).getCreatedFromResId());
		// Row 1 is "dog", and opening it shows its English entry with "mbwa (n.)".
		list(history).performItemClick(null, 1, 1);
		assertTrue(detail(history).contains("mbwa (n.)"));
	}

	@Test
	public void openingARowLeavesTheHistoryInItsOrder() throws Exception {
		DictActivity history = historyOf("dog", "rafiki", "book");
		// The rows are book, rafiki, dog, so row 2 is dog. Because getDetailOfPosition adds
		// nothing to the history for type 2, opening rows here does not reorder the list.
		list(history).performItemClick(null, 2, 2);
		assertTrue(detail(history).contains("mbwa (n.)"));
		view(history, R.string.accept).performClick();
		layout(history);
		list(history).performItemClick(null, 0, 0);
		assertTrue(detail(history).contains("kitabu (n.)"));
		assertEquals("book", word(history, 0));
		assertEquals("rafiki", word(history, 1));
		assertEquals("dog", word(history, 2));
	}

	@Test
	public void deleteModeRemovesARowAndCancelEndsIt() throws Exception {
		DictActivity history = historyOf("dog", "rafiki");
		View delete = button(history, R.string.common_google_play_services_network_error_title);
		View cancel = button(history, R.string.common_google_play_services_network_error_text);
		View deleteAll = button(history, R.string.common_google_play_services_wear_update_text);
		assertEquals(View.GONE, cancel.getVisibility());
		// Delete mode shows cancel and delete-all and hides the delete button.
		delete.performClick();
		layout(history);
		assertEquals(View.VISIBLE, cancel.getVisibility());
		assertEquals(View.VISIBLE, deleteAll.getVisibility());
		assertEquals(View.GONE, delete.getVisibility());
		// The delete button on row 0 removes "rafiki" and leaves "dog".
		list(history).getChildAt(0).findViewById(R.id.item_delete).performClick();
		layout(history);
		assertEquals(1, list(history).getChildCount());
		assertEquals("dog", word(history, 0));
		cancel.performClick();
		layout(history);
		// Cancel hides the per-row delete buttons again and brings back the delete button.
		assertEquals(View.GONE, list(history).getChildAt(0).findViewById(R.id.item_delete).getVisibility());
		assertEquals(View.VISIBLE, delete.getVisibility());
	}

	@Test
	public void deleteAllNeedsASecondTapWithinASecond() throws Exception {
		DictActivity history = historyOf("dog", "rafiki");
		button(history, R.string.common_google_play_services_network_error_title).performClick();
		View deleteAll = button(history, R.string.common_google_play_services_wear_update_text);
		// The first tap only shows a toast; after 1100 ms, past the one-second window, the next
		// tap counts as a first tap again, and only the tap right after it clears both rows.
		deleteAll.performClick();
		assertEquals("Tap again to delete all", ShadowToast.getTextOfLatestToast());
		assertEquals(2, history.bisObject.GetItemCount(2));
		org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
		deleteAll.performClick();
		assertEquals(2, history.bisObject.GetItemCount(2));
		deleteAll.performClick();
		layout(history);
		assertEquals(0, history.bisObject.GetItemCount(2));
		assertEquals(0, list(history).getChildCount());
	}
}
