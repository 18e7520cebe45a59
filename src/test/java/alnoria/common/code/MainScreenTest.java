/*
 * Checks the tab host of MainActivity: five tabs titled English, Swahili, History, Favorites and
 * Web, with tab 0 holding dictionary type 0. It also checks that the chosen tab comes back in a
 * newly built MainActivity.
 */
package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

	@Test
	public void fiveTabsWithTitlesAndTheFirstDictionary() throws Exception {
		MainActivity main = startMain();
		TabHost host = tabs(main);
		assertEquals(5, host.getTabWidget().getTabCount());
		String[] titles = { "English", "Swahili", "History", "Favorites", "Web" };
		for (int i = 0; i < 5; i++) {
			TextView title = (TextView) host.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(titles[i], title.getText().toString());
		}
		DictActivity dict = (DictActivity) main.getCurrentActivity();
		assertEquals(0, dict.dictType);
		assertTrue(dict.bisObject.GetItemCount(0) > 10);
	}

	@Test
	public void theCurrentTabIsKeptAcrossPauseAndResume() throws Exception {
		installDictionaries();
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		// Tab 3 is chosen on one instance and, after pause and stop, read back from a second,
		// separate instance. The choice must therefore be stored outside the activity object, and
		// its DictActivity carries dictType 3.
		tabs(first.get()).setCurrentTab(3);
		first.pause().stop();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(3, tabs(again).getCurrentTab());
		assertEquals(3, ((DictActivity) again.getCurrentActivity()).dictType);
	}
}
