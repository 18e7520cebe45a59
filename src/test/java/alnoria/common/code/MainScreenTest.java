package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
