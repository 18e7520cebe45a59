package alnoria.common.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, the host's part only (not in the test suite): starts the app as
 * Android would on a fresh install, with Robolectric as the host. It starts the manifest's
 * launcher activity, answers the download question, follows each activity that is started until
 * MainActivity shows, and saves a screenshot of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	int shots = 0;

	void screenshot(View root, String name) throws Exception {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + (++shots) + "-" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen " + shots + ": " + name + " -> " + file);
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			AppTest.idle();
			screenshot(activity.getWindow().getDecorView(), type.getSimpleName());
			if (activity instanceof MainActivity) {
				return;
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				screenshot(dialog.getWindow().getDecorView(), "Download question");
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				while (ShadowDialog.getLatestDialog() == dialog) {
					shadowOf(Looper.getMainLooper()).runOneTask();
				}
				screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Downloading");
			}
			intent = StartTest.nextStarted(activity);
		}
		throw new AssertionError("The app stopped before MainActivity showed");
	}
}
