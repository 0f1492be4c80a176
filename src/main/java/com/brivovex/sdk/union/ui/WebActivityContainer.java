/*
 * Starts itself with a URL extra and shows that page in a full-screen WebView with JavaScript
 * turned on.
 */
package com.brivovex.sdk.union.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页容器
 */
public class WebActivityContainer extends Activity {

	private static final String URL = "url";

	public static void actionFloatView(Context context, String url) {
		Intent intent = new Intent(context, WebActivityContainer.class);
		intent.putExtra(URL, url);
		// A context that is not an Activity has no task to join, so Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an Activity from it.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(URL));
	}
}
