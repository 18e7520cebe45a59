/*
 * Shows one dictionary entry's html in a WebView and connects the back, favourite, share and sound
 * buttons to the shared BisObject. The activity must be attached before the buttons are used,
 * because every handler reads dictActivity or bisObject. showDetail must follow
 * BisObject.getDetailOfPosition, since it takes the entry's dictionary type from
 * bisObject.mCurrentWord. The word and type it stores are the key for the favourite toggle and the
 * language for the sound thread.
 */
package alnoria.common.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;

import en.sww.alnoria.R;

/**
 * The detail page: the entry's html, with back, favourite, share and pronunciation buttons.
 */
public class DetailFragment extends Fragment {

	public DictActivity dictActivity = null;
	public BisObject bisObject = null;
	public View rootView = null;

	/**
	 * Stays empty until showDetail runs, so the favourite button does nothing before an entry is
	 * shown; wordType is the entry's dictionary, 0 or 1.
	 */
	private String word = "";
	private int wordType = 0;
	SoundPlayer soundPlayer;

	public void attachActivity(DictActivity activity) {
		dictActivity = activity;
		bisObject = activity.bisObject;
	}

	/**
	 * Resolves the label through ResourceIdMapper before searching rootView, so this works only
	 * after onCreateView has inflated the layout.
	 */
	private View find(int label) {
		return rootView.findViewById(ResourceIdMapper.getResourceId(label));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On tablets the layout makes this fragment before the activity can attach itself.
		if (dictActivity == null) {
			attachActivity((DictActivity) getActivity());
		}
		rootView = inflater.inflate(ResourceIdMapper.getResourceId(R.layout.detail_fragment), container, false);
		soundPlayer = new SoundPlayer(this);

		// JavaScript is turned on so that the page's scripts can reach the TranslateBridge
		// registered under the name "cpjs".
		WebView webView = (WebView) find(R.string.auth_google_play_services_client_facebook_display_name);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new TranslateBridge(), "cpjs");

		find(R.string.accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dictActivity.showListPage();
			}
		});
		find(R.string.create_calendar_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (word.length() == 0) {
					return;
				}
				// Favourites are keyed on word and dictionary together, so "dog" in dictionary 0
				// and "dog" in dictionary 1 are separate favourites.
				if (bisObject.mHisHelper.isFavorite(word, wordType)) {
					bisObject.mHisHelper.removeFavorite(word, wordType);
				} else {
					bisObject.mHisHelper.addFavorite(word, wordType);
				}
				// This listener sets no image itself; the icon change seen after a tap comes
				// through this refresh.
				dictActivity.refreshFragments();
			}
		});
		find(R.string.auth_google_play_services_client_google_display_name).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// Only the headword is shared, not the definition html.
				share.putExtra(Intent.EXTRA_TEXT, word);
				startActivity(Intent.createChooser(share, getResources().getString(ResourceIdMapper.getResourceId(2130968580))));
			}
		});
		find(R.string.common_google_play_services_notification_ticker).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The word and type are copied when the button is tapped, so a later showDetail
				// cannot change which sound the thread fetches.
				final String soundWord = word;
				final int language = wordType;
				// The sound may have to be fetched, so it is played off the UI thread.
				new Thread() {
					public void run() {
						soundPlayer.playWord(soundWord, language);
					}
				}.start();
			}
		});
		return rootView;
	}

	public void showDetail(String html, String word, String phoneticOrder) {
		this.word = word;
		// Precondition: mCurrentWord is the entry whose html is passed in.
		wordType = bisObject.mCurrentWord.dictType;
		WebView webView = (WebView) find(R.string.auth_google_play_services_client_facebook_display_name);
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		refreshFavoriteButton();
	}

	/**
	 * Picks the filled or the grey icon from the favourite state of the current word and
	 * dictionary.
	 */
	public void refreshFavoriteButton() {
		ImageButton favorite = (ImageButton) find(R.string.create_calendar_title);
		if (bisObject.mHisHelper.isFavorite(word, wordType)) {
			favorite.setImageResource(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_dark));
		} else {
			favorite.setImageResource(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_dark_disabled));
		}
	}

	/**
	 * Called by the SoundPlayer once the sound is prepared.
	 */
	public void onSoundPrepared() {
		soundPlayer.start();
	}

	/**
	 * The page scripts' cpjs bridge: a selection is looked up in the other tab's dictionary.
	 */
	class TranslateBridge {
		/**
		 * The hosting activity's parent must be MainActivity; a selection sent to Lang2 switches
		 * to the second tab (index 1) and looks the text up there.
		 */
		@JavascriptInterface
		public void TranslateToLang1(String text) {
			((MainActivity) dictActivity.getParent()).showInFirstTab(text);
		}

		@JavascriptInterface
		public void TranslateToLang2(String text) {
			((MainActivity) dictActivity.getParent()).showInSecondTab(text);
		}
	}
}
