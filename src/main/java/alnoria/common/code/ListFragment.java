/*
 * Shows a dictionary word list with either a search box or a set of delete-mode buttons, chosen by
 * the owning DictActivity's dictType. setupViews wires the views once the activity, its BisObject
 * and an adapter are all available. It runs from onCreateView, after speech support has been
 * checked. Typed text is lowercased and handed to a single background worker, which looks the word
 * up through the BisObject until the text stops changing, then posts restoreSelection to scroll
 * the list. Voice input feeds the search box through setSearchText, and onPause and onResume keep
 * the scroll position and last search word in preferences keyed by the activity.
 */
package alnoria.common.code;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends Fragment
{

	/**
	 * Set either by setActivity or lazily by setupViews, which also copies the activity's
	 * bisObject into dictionary.
	 */
	public DictActivity activity = null;
	public BisObject dictionary = null;
	public View rootView = null;
	
	/**
	 * Written on the UI thread by startSearch and setSearchText and read by the worker thread, so
	 * every read sees the latest word.
	 */
	private volatile String searchWord;
	/**
	 * Created with the fragment, so runnables posted from the worker thread run on the looper of
	 * the thread that built the fragment.
	 */
	private Handler handler = new Handler();
	/**
	 * Written by the worker thread with the looked-up position and read later by restoreSelection
	 * once it has been posted to the handler.
	 */
	private int selectedPosition = 0;
	private boolean searching = false;
	private WordListAdapter adapter = null;

	/**
	 * Drives which of the cancel, delete and delete-all buttons are visible, and gates
	 * confirmDeleteAll.
	 */
	public boolean deleteMode = false;
	private boolean speechAvailable = false;
	/**
	 * True only while setSearchText sets the text with suppress on, so the watcher skips the
	 * lookup for that change.
	 */
	private boolean suppressTextChange = false;
	private String spokenText = "";
	
	/**
	 * Runs on the handler's thread after a lookup finishes and scrolls the list to
	 * selectedPosition; getView falls back to rootView if the fragment has no view yet.
	 */
	private Runnable restoreSelection = new Runnable()
	{
		@Override
		public void run()
		{
			ListView listV = (ListView) ListFragment.this.getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_invalid_account_title));
			if (listV != null)
			{
				listV.setSelection(selectedPosition);
			}
		}
	};
	
	// The typed word and the searching flag change together: a second worker never starts while
	// one runs, and a word typed as the worker ends starts a new one.
	private synchronized boolean startSearch(String word) {
		searchWord = word;
		if (searching) {
			return false;
		}
		searching = true;
		return true;
	}

	// The worker's check, which clears the flag when the word it looked up is still the newest.
	private synchronized boolean searchChanged(String previous) {
		// previous is always read from searchWord, so it matches until startSearch stores a new
		// word. Example: the worker starts with previous "" and searchWord "ab", the check differs
		// and one lookup runs with previous "ab"; if nothing new was typed, the next check clears
		// searching and the loop ends, but if "abc" arrived meanwhile it loops once more.
		searching = previous != searchWord;
		return searching;
	}

	/**
	 * Each dependency is filled only while it is still null, so a repeated call reuses the
	 * activity, dictionary and adapter it already holds and adds whatever has since become
	 * available.
	 */
	public void setupViews()
	{
		if (activity == null)
		{
			activity = (DictActivity)getActivity();
		}
		if ((dictionary == null) && (activity != null)) {
			dictionary = activity.bisObject;
		}
		if ((adapter == null) && (dictionary != null) && (activity != null)) {
			// The adapter starts with a one-element array whose only entry is null.
			String[] items = new String[1];
			adapter = new WordListAdapter(activity.getBaseContext(), items, dictionary, activity);
		}
		
		if ((adapter != null) && (activity != null) && (dictionary != null) && (getView() != null)) {
				ListView listV = (ListView) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_invalid_account_title));
				if (listV != null) {
					listV.setAdapter(adapter);
				listV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (activity != null) {
							// arg2 is the position of the tapped row, passed on as the index to
							// show.
							activity.showDetailAt(arg2);
						}
					}
				});
				}
				
			View searchBar = getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_enable_title));
			View historyBar = getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_update_title));
			
			// Types 0 and 1 get the search box, microphone and clear button. Every other type gets
			// the delete-mode buttons instead.
			if((activity.dictType == 0)||(activity.dictType == 1))
			{
				if (historyBar != null) historyBar.setVisibility(View.GONE);
				
				EditText et = (EditText) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_enable_text));
				if (et != null)
				{
					et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
					et.addTextChangedListener(new TextWatcher(){

						@Override
						public void afterTextChanged(Editable arg0) {
						}

						@Override
						public void beforeTextChanged(CharSequence arg0,
								int arg1, int arg2, int arg3) {
						}

						@Override
						public void onTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
							if (suppressTextChange == false)
							{

								String newWord = arg0.toString();
								// Lowercased before lookup, so "Apple" and "apple" search the same
								// way.
								newWord = newWord.toLowerCase();

								// A thread starts only when no worker is running; otherwise the
								// running worker picks up the new word through searchChanged.
								if (startSearch(newWord)) {
									// Keeps looking up the latest typed word until it stops changing, then scrolls to it.
									new Thread()
									{
										public void run()
										{
											String previous = "";
											while (searchChanged(previous)) {
												previous = searchWord;
												boolean[] found = new boolean[1];
												// Only the returned position is kept, cast to int
												// from the long that lookUpWord returns.
												selectedPosition = (int)dictionary.lookUpWord(previous, activity.dictType, found);
											}
											// The list is scrolled through the handler rather than
											// from this background thread.
											handler.post(restoreSelection);
										}
									}.start();
								}
							}
						}
					});
					et.setOnEditorActionListener(new TextView.OnEditorActionListener(){
						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							// Other editor actions fall through and do nothing here.
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {
								//Show result in activity.
								EditText et = (EditText) ListFragment.this.getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_enable_text));
								if (et != null) {
									String newText = et.getText().toString();
									if ((newText != null) && (newText.length() > 0)) {
										activity.searchText = newText;
										// The activity's lookup is run on the UI thread with the
										// word saved in activity.searchText.
										activity.runOnUiThread(new Runnable(){
											@Override
											public void run() {
												activity.lookupWord(activity.searchText);
											}});
									}
								}
							}
							// Returning false leaves the action to the editor's default handling.
							return false;
						}});
				}
				
				ImageButton microPhone = (ImageButton) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_enable_button));
				if (microPhone != null) {
					// speechAvailable is set in onCreateView before setupViews runs; without a
					// recognizer the button is hidden.
					if (speechAvailable) {
						microPhone.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View arg0) {
								startVoiceInput();
							}});
					} else {
						microPhone.setVisibility(View.GONE);
					}
				}
				
				ImageButton clearB = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.id.google_wallet_grayscale));
				if(clearB != null)
				{
					clearB.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							// Suppressed, so clearing the box starts no lookup.
							setSearchText("", true);
						}
					});
				}

			} else {
				if (searchBar != null) {
					searchBar.setVisibility(View.GONE);
				}
				if (historyBar != null) {
					historyBar.setVisibility(View.VISIBLE);
				}
				
				ImageButton cancelButton = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_network_error_text));
				if (cancelButton != null) {
					// Starting visibility matches what setDeleteMode sets for the current
					// deleteMode.
					if (deleteMode == false) {
						cancelButton.setVisibility(View.GONE);
					} else {
						cancelButton.setVisibility(View.VISIBLE);
					}
					cancelButton.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0)
						{
							setDeleteMode(false);
						}});
				}

				ImageButton deleteButton = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_network_error_title));
				if (deleteButton != null) {
					if (deleteMode == false) {
						deleteButton.setVisibility(View.VISIBLE);
					} else {
						deleteButton.setVisibility(View.GONE);
					}
					deleteButton.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0)
						{
							setDeleteMode(true);
						}});
				}

				ImageButton deleteAllButton = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_wear_update_text));
				if (deleteAllButton != null) {
					if (deleteMode == false) {
						deleteAllButton.setVisibility(View.GONE);
					} else {
						deleteAllButton.setVisibility(View.VISIBLE);
					}
					deleteAllButton.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0)
						{
							confirmDeleteAll();
						}});
				}
			}

		}
	}
	
	protected void startVoiceInput() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Asks the recognizer to listen for at least 3000 ms.
		intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 3000L);
		spokenText = "";
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
		// The result returns to onActivityResult under request code 1234.
		startActivityForResult(intent, 1234);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1234 matches the request code used in startVoiceInput.
		if ((requestCode == 1234) && (resultCode == Activity.RESULT_OK)) {
			ArrayList<String>matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the first recognition match is used.
			spokenText = matches.get(0);

			Handler handler = new Handler();

			int delayedTimer = 100; //100 milliseconds

			// The spoken text is set 100 ms later on the thread this new Handler is bound to, with
			// suppress false, so the watcher treats it like typed text and starts a lookup.
			handler.postDelayed(new Runnable() {
				public void run() {
					setSearchText(spokenText, false);
				}
			}, delayedTimer);
		}
		else if (resultCode == RecognizerIntent.RESULT_AUDIO_ERROR)
		{
			showError("Audio Error");
		}
		else if (resultCode == RecognizerIntent.RESULT_CLIENT_ERROR)
		{
			showError("Client Error");
		}
		else if (resultCode == RecognizerIntent.RESULT_NETWORK_ERROR)
		{
			showError("Network Error");
		}
		else if (resultCode == RecognizerIntent.RESULT_NO_MATCH)
		{
			showError("No Match");
		}
		else if (resultCode == RecognizerIntent.RESULT_SERVER_ERROR)
		{
			showError("Server Error");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	void showError(String message) {
		// Errors are not shown to the user.
	}
	
	/**
	 * ac must be non-null, since its bisObject is read right away.
	 */
	public void setActivity(DictActivity ac) {
		activity = ac;
		dictionary = activity.bisObject;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(ResourceIdMapper.getResourceId(en.sww.alnoria.R.layout.list_fragment), container, false);
		if (getActivity() != null) {
			PackageManager pm = getActivity().getPackageManager();
			// Speech input counts as available when at least one activity handles the recognition
			// intent.
			List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
			if (activities.size() != 0) {
				speechAvailable = true;
			}
		}
		setupViews();
		return rootView;
	}
	
	@Override
	public View getView() {
		// Falls back to rootView when the superclass returns null. This lets setupViews, which
		// runs inside onCreateView before the view is returned, find the inflated views.
		View v = super.getView();
		if (v == null) {
			return rootView;
		}
		return v;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		ListView listV = (ListView) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_invalid_account_title));
		if ((activity != null) && (listV != null)) {
			// Saves the first visible row and its pixel offset. For example, row 12 scrolled 30 px
			// up is saved as index 12 and top -30, and onResume() restores it with
			// setSelectionFromTop(12, -30).
			int index = listV.getFirstVisiblePosition();
			// Child 0 is the first visible row; with no rows, the offset is saved as 0.
			View v = listV.getChildAt(0);
			int top = (v == null) ? 0 : v.getTop();
			
			// Each activity gets its own preferences file through its suffix, so the lists of
			// different types keep separate positions.
			String key = "ListFrag" + activity.getPrefsSuffix();
			SharedPreferences settings = activity.getSharedPreferences(key, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Searching_Word", searchWord);
			editor.putInt("Visible_Item", index);
			editor.putInt("Scroll_Top", top);
			editor.commit();
		}
	}
	
	@Override
	public void onResume() {
		Log.d("Resume checking", "ListFragment Start");
		super.onResume();
		Log.d("Resume checking", "ListFragment End");
		// Resuming always turns delete mode off.
		deleteMode = false;

		ListView listV = (ListView) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_invalid_account_title));
		if ((activity != null) && (listV != null)) {
			String key = "ListFrag" + activity.getPrefsSuffix();
			SharedPreferences settings = activity.getSharedPreferences(key, 0);
			int index = settings.getInt("Visible_Item", 0);
			int top = settings.getInt("Scroll_Top", 0);
			
			// Uses the index and offset saved in onPause, or the top of the list if nothing was
			// saved.
			listV.setSelectionFromTop(index, top);
			String lastword = settings.getString("Searching_Word", "");
			
			EditText et = (EditText) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_enable_text));
			if (et != null) {
				// This setText is not suppressed, so the watcher starts a lookup whose
				// restoreSelection then moves the list to the restored word's position.
				et.setText(lastword);
			}
		}
	}
	
	public void refreshList() {
		ListView listV = (ListView) getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_invalid_account_title));
		if (listV != null) {
			listV.invalidateViews();
		}
	}

	/**
	 * In delete mode, cancel and delete-all are shown and delete is hidden; leaving it reverses
	 * this. The list is then redrawn.
	 */
	public void setDeleteMode(boolean b) {
		deleteMode = b;
		ImageButton cancelButton = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_network_error_text));
		ImageButton deleteAllButton = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_wear_update_text));
		ImageButton deleteButton = (ImageButton)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_network_error_title));

		if (deleteMode)
		{
			if (cancelButton != null) cancelButton.setVisibility(View.VISIBLE);
			if (deleteAllButton != null) deleteAllButton.setVisibility(View.VISIBLE);
			if (deleteButton != null) deleteButton.setVisibility(View.GONE);
		}
		else
		{
			if (cancelButton != null) cancelButton.setVisibility(View.GONE);
			if (deleteAllButton != null) deleteAllButton.setVisibility(View.GONE);
			if (deleteButton != null) deleteButton.setVisibility(View.VISIBLE);
		}
		refreshList();
		}

	/**
	 * True for one second after the confirmation toast, the window in which a second tap deletes.
	 */
	private boolean toastShown = false;
	
	protected void confirmDeleteAll() {
		// Deleting is only allowed in delete mode, which is the only mode that shows this
		// button, and only once dictionary and activity are set.
		if ((deleteMode == false) || (dictionary == null) || (activity == null)) {
			return;
		}
		// Two taps are needed. The first shows the toast and arms toastShown for 1000 ms; a second
		// tap inside that window deletes every entry of this dictType and refreshes the fragments.
		// A tap after the window just shows the toast again.
		if (toastShown == false)
		{
	        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(ResourceIdMapper.getResourceId(2130968585)), 700).show();
			toastShown = true;
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run() {
					toastShown = false;
				}}, 1000L);
		}
		else
		{
			dictionary.DeleteAll(activity.dictType);
			activity.refreshFragments();
		}
	}

	public void setSearchText(String txt, boolean suppress)
	{
		EditText et = (EditText)getView().findViewById(ResourceIdMapper.getResourceId(en.sww.alnoria.R.string.common_google_play_services_enable_text));
		if(et != null)
		{
			// The suppress flag is held only around setText, because the watcher's onTextChanged
			// runs synchronously inside setText.
			suppressTextChange = suppress;
			et.setText(txt);
			// Stored directly so onPause saves the word even when the watcher skipped it.
			searchWord = txt;
			suppressTextChange = false;
		}
	}
	
}
