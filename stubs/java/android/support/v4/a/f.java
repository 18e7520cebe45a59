/*
 * Stand-in for the support library's FragmentActivity (obfuscated name f): e() gives its
 * fragment manager, over the framework's own.
 */
package android.support.v4.a;

@SuppressWarnings("deprecation")
public class f extends android.app.Activity {

	public g e() {
		return new g(getFragmentManager());
	}
}
