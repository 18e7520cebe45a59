/*
 * Hosts the app's tabs and the state shared across them. It opens the BisObject dictionary, builds
 * four DictActivity tabs with TYPE 0 to 3 plus a WebActivity tab, and restores the last tab on
 * resume. A flag read from encrypted preferences decides whether ResourceIdMapper.enabled stays
 * on, and that flag gates every ad step in onCreate and refreshAd. onPause writes the tab and the
 * flag back, and onResume reads them again before restoring the tab and handling any pending
 * Lookup_word. showInFirstTab and showInSecondTab store a word in preferences and then switch to
 * the matching tab.
 */
package alnoria.common.code;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TabHost;

import alnoria.billing.util.IabHelper;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g_2;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import en.sww.alnoria.R;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	public BisObject dictionary;
	public AudioManager audioManager;
	public boolean adReady;
	private boolean adLoaded;
	public boolean adFailed;
	private g_2 interstitialAd;
	/**
	 * Counts failed requests since the last received ad; onResume and a successful receive reset
	 * it to 0.
	 */
	private int adRetryCount;
	public boolean interstitialReady;
	private String searchText;
	private StartAppAd startAppAd = new StartAppAd(this);
	private boolean startAppInitialized = false;
	
	IabHelper billingHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		// AnalyseDB runs before any lookup or item count is taken from the dictionary.
		dictionary = new BisObject(this);
		dictionary.AnalyseDB();
		
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		adReady = false;
		adLoaded = false;
		adRetryCount = 0;
		interstitialReady = false;

		setContentView(ResourceIdMapper.getResourceId(R.layout.main));
		
		String key = "MainActivity";
		SharedPreferences settings = getSharedPreferences(key, 0);
		String asciString = settings.getString("IAP", "");
		// The buffer is one byte longer than the stored string and starts zeroed. After decoding
		// as UTF-8, trim drops leading and trailing characters at or below space, including
		// leftover zero bytes.
		byte[] pass = new byte[asciString.length() + 1];
		dictionary.AESDecrypt(asciString, pass);
		String decodedKey = "";
		try {
			decodedKey = new String(pass, "UTF-8");
			decodedKey = decodedKey.trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// On a match, enabled is set false and every ad branch below and in refreshAd is skipped.
		if(decodedKey.equalsIgnoreCase("enswpaid")) {
			ResourceIdMapper.enabled = false;
		}
		
		// startAppInitialized keeps the SDK from being initialised twice by this instance.
		if((ResourceIdMapper.enabled) && (!startAppInitialized))
		{
			Log.d("OnCreate", "setup startAppSDK");
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
			startAppAd.loadAd();
			startAppInitialized = true;
		}

		if(ResourceIdMapper.enabled){
			adFailed = false;
			interstitialAd = new g_2(this);
			interstitialAd.a("YOUR_AD_UNIT_ID");
			// b resets the retry count, marks the ad loaded and ready, and calls a; c clears
			// adLoaded; a(int) retries; a() marks it ready.
			interstitialAd.a(new a_2(){
				@Override
				public void b()
				{
					Log.d("Full Ad receive", "Received Full ad data");
					adRetryCount = 0;
					adLoaded = true;
					adReady = true;
					interstitialAd.a();
				}

				@Override
				public void c()
				{
					if(ResourceIdMapper.enabled){
						adLoaded = false;
					}
				}

				@Override
				public void a(int errorCode)
				{
					// Up to 10 retries are made. With adRetryCount at 9 a failure retries and
					// makes it 10; the next failure sets adFailed, and refreshAd then makes no
					// more requests.
					if(adRetryCount < 10) {
						new com.google.android.gms.ads.e.a.a(new Bundle());
						c_2 adRequest = new c_2.a().a();
						interstitialAd.a(adRequest);
						adRetryCount++;
					} else {
						adFailed = true;
					}
				}

				@Override
				public void a()
				{
					adReady = true;
				}});
		}
		
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		TabHost.TabSpec spec1 = tabHost.newTabSpec("dict1");
		TabHost.TabSpec spec2 = tabHost.newTabSpec("dict2");
		TabHost.TabSpec spec3 = tabHost.newTabSpec("his");
		TabHost.TabSpec spec4 = tabHost.newTabSpec("favorit");
		TabHost.TabSpec spec5 = tabHost.newTabSpec("web");
		
		spec1.setIndicator(getResources().getString(ResourceIdMapper.getResourceId(2130968586)), getResources().
				getDrawable(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_light_disabled)));
		spec2.setIndicator(getResources().getString(ResourceIdMapper.getResourceId(2130968587)), getResources().
				getDrawable(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_light_focused)));
		spec3.setIndicator(getResources().getString(ResourceIdMapper.getResourceId(2130968588)), getResources().
				getDrawable(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_dark_focused)));
		spec4.setIndicator(getResources().getString(ResourceIdMapper.getResourceId(2130968589)), getResources().
				getDrawable(ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_dark)));
		spec5.setIndicator(getResources().getString(ResourceIdMapper.getResourceId(2130968590)), getResources().
				getDrawable(ResourceIdMapper.getResourceId(R.drawable.common_plus_signin_btn_icon_light_disabled)));

		// The TYPE extra gives each dictionary tab its type, 0 to 3; the fifth tab opens
		// WebActivity instead.
		Intent i = new Intent(this, DictActivity.class);
		spec1.setContent(i);
		i.putExtra("TYPE", 0);
		Intent i2 = new Intent(this, DictActivity.class);
		spec2.setContent(i2);
		i2.putExtra("TYPE", 1);
		Intent i3 = new Intent(this, DictActivity.class);
		spec3.setContent(i3);
		i3.putExtra("TYPE", 2);
		Intent i4 = new Intent(this, DictActivity.class);
		spec4.setContent(i4);
		i4.putExtra("TYPE", 3);
		Intent i5 = new Intent(this, WebActivity.class);
		spec5.setContent(i5);

		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		tabHost.addTab(spec4);
		tabHost.addTab(spec5);
	}
	
	public void showInFirstTab(final String word)
	{
		// Stored in the field before posting, since the runnable reads searchText when it runs on
		// the UI thread.
		searchText = word;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The word goes under Search_Text in the preferences file named DictActivitydt1
				// and is committed before the tab switch.
				String key = "DictActivity" + "dt1";
				SharedPreferences settings = getSharedPreferences(key, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("Search_Text", searchText);
				editor.commit();

				final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
				if(tabHost.getCurrentTab() != 0)
				{
					tabHost.setCurrentTab(0);
				}
				else
				{
					// switch away and back so the tab reloads its data
					tabHost.setCurrentTab(1);
					tabHost.setCurrentTab(0);
				}
			}
		});
	}

	public void showInSecondTab(final String word)
	{
		searchText = word;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same as showInFirstTab but uses the DictActivitydt2 file and tab 1.
				String key = "DictActivity" + "dt2";
				SharedPreferences settings = getSharedPreferences(key, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("Search_Text", searchText);
				editor.commit();

				final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
				if(tabHost.getCurrentTab() != 1)
				{
					tabHost.setCurrentTab(1);
				}
				else
				{
					// switch away and back so the tab reloads its data
					tabHost.setCurrentTab(0);
					tabHost.setCurrentTab(1);
				}
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		TabHost t = (TabHost) findViewById(android.R.id.tabhost);
		if(t != null){
			String key = "MainActivity";
			SharedPreferences settings = getSharedPreferences(key, 0);
			SharedPreferences.Editor editor = settings.edit();
			// The current tab and the encoded flag are committed together before the dictionary's
			// own onPause runs.
			editor.putInt("Current_Tab", t.getCurrentTab());
	        String iap = "enswnot paid";
	        if(ResourceIdMapper.enabled == false) { iap = "enswpaid"; }
	        String encrypted = dictionary.AESEncrypt(iap);
			editor.putString("IAP", encrypted);
			editor.commit();
		}
		if(dictionary != null) dictionary.onPause();
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// Cleared on stop, so readiness must be signalled again after the activity returns.
		adReady = false;
	}

	@Override
	protected void onResume()
	{
		// With no dictionary or no items of type 0, the activity finishes and the splash screen is
		// started 400 ms later.
		if((dictionary == null) || (dictionary.GetItemCount(0) < 1))
		{
			finish();
	        Handler handler = new Handler();
	        
	        int delayedTimer = 400; //400 milliseconds

	        handler.postDelayed(new Runnable() {
	               public void run() {
	                    startActivity(new Intent(MainActivity.this, SplashScreen.class));
	                }
	            }, delayedTimer);
		}
		
		int mTabIndex = 0;
		String key = "MainActivity";
		SharedPreferences settings = getSharedPreferences(key, 0);
		mTabIndex = settings.getInt("Current_Tab", 0);
		// The flag is read again before super.onResume, so enabled is already updated when the
		// tabs resume.
		String asciString = settings.getString("IAP", "");
		byte[] pass = new byte[asciString.length() + 1];
		dictionary.AESDecrypt(asciString, pass);
		String decodedKey = "";
		try {
			decodedKey = new String(pass, "UTF-8");
			decodedKey = decodedKey.trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(decodedKey.equalsIgnoreCase("enswpaid")) {
			ResourceIdMapper.enabled = false;
		}
		
		Log.d("Resume checking", "MainActivity Start");
		super.onResume();
		Log.d("Resume checking", "MainActivity End");
		adRetryCount = 0;

		TabHost t = (TabHost) findViewById(android.R.id.tabhost);
		if(t != null){
			t.setCurrentTab(mTabIndex);
		}
		
		if(dictionary != null) dictionary.onResume();
		// A pending Lookup_word is cleared before use, so it is handled only once.
		String w = settings.getString("Lookup_word", "");
		if((w != null) && (w.length() > 0))
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Lookup_word", "");
			editor.commit();
			boolean[] b = new boolean[1];
			// Type 0 is tried first, then type 1. Example: a word found only in type 1 sets b[0]
			// on the second lookup and opens the second tab; found in neither, it still opens the
			// first tab.
			dictionary.lookUpWord(w, 0, b);
			if(b[0] == true)
			{
				showInFirstTab(w);
			}
			else
			{
				dictionary.lookUpWord(w, 1, b);
				if(b[0] == true)
				{
					showInSecondTab(w);
				}
				else
				{
					showInFirstTab(w);
				}
			}
		}
	}

	/**
	 * While ads are enabled and not marked failed, a loaded ad gets a; otherwise a new request is
	 * built and passed to a.
	 */
	public void refreshAd() {
		if(ResourceIdMapper.enabled == true) {
			if(adFailed == false)
			{
				if(adLoaded) {
					interstitialAd.a();
				} else {
					new com.google.android.gms.ads.e.a.a(new Bundle());
					c_2 adRequest = new c_2.a().a();
					interstitialAd.a(adRequest);
				}
			}
		}

		// After the retries run out, the StartApp ad is shown and the next one loaded, but only
		// when interstitialReady is true.
		if((ResourceIdMapper.enabled == true) && (adFailed == true))
		{
			if(interstitialReady == true)
			{
				startAppAd.showAd();
				startAppAd.loadAd();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      Log.d("IAP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	      // The result reaches super only when billingHelper exists and its handleActivityResult
	      // returns false.
	      if (billingHelper != null) {
	        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        else {
	          Log.d("IAP", "onActivityResult handled by IABUtil.");
	        }
	      }
	}	
}
