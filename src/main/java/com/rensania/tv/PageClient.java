package com.rensania.tv;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.clientebox.stb.R;

class PageClient extends WebViewClient {

	final MainActivity activity;
	/**
	 * Set only by onReceivedError, and read when the page finishes.
	 */
	private boolean loadFailed;

	PageClient(MainActivity a) {
		activity = a;
		loadFailed = false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// onPageFinished also runs after a load error, so this flag chooses between the retry
		// dialog and marking the network up.
		if (loadFailed) {
			// The page failed to load: let the user retry or cancel
			AlertDialog.Builder alert = new AlertDialog.Builder(activity.host).setMessage(
					R.string.networking).setPositiveButton(R.string.retry,
							new DialogRetryListener(this));
			alert.setOnCancelListener(new DialogCancelListener(this));
			alert.show();

		} else {
			activity.networkConnected = true;
		}
	}

	@Override
	public void onReceivedError(WebView view, int code, String desc,
			String url) {
		// Loading the page failed, so the WebView is hidden
		activity.webView.setVisibility(View.INVISIBLE);
		loadFailed = true;
	}
}
