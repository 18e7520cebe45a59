/*
 * Stand-in for the support library's FragmentManager (obfuscated name g), over the framework's
 * android.app.FragmentManager: a(id) finds a fragment.
 */
package android.support.v4.a;

import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class g {
	public final FragmentManager manager;

	public g(FragmentManager manager) {
		this.manager = manager;
	}

	public e a(int id) {
		return (e) manager.findFragmentById(id);
	}
}
