/*
 * Plays the pronunciation of a word in one of two languages and caches the audio as a file.
 * playWord stores the word, language and cache path in fields. When the file is not cached, it
 * fetches it through loadSound, then hands the path to one reused MediaPlayer, which prepares
 * asynchronously. onPrepared then notifies the DetailFragment, and start plays the prepared sound.
 * If playback fails, onError deletes the file and, once per playWord, fetches it again using the
 * fields playWord left behind, so playWord must run before start or any player callback.
 */
package alnoria.common.code;

import android.media.MediaPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	/**
	 * The values are ordered: loadSound treats stateFetching through stateReady as fetch stages
	 * and moves one step per miss, so starting at 1 it passes 2, 3, 4 and 5 and stops on reaching
	 * stateFailed (6).
	 */
	final int stateIdle = 0;
	final int stateFetching = 1;
	final int statePlaying = 2;
	final int stateDownloaded = 3;
	final int statePaused = 4;
	final int stateReady = 5;
	final int stateFailed = 6;

	/**
	 * Created once and reused for every word; playWord and onError reset it before setting a new
	 * data source.
	 */
	MediaPlayer player;
	private int state = stateIdle;
	private String filePath = "";
	private String word = "";
	private int language = 0; // 0 = en, 1 = sw
	private boolean refetched = false; // onError fetches the word again once per playWord

	DetailFragment fragment;

	public SoundPlayer(DetailFragment fragment)
	{
		this.fragment = fragment;

		player = new MediaPlayer();
		if(player != null)
		{
			player.setOnPreparedListener(this);
			player.setOnErrorListener(this);
			player.setOnCompletionListener(this);
		}
	}
	
	/**
	 * Lowercasing first makes "Word" and "word" give the same hex name, which serves as both the
	 * cache file name and the remote file name.
	 */
	public String encryptName(String fileName)
	{
		fileName = fileName.toLowerCase();
		return fragment.dictActivity.bisObject.AESEncryptHex(fileName);
	}

	/**
	 * Needs word, language, filePath and state to be set by playWord. Returns true when filePath
	 * was written, first trying one URL per state and then the GetSound fallback.
	 */
	public boolean loadSound()
	{
		String encName = encryptName(word);
		boolean found = false;
		String url = "";
		// Runs only while state is strictly between stateIdle and stateFailed; each miss moves
		// state one step toward stateFailed, which ends the loop.
		while(found == false && state > stateIdle && state < stateFailed)
		{
			String baseUrl = "";
			if(language == 0)		// English
			{
				switch(state)
				{
				}
			}
			else if(language == 1)	// Swahili
			{
				switch(state)
				{
				}
			}

			if(baseUrl.length() > 0 && url.length() == 0) 
			{
				// The remote name is the base URL, then the encrypted name, then ".mp3", while the
				// cache file keeps the name without an extension.
				url = baseUrl + encName + ".mp3";
			}
			else
			{
				url = "";
			}

			if(url.length() > 0)
			{
				found = downloadFile(url, filePath);
			}

			if(found == false)
			{
				state++;
			}
		}

		// Runs only after every URL missed. GetSound gets the word, a URL-ready form of it, the
		// language code and the cache path; a result of 1 counts as found, and an exception leaves
		// result at 0.
		if(found == false)
		{
			String db = "";
			if(language == 0)
			{
				db = "en";
			}
			else if(language == 1)
			{
				db = "sw";
			}
			String parameter = word;
			// Only spaces are encoded, e.g. "good morning" becomes "good%20morning".
			parameter = parameter.replace(" ", "%20");

			int result = 0;
			try 
			{	
				result = fragment.bisObject.GetSound(word, parameter, db, filePath);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			if(result == 1)
			{
				found = true;
			}
		}

		return found;
	}

	/**
	 * Copies the stream to filePath in 10240-byte chunks. Returns true only when the whole stream
	 * was written; any exception gives false, closes the streams and drops the partial file.
	 */
	public boolean downloadFile(String fileUrl, String filePath)
	{
		boolean downloaded = false;
		byte data[] = new byte[10240];
		int count = 0;
		InputStream input = null;
		OutputStream output = null;

		try 
		{
			URL url = new URL(fileUrl);
			URLConnection connection = url.openConnection();
			connection.connect();

			input = new BufferedInputStream(url.openStream());
			output = new FileOutputStream(filePath);

			// read may return fewer than 10240 bytes, so only count bytes are written each pass;
			// -1 marks the end of the stream.
			while((count = input.read(data)) != -1) 
			{
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();

			downloaded = true;
		} catch (Exception e) 
		{
			e.printStackTrace();
			try
			{
				if(output != null) output.close();
				if(input != null) input.close();
			}
			catch(IOException e2)
			{
			}
			// Removing the partial file keeps playWord from taking it for a cached copy on the
			// next call.
			new File(filePath).delete();
		}


		return downloaded;
	}

	/**
	 * Ignores null or empty words. A language other than 0 or 1 leaves the path at the Temp
	 * directory itself.
	 */
	public void playWord(String word, int language)
	{
		if(word == null || word.length() <= 0)
			return;

		String encName = encryptName(word);
		String fileName = fragment.dictActivity.getExternalFilesDir(null).getAbsolutePath() + "/Temp/";
		if(language == 0)	// English
		{
			fileName += "en" + "/" + encName;
		}
		else if(language == 1)	// Swahili
		{
			fileName += "sw" + "/" + encName;
		}

		File file = new File(fileName);
		// Stored for loadSound and onError, which read these fields instead of taking parameters.
		filePath = fileName;
		this.word = word;
		this.language = language;
		refetched = false;

		boolean downloaded = true;

		// A cached file sets stateIdle and skips fetching; downloaded stays true, so the file is
		// played directly.
		if(file.exists() == false)
		{
			state = stateFetching;
			downloaded = loadSound();
		}
		else
		{
			state = stateIdle;
		}

		if(downloaded)
		{
			try
			{
				// reset returns the player to its idle state, which setDataSource requires when a
				// previous word was loaded.
				player.reset();
				player.setDataSource(filePath);
				// Returns at once; onPrepared or onError follows as a player callback.
				player.prepareAsync();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				// Deleting the file means the next playWord for this word fetches it again.
				if(file.exists())
				{
					file.delete();
				}

				state = stateFailed;
			}
		}
	}

	/**
	 * Only valid after onPrepared has fired for the current data source.
	 */
	public void start()
	{
		player.start();
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
	}

	/**
	 * Drops the unplayable file and, once per playWord, fetches again from the current state. After
	 * a cached file, state is stateIdle, so only the GetSound fallback runs. Returning false makes
	 * MediaPlayer call onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		File file = new File(filePath);
		if(file.exists())
		{
			file.delete();
		}

		// Short-circuit: once refetched is true, loadSound is not called, so a second error within
		// the same playWord ends with no retry.
		boolean result = !refetched && loadSound();
		refetched = true;
		if(result)
		{		
			try 
			{			
				player.reset();
				player.setDataSource(filePath);
				player.prepareAsync();
			} 
			catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} 
			catch (SecurityException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalStateException e) 
			{
				e.printStackTrace();
			} 
			catch(IOException e2) 
			{
				e2.printStackTrace();
			}

		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) 
	{
		fragment.onSoundPrepared();
		// Marks the fetch finished, so a later error on this file skips the URL loop.
		state = stateIdle;
	}
}
