/*
 * Decides at launch whether the dictionaries are installed, by opening a BisObject, counting the
 * words of dictionary 0 and closing it again. If there are words it opens MainActivity; otherwise
 * a dialog that cannot be cancelled offers the download or quits. download shows a progress dialog
 * and runs install on a worker thread, then returns to the UI thread to open MainActivity or show
 * a toast and finish. install saves the archive to the cache, extracts the two database files that
 * BisObject opens, and deletes the archive whether it succeeds or fails.
 */
package alnoria.common.code;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import en.sww.alnoria.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The launcher: opens MainActivity when dictionary 1 holds words, else offers to download the
 * dictionaries' archive at DB_url and unpacks it into the database folder first.
 */
@SuppressWarnings("deprecation")
public class SplashScreen extends Activity {

	ProgressDialog progressDialog;

	private String mappedString(int label) {
		return getResources().getString(ResourceIdMapper.getResourceId(label));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdMapper.getResourceId(R.layout.place_autocomplete_item_powered_by_google));

		BisObject dictionary = new BisObject(this);
		int count = dictionary.GetItemCount(0);
		// Closes the helpers' databases and the history before moving on, so no handle stays open
		// on files that install may replace.
		dictionary.onPause();
		if (count > 0) {
			openMain();
			return;
		}

		// Since the dialog cannot be cancelled, the back key does not dismiss it; only its two
		// buttons end it.
		new AlertDialog.Builder(this)
				.setTitle(mappedString(2130968591))
				.setMessage(mappedString(2130968592))
				.setCancelable(false)
				.setPositiveButton(mappedString(2130968593), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				})
				.setNegativeButton(mappedString(2130968594), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	void openMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	void download() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(mappedString(2130968595));
		progressDialog.setCancelable(false);
		progressDialog.show();
		final String url = mappedString(2130968596);
		new Thread() {
			public void run() {
				// The network and file work runs off the UI thread; the result is handed back
				// through runOnUiThread, because dialogs and activities may be touched only there.
				final boolean installed = install(url);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						if (installed) {
							openMain();
						} else {
							Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
							finish();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Fetches the archive into the cache folder, then unpacks the DB1_name and DB2_name files into
	 * the database folder. True when both were installed.
	 */
	boolean install(String address) {
		// Uses one fixed cache file name; the finally block deletes it on every path, including an
		// early return.
		File archive = new File(getCacheDir(), "dict.zip");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			try (InputStream input = connection.getInputStream()) {
				BisObject.copy(input, archive);
			}

			// install runs on the worker thread, so the progress message is changed on the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressDialog.setMessage(mappedString(2130968619));
				}
			});
			String db1 = mappedString(2130968578);
			String db2 = mappedString(2130968579);
			int installed = 0;
			try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
				ZipEntry entry;
				while ((entry = zip.getNextEntry()) != null) {
					// Only the last part of the entry's path is compared, so a file inside a
					// folder of the archive still matches and lands in the database folder.
					String name = new File(entry.getName()).getName();
					if (name.equals(db1) || name.equals(db2)) {
						File target = getDatabasePath(name);
						target.getParentFile().mkdirs();
						// Removes any existing database, together with its journal companion
						// files, before the new copy is written.
						SQLiteDatabase.deleteDatabase(target);
						// copy leaves the zip stream open, which lets the loop move on to the next
						// entry.
						BisObject.copy(zip, target);
						installed++;
					}
				}
			}
			// An archive that holds only one of the two names gives 1 here, and so false.
			return installed == 2;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			archive.delete();
		}
	}
}
