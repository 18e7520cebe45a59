/*
 * Takes text shared from another app, saves it under "Lookup_word" in the "MainActivity"
 * preferences, then after 100 ms opens SplashScreen and finishes itself.
 */
package en.sww.alnoria;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import alnoria.common.code.SplashScreen;

public class get_share extends Activity 
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
        // A non-null saved state means the activity was recreated, so the share is not saved a
        // second time.
        if (savedInstanceState == null && intent!=null)
		{
			String action = intent.getAction();
			 
			if (Intent.ACTION_SEND.equals(action)) 
			{
				String lookup_word=intent.getStringExtra(Intent.EXTRA_TEXT);
				// Null or empty text is ignored, which keeps any word stored earlier.
				if (lookup_word!=null && lookup_word.length()>0)
				{
					SharedPreferences mPrefs = getSharedPreferences("MainActivity", MODE_PRIVATE);
					SharedPreferences.Editor ed = mPrefs.edit();
					ed.putString("Lookup_word",lookup_word);
					// commit writes synchronously, so the word is stored before SplashScreen
					// starts.
					ed.commit();
					
					Log.d("Look up word saved",lookup_word);
				}
			}
		}
        
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // This method will be executed once the timer is over
                Intent i=new Intent(get_share.this, SplashScreen.class);
                // Brings an existing SplashScreen to the front instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                finish();
            }
        }, 100);
		
	}
}
