/*
 * Stand-in for the support library's Fragment (obfuscated name e), built on the framework's
 * android.app.Fragment: a(LayoutInflater, ViewGroup, Bundle) makes its view, m() is its view,
 * n()/o() are its resume/pause, h() its activity, a(int, int, Intent) its activity result and
 * a(Intent, int) starts an activity for a result.
 */
package android.support.v4.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class e extends android.app.Fragment {

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View m() {
		return getView();
	}

	public void n() {
	}

	@Override
	public void onResume() {
		super.onResume();
		n();
	}

	public void o() {
	}

	@Override
	public void onPause() {
		super.onPause();
		o();
	}

	public f h() {
		return (f) getActivity();
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		a(requestCode, resultCode, data);
	}

	public void a(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
}
