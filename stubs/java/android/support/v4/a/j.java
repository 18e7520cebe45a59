/*
 * Stand-in for the support library's FragmentPagerAdapter (obfuscated name j): a(i) is page i,
 * b() the page count, each page a fragment of the manager it is made with.
 */
package android.support.v4.a;

public abstract class j {
	public final g fragments;

	public j(g fragments) {
		this.fragments = fragments;
	}

	public abstract e a(int position);

	public abstract int b();
}
