/*
 * Checks that the web tab, tab 4, loads its home page when shown, and that an address typed
 * without a scheme is loaded with http prefixed once the go button is clicked.
 */
package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import en.sww.alnoria.R;

@RunWith(RobolectricTestRunner.class)
public class WebTabTest extends AppTest {

	@Test
	public void opensHomeAndLoadsATypedAddressOnGo() throws Exception {
		MainActivity main = startMain();
		tabs(main).setCurrentTab(4);
		// idle lets the tab's activity start and load its home page before the WebView shadow is
		// read.
		idle();
		WebActivity web = (WebActivity) main.getCurrentActivity();
		assertEquals("http://localhost:8642/", shadowOf(web.webView).getLastLoadedUrl());
		((EditText) web.findViewById(R.id.web_url)).setText("localhost:8642/words");
		web.findViewById(R.id.web_go).performClick();
		assertEquals("http://localhost:8642/words", shadowOf(web.webView).getLastLoadedUrl());
	}
}
