/*
 * Shows a web page in a WebView, taking its address from the launching intent's "url" extra, and
 * swaps between three overlaid layouts (loading, content, error) as the load progresses. onCreate
 * wires a WebViewClient whose callbacks share the mLoadFailed flag with the show methods, so a
 * failed load is not replaced by the content screen when the page later reports finished. When App
 * reports no connection, no load is started and the error screen is shown at once.
 */
package com.cyrimex.btips;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyrimex.btips.app.App;
import com.cyrimex.btips.common.ActivityBase;

public class WebViewActivity extends ActivityBase {
	private static final String TAG = WebViewActivity.class.getSimpleName();

	WebView mWebView;
	RelativeLayout mWebViewErrorScreen, mWebViewLoadingScreen, mWebViewContentScreen;
	String sUrl;
	/**
	 * Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it to decide
	 * whether the content screen may appear.
	 */
	boolean mLoadFailed;

	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		// Read before the views are wired; the value is only used by the loadUrl call below.
		sUrl = getIntent().getStringExtra("url");


		mWebViewErrorScreen = findViewById(R.id.WebViewErrorScreen);
		mWebViewLoadingScreen = findViewById(R.id.WebViewLoadingScreen);
		mWebViewContentScreen = findViewById(R.id.WebViewContentScreen);

		mWebView = findViewById(R.id.webView);

		// Each callback below switches to one of the three screens; a load that failed keeps its
		// error screen when the WebView reports it finished, until the next load starts.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (!mLoadFailed) {
					showContentScreen();
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Clearing the flag here lets a fresh load, such as a link tapped after an error,
				// reach the content screen again.
				mLoadFailed = false;
				showLoadingScreen();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mLoadFailed = true;
				showErrorScreen();
				
				// Toast error message
				Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps navigation inside
				// the WebView and still passes through onPageStarted and onPageFinished.
				view.loadUrl(url);
				return true;
			}
		});

		mWebView.getSettings().setJavaScriptEnabled(true);

		if (App.getInstance().isConnected()) {
			mWebView.loadUrl(sUrl);
		} else {
			// With no load started none of the client callbacks fire, so this error screen stays
			// until the activity is recreated.
			showErrorScreen();
		}
	}

	/**
	 * Each show method hides the other two screens, so exactly one of the three is visible after
	 * any call.
	 */
	public void showContentScreen() {
		mWebViewErrorScreen.setVisibility(View.GONE);
		mWebViewLoadingScreen.setVisibility(View.GONE);
		mWebViewContentScreen.setVisibility(View.VISIBLE);
	}
	
	public void showErrorScreen() {
		mWebViewLoadingScreen.setVisibility(View.GONE);
		mWebViewContentScreen.setVisibility(View.GONE);
		mWebViewErrorScreen.setVisibility(View.VISIBLE);
	}	

	public void showLoadingScreen() {
		mWebViewErrorScreen.setVisibility(View.GONE);
		mWebViewContentScreen.setVisibility(View.GONE);
		mWebViewLoadingScreen.setVisibility(View.VISIBLE);
	}	
}
