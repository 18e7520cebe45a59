/*
 * Runs the dictionary screen for one dictionary type, pairing a word list with a detail view. On
 * tablets both fragments come from the layout, and on phones a two-page ViewPager holds them.
 * Lookups go through the dictionary object borrowed from the parent MainActivity: lookupWord
 * scrolls the list and, on an exact match, fills the detail and turns to page 1. Per-type
 * SharedPreferences save the phone page on pause and hand over a one-time search text on resume.
 * Text selected in the detail WebView can be looked up here or sent to another tab, either by
 * copying it through reflection or by calling a JavaScript bridge.
 */
package alnoria.common.code;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Toast;

import en.sww.alnoria.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DictActivity extends FragmentActivity {

	/**
	 * Phone-only pager pieces; both stay null on tablets, so every use checks isTablet or null
	 * first.
	 */
	DictPagerAdapter pagerAdapter;
	ViewPager viewPager;

	ListFragment listFragment;
	DetailFragment detailFragment;
	/**
	 * Borrowed from the parent MainActivity; lookups, details and mCurrentWord all come from it.
	 */
	BisObject bisObject;
	/**
	 * Read from the Intent extra "TYPE" and 0 when absent; it is passed to every dictionary call
	 * and picks the preferences file.
	 */
	int dictType;

	boolean isTablet = true;

	private ClipboardManager clipboardManager;

	/**
	 * Kept as a field so that the delayed and UI-thread Runnables read the value current when they
	 * run.
	 */
	public String searchText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		dictType = getIntent().getIntExtra("TYPE", 0);

		// The cast requires this activity to run as a child of a MainActivity, which also supplies
		// the AudioManager used by the volume keys.
		MainActivity activity = (MainActivity) getParent();
		bisObject = activity.dictionary;

		audioManager = activity.audioManager;
		int lId = ResourceIdMapper.getResourceId(R.layout.place_autocomplete_progress);
		setContentView(lId);

		// Set to 1 only when detailFragment is assigned in this call, so attachActivity is not
		// repeated for an existing instance.
		int newDetailCreated = 0;

		// the list fragment is only part of the layout on tablets
		int id = ResourceIdMapper.getResourceId(R.string.common_google_play_services_install_text_tablet);
		// The layout variant is detected by whether this fragment id exists in it.
		Fragment listInLayout = getSupportFragmentManager().findFragmentById(id);

		if (listInLayout == null) {
			isTablet = false;
		} else {
			isTablet = true;
		}

		// Phone path: fresh fragment instances are handed to the pager adapter, list at position 0
		// and detail at position 1.
		if (!isTablet) {
			if (listFragment == null) {
				listFragment = new ListFragment();
			}

			if (detailFragment == null) {
				detailFragment = new DetailFragment();

				newDetailCreated = 1;
			}

			if (pagerAdapter == null)
				pagerAdapter = new DictPagerAdapter(getSupportFragmentManager());

			if (viewPager == null) {
				viewPager = (ViewPager) findViewById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_install_text_phone));
			}
			viewPager.setAdapter(pagerAdapter);
		} else {
			// Tablet path: both fragments are taken from the inflated layout, so either may be
			// null if its id is absent.
			if (listFragment == null) {
				listFragment = (ListFragment) getSupportFragmentManager().findFragmentById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_install_text_tablet));
			}

			if (detailFragment == null) {
				detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_install_button));

				newDetailCreated = 1;
			}
		}

		if (listFragment != null)
			listFragment.setActivity(this);

		if (detailFragment != null && newDetailCreated == 1) {
			detailFragment.attachActivity(this);
		}

		// Before Honeycomb there is no selection action mode, so a long press on the WebView
		// starts selection by emulating a held shift key.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			WebView webView = (WebView) findViewById(ResourceIdMapper.getResourceId(R.string.auth_google_play_services_client_facebook_display_name));
			if (webView != null) {
				webView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						WebView webView1 = (WebView) findViewById(ResourceIdMapper.getResourceId(R.string.auth_google_play_services_client_facebook_display_name));
						enableTextSelection(webView1);
						return true;
					}
				});
			}
		}

		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

	}

	/**
	 * Maps dictType 0 to 3 onto a preferences suffix, so dictType 2 gives the file name
	 * "DictActivityhs"; any other value gives "" and the shared name "DictActivity".
	 */
	public String getPrefsSuffix() {
		String name = "";
		switch (dictType) {
		case 0:
			name = "dt1";
			break;
		case 1:
			name = "dt2";
			break;
		case 2:
			name = "hs";
			break;
		case 3:
			name = "fv";
			break;
		}
		return name;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Only phones have a current page to remember; commit writes synchronously before the
		// pause completes.
		if (isTablet == false && viewPager != null) {
			int iVal = viewPager.getCurrentItem();

			SharedPreferences prefs = this.getSharedPreferences("DictActivity" + getPrefsSuffix(), Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putInt("Current_Page", iVal);
			prefsEditor.commit();
		}
	}

	@Override
	protected void onResume() {
		Log.d("Resume checking", "DictActivity Start");
		super.onResume();
		Log.d("Resume checking", "DictActivity End");
		// Restores the saved page without animation; viewPager was set in onCreate whenever
		// isTablet is false.
		if (isTablet == false) {
			SharedPreferences prefs = this.getSharedPreferences("DictActivity" + getPrefsSuffix(), Context.MODE_PRIVATE);
			int pageIdx = prefs.getInt("Current_Page", 0);
			viewPager.setCurrentItem(pageIdx, false);
		}

		// A non-empty Search_Text is used once: it is cleared before the lookup so that a later
		// resume does not repeat it.
		SharedPreferences prefs = this.getSharedPreferences("DictActivity" + getPrefsSuffix(), Context.MODE_PRIVATE);
		String str = prefs.getString("Search_Text", "");
		if (str != null && str.length() > 0) {
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString("Search_Text", "");
			prefsEditor.commit();

			searchText = str;
			// The lookup is posted to the main thread 100 ms after resume and reads searchText at
			// that moment.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					lookupWord(searchText);
				}
			}, 100);
		}
	}

	/**
	 * Serves the activity's own two fragment instances instead of creating them; getCount keeps
	 * positions to 0 and 1.
	 */
	public class DictPagerAdapter extends FragmentPagerAdapter {
		public DictPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			if (i == 0) {
				return listFragment;
			} else if (i == 1) {
				return detailFragment;
			}
			return null;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	/**
	 * Lowercases the text and skips empty input. lookUpWord returns a list index and reports
	 * exactness through the one-element array, so "Apple" is searched as "apple". The index,
	 * narrowed to int, becomes the list selection in either case.
	 */
	public void lookupWord(String strText) {
		if (bisObject != null) {
			String lcText = strText.toLowerCase();
			if (lcText.length() > 0) {
				boolean[] exactMatch = new boolean[1];
				long index = bisObject.lookUpWord(lcText, dictType, exactMatch);
				listFragment.setSearchText(lcText, true);
				ListView listView = (ListView) findViewById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_invalid_account_title));
				if (listView != null) {
					listView.setSelection((int) index);
				}

				// On an exact match the detail shows the entry at that index, with the word and
				// phonetic order read from mCurrentWord after getDetailOfPosition, and phones turn
				// to the detail page.
				if (exactMatch[0] == true) {
					String str = bisObject.getDetailOfPosition(
							(int) index, dictType);
					String strWordHit = bisObject.mCurrentWord.getWord();
					detailFragment.showDetail(str, strWordHit,
							bisObject.mCurrentWord.phoneticOrder);
						
						if (isTablet == false && viewPager != null) {
						viewPager.setCurrentItem(1, true);
					}
				} else {
					// Without an exact match, phones return to the list page, which has been
					// scrolled to the nearest returned index.
					if (isTablet == false && viewPager != null) {
						viewPager.setCurrentItem(0, true);
					}
				}
			}
		}
	}

	/**
	 * Switches phones to the detail page first, then fills the detail and sets the list's search
	 * text to the shown word so the list mirrors the selection.
	 */
	public void showDetailAt(int index) {
		if (isTablet == false && viewPager != null) {
			viewPager.setCurrentItem(1, true);
		}

		String str = bisObject.getDetailOfPosition(index, dictType);
		String strWordHit = bisObject.mCurrentWord.getWord();
		listFragment.setSearchText(strWordHit, true);
		detailFragment.showDetail(str, strWordHit, bisObject.mCurrentWord.phoneticOrder);
	}

	/**
	 * Null checks allow this to be called before either fragment exists, for example on a tablet
	 * layout lacking one.
	 */
	public void refreshFragments() {
		if (detailFragment != null)
			detailFragment.refreshFavoriteButton();
		if (listFragment != null)
			listFragment.refreshList();
	}

	private void enableTextSelection(WebView webView) {
		// Emulate a "held" shift button to enable text selection
		try {
			// A shift-left key-down with no matching key-up leaves the WebView in its shift-held
			// selection mode.
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(webView);

			registerForContextMenu(webView);

			Toast toast = Toast.makeText(this, "select text now",
					Toast.LENGTH_SHORT);
			toast.show();

		} catch (Exception e) {
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	/**
	 * Tries copySelection declared on the WebView's runtime class, then copySelection on the
	 * object returned by getWebViewProvider. The clipboard is read only if one invoke succeeded.
	 * It returns "" when webView is null or both attempts fail. getDeclaredMethod sees only
	 * methods declared on that exact class, not inherited ones.
	 */
	public String copySelectionText(WebView webView) {
		String strValue = "";

		if (webView != null) {
			boolean result = false;

			Class webViewClass = webView.getClass();
			Method method = null;
			try {
				method = webViewClass.getDeclaredMethod("copySelection");
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
			if (method != null) {
				try {
					method.invoke(webView);
					result = true;
					Log.e("Activity", "Copied selection into clipboard");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} else {
				try {
					method = webViewClass.getDeclaredMethod("getWebViewProvider");
				} catch (NoSuchMethodException e1) {
					e1.printStackTrace();
				}

				if (method != null) {
					try {
						Object webViewProvider = method.invoke(webView);

						Method copySelMethod = webViewProvider.getClass()
								.getDeclaredMethod("copySelection");
						if (copySelMethod != null) {

							copySelMethod.invoke(webViewProvider);
							result = true;
							Log.e("Activity", "Copied selection into clipboard");
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}

				}
			}

			if (result) {
				// The copy went through the system clipboard, so the selection is read back from
				// it here.
				strValue = (String) clipboardManager.getText();
				Log.d("selection data", strValue);
			}

		}
		return strValue;
	}

	/**
	 * Each script defines and calls a function that passes the page's current selection to the
	 * cpjs bridge object.
	 */
	final String translateScriptLang1 = "function GetTrans1() { \nvar text = window.getSelection().toString();\nwindow.cpjs.TranslateToLang1(text);} \nGetTrans1();";
	final String translateScriptLang2 = "function GetTrans2() { \nvar text = window.getSelection().toString();\nwindow.cpjs.TranslateToLang2(text);} \nGetTrans2();";

	/**
	 * When text was copied, it is looked up in this activity if this is dictionary type 0;
	 * otherwise it goes to MainActivity's first tab. When nothing was copied, the page itself
	 * hands the selection to the cpjs bridge.
	 */
	public void translateSelectionLang1() {
		WebView webView = (WebView) findViewById(ResourceIdMapper.getResourceId(R.string.auth_google_play_services_client_facebook_display_name));
		String strText = copySelectionText(webView);

		if (strText != null && strText.length() > 0) {
			if (dictType == 0) 
			{
				searchText = strText;
				// runOnUiThread runs the lookup at once if already on the UI thread; otherwise it
				// queues it.
				this.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				    	lookupWord(searchText);
				    }
				});
			} else 
			{
				MainActivity mainActivity = (MainActivity) getParent();
				mainActivity.showInFirstTab(strText);
			}
		} else {
			webView.loadUrl("javascript:window.cpjs.TranslateToLang1(window.getSelection().toString())");
		}
	}

	/**
	 * Mirrors translateSelectionLang1, using dictType 1, the second tab and TranslateToLang2.
	 */
	public void translateSelectionLang2() {
		WebView webView = (WebView) findViewById(ResourceIdMapper.getResourceId(R.string.auth_google_play_services_client_facebook_display_name));
		String strText = copySelectionText(webView);

		if (strText != null && strText.length() > 0) {
			if (dictType == 1) 
			{
				searchText = strText;
				this.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				    	lookupWord(searchText);
				    }
				});
				
			} else 
			{
				MainActivity mainActivity = (MainActivity) getParent();
					mainActivity.showInSecondTab(strText);
			}
		} else {
			webView.loadUrl("javascript:window.cpjs.TranslateToLang2(window.getSelection().toString())");
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onActionModeStarted(ActionMode mode) {
		// Limited to API 11 through 18 (Honeycomb to Jelly Bean MR2); on these versions two
		// translate items are added to the selection action mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Menu menu = mode.getMenu();
			// Group, item id and order are all 1 here and all 2 for the second item, so the first
			// item sorts first.
			MenuItem t1Item = menu.add(1, 1, 1, getResources().getString(ResourceIdMapper.getResourceId(R.string.vocab_lang1)));
			t1Item.setIcon(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_light_disabled));
			// setShowAsActionFlags exists only from Ice Cream Sandwich, hence the nested check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				t1Item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}
			t1Item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItemGoToOriginalPage) {
					translateSelectionLang1();
					return true;
				}
			});
			MenuItem t2Item = menu.add(2, 2, 2, getResources().getString(ResourceIdMapper.getResourceId(R.string.vocab_lang2)));
			t2Item.setIcon(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_light_focused));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				t2Item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}
			t2Item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem2) {
					translateSelectionLang2();
					return true;
				}
			});
			super.onActionModeStarted(mode);
		}
	}

	public void showListPage() {
		if (isTablet == false && viewPager != null && viewPager.getCurrentItem() == 1) {
			viewPager.setCurrentItem(0, true);
		}

	}

	/**
	 * Set by the first back press and cleared 1000 ms later; a second press within that window
	 * reaches super and can close the activity.
	 */
	private boolean exitPending = false;
	AudioManager audioManager;

	@Override
	public boolean onKeyDown(int keyCode,
			android.view.KeyEvent event) {

		// Back first leaves the phone detail page; only from the list page, or on tablets, does it
		// start the double-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isTablet == false && viewPager != null && viewPager.getCurrentItem() == 1) {
				viewPager.setCurrentItem(0, true);
			} else {
				if (exitPending == false) {
					Toast.makeText(getApplicationContext(), getResources().getString(ResourceIdMapper.getResourceId(R.string.hit_back_again_to_exit)), 700)
							.show();
					exitPending = true;

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							exitPending = false;
						}
					}, 1000);
				} else {
					super.onKeyDown(keyCode, event);
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys always adjust the music stream and show the system volume UI.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		} else {
			super.onKeyDown(keyCode, event);
		}
		// Returns true for every key, so each one is reported as handled even when super was
		// called.
		return true;
	}
}
