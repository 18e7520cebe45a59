/*
 * Stand-in for the support library's ViewPager: it adds the adapter's fragment pages to itself
 * and shows the current one; a(item, smooth) changes the page (without animation).
 */
package android.support.v4.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.a.j;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

@SuppressWarnings("deprecation")
public class ViewPager extends FrameLayout {
	private j adapter;
	private int current = 0;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(j adapter) {
		this.adapter = adapter;
		FragmentManager manager = adapter.fragments.manager;
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < adapter.b(); i++) {
			if (!adapter.a(i).isAdded()) {
				transaction.add(getId(), adapter.a(i));
			}
		}
		transaction.commit();
		manager.executePendingTransactions();
		a(current, false);
	}

	public void a(int item, boolean smoothScroll) {
		current = item;
		for (int i = 0; i < adapter.b(); i++) {
			View page = adapter.a(i).getView();
			if (page != null) {
				page.setVisibility(i == item ? View.VISIBLE : View.GONE);
			}
		}
	}

	public int getCurrentItem() {
		return current;
	}
}
