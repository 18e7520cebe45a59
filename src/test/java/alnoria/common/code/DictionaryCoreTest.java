/*
 * Tests BisObject directly against the sample dictionaries. They cover word IDs and the exact flag
 * of lookups, detail html built from decrypted definitions, the history's one row per word in
 * newest-first order, favourites that are not duplicated, and AESDecrypt on good, empty and bad
 * input.
 */
package alnoria.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryCoreTest extends AppTest {

	BisObject core;

	@Before
	public void open() throws Exception {
		installDictionaries();
		core = new BisObject(context());
		core.AnalyseDB();
	}

	/**
	 * Passes the word as the assertion message, so a failure names the lookup that set the wrong
	 * exact flag.
	 */
	long lookUp(String word, int type, boolean expectExact) {
		boolean[] exact = new boolean[1];
		long id = core.lookUpWord(word, type, exact);
		assertEquals(word, expectExact, exact[0]);
		return id;
	}

	@Test
	public void lookupsFindWordOrderRedirectNearestOrNothing() {
		// Expected results: "english" finds "English" exactly; "went" is an exact match that leads
		// to "go"; "fr" is not exact and gives the nearest word, "friend"; "zzz" gives ID 0 and
		// not exact.
		assertEquals(3, lookUp("dog", 0, true));
		assertEquals("English", core.getItemFromID((int) lookUp("english", 0, true), 0).word);
		assertEquals("go", core.getItemFromID((int) lookUp("went", 0, true), 0).word);
		assertEquals("mtoto", core.getItemFromID((int) lookUp("watoto", 1, true), 1).word);
		assertEquals("friend", core.getItemFromID((int) lookUp("fr", 0, false), 0).word);
		assertEquals(0, lookUp("zzz", 0, false));
	}

	@Test
	public void detailJoinsLowercaseAndExtensionDefinitionsDecrypted() {
		// ID 8 is "May", and its html also holds the definition of "may" ("huenda (v.)").
		String html = core.getDetailOfPosition(8, 0);
		assertEquals("May", core.mCurrentWord.word);
		assertTrue(html, html.contains("Mei (n.)") && html.contains("huenda (v.)"));
		html = core.getDetailOfPosition((int) lookUp("go", 0, true), 0);
		assertTrue(html, html.contains("kwenda (v.)") && html.contains("alikwenda: past tense of go"));
	}

	@Test
	public void historyKeepsOneRowPerWordAndDictionaryNewestFirst() throws Exception {
		// Opens dog (3), book (1), dog again, then ID 6 of dictionary 1; the sleeps give each step
		// a later time. The repeated dog moves to the front instead of adding a row, giving 3
		// rows: mbwa, dog, book.
		core.getDetailOfPosition(3, 0);
		Thread.sleep(5);
		core.getDetailOfPosition(1, 0);
		Thread.sleep(5);
		core.getDetailOfPosition(3, 0);
		Thread.sleep(5);
		core.getDetailOfPosition(6, 1);
		assertEquals(3, core.GetItemCount(2));
		assertEquals("mbwa", core.getItemFromID(0, 2).word);
		assertEquals(1, core.getItemFromID(0, 2).dictType);
		assertEquals("dog", core.getItemFromID(1, 2).word);
		assertEquals("book", core.getItemFromID(2, 2).word);
		// A history row shows the entry of its own dictionary.
		assertTrue(core.getDetailOfPosition(0, 2).contains("dog (n.)"));
	}

	@Test
	public void favouriteAddedTwiceShowsOnce() {
		core.mHisHelper.addFavorite("dog", 0);
		core.mHisHelper.addFavorite("dog", 0);
		assertEquals("dog", core.getItemFromID(0, 3).word);
		assertNull(core.getItemFromID(1, 3));
		assertTrue(core.mHisHelper.isFavorite("dog", 0));
		assertFalse(core.mHisHelper.isFavorite("dog", 1));
	}

	@Test
	public void decryptionOfEmptyOrBadInputLeavesTheBufferZero() throws Exception {
		byte[] plain = new byte[40];
		// The 40-byte buffer is longer than the plain text; the zero bytes left after it are
		// trimmed away.
		core.AESDecrypt(core.AESEncrypt("enswnot paid"), plain);
		assertEquals("enswnot paid", new String(plain, "UTF-8").trim());
		// An empty string and text that is not Base64 both leave the buffer all zero, which trims
		// to an empty string.
		for (String bad : new String[] { "", "not base64 at all!" }) {
			byte[] buffer = new byte[20];
			core.AESDecrypt(bad, buffer);
			assertEquals(0, new String(buffer, "UTF-8").trim().length());
		}
	}
}
