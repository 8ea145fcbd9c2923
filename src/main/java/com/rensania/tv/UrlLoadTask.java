/*
 * Loads the activity's WebView with the builder's text as read at run time, not at construction.
 */
package com.rensania.tv;

class UrlLoadTask implements Runnable {

	final MainActivity activity;
	final StringBuilder urlBuilder;

	UrlLoadTask(MainActivity a, StringBuilder ub) {
		activity = a;
		urlBuilder = ub;
	}

	@Override
	public void run() {
		activity.webView.loadUrl(urlBuilder.toString());
	}
}
