/*
 * Shared setup for the Robolectric tests: it builds the two sample dictionaries from SQL scripts
 * in the app's database folder, runs pending main-looper tasks, starts MainActivity and switches
 * its tabs.
 */
package alnoria.common.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What the tests share: the sample dictionaries installed as SplashScreen leaves them, and the
 * app's main screen as Android starts it.
 */
abstract class AppTest {

	static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	static void installDictionaries() throws Exception {
		// Each script is read from stubs/data/<name>.sql, relative to the working directory, and
		// written to <name>.db.
		for (String name : new String[] { "ensw", "swen" }) {
			File file = context().getDatabasePath(name + ".db");
			file.getParentFile().mkdirs();
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
			String script = new String(Files.readAllBytes(Paths.get("stubs/data/" + name + ".sql")), StandardCharsets.UTF_8);
			// A statement must end with a semicolon at the end of a line; pieces that are only
			// blank, such as the one after the last statement, are skipped.
			for (String statement : script.split(";\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			db.close();
		}
	}

	static void idle() {
		// This runs only the tasks due now; delayed tasks need idleMainLooper with a time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity startMain() throws Exception {
		installDictionaries();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	static TabHost tabs(MainActivity main) {
		return (TabHost) main.findViewById(android.R.id.tabhost);
	}

	/**
	 * Tabs 0 and 1 are the two dictionaries, 2 is the history and 3 the favourites.
	 */
	static DictActivity showTab(MainActivity main, int index) {
		tabs(main).setCurrentTab(index);
		idle();
		return (DictActivity) main.getCurrentActivity();
	}
}
