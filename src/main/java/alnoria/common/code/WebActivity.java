/*
 * A small in-app browser: a WebView with JavaScript, a progress bar that follows loading, a go
 * button that loads the address field, and a stop button. It starts by putting a home address from
 * resources into the field and loading it.
 */
package alnoria.common.code;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import en.sww.alnoria.R;

/**
 * The web tab: a browser that opens Home_url, with an address field, go and stop.
 */
public class WebActivity extends Activity {

	WebView webView;
	EditText urlText;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdMapper.getResourceId(R.layout.place_autocomplete_item_prediction));

		webView = (WebView) findViewById(ResourceIdMapper.getResourceId(R.string.notification_download_complete));
		urlText = (EditText) findViewById(ResourceIdMapper.getResourceId(R.string.place_autocomplete_search_hint));
		progressBar = (ProgressBar) findViewById(ResourceIdMapper.getResourceId(R.string.notification_download_failed));

		webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps the links that are followed inside this view.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				// Example: progress 40 shows the bar; at 100 it is hidden.
				progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
			}
		});

		findViewById(ResourceIdMapper.getResourceId(R.string.place_autocomplete_clear_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = urlText.getText().toString().trim();
				if (!url.contains("://")) {
					url = "http://" + url;
				}
				webView.loadUrl(url);
			}
		});
		findViewById(ResourceIdMapper.getResourceId(R.string.wallet_buy_button_place_holder)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.stopLoading();
				// The bar is hidden at once instead of waiting for progress to reach 100.
				progressBar.setVisibility(View.GONE);
			}
		});

		// The field and the page start from the same address.
		String home = getResources().getString(ResourceIdMapper.getResourceId(2130968597));
		urlText.setText(home);
		webView.loadUrl(home);
	}
}
