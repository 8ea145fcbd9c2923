/*
 * Makes the video frame visible when called, undoing HideViewCallable; returns null as a Void
 * callable must.
 */
package com.rensania.tv;

import android.view.View;

import java.util.concurrent.Callable;

class ShowViewCallable implements Callable<Void> {

	final MainActivity.ViewLayoutHelper owner;

	ShowViewCallable(MainActivity.ViewLayoutHelper helper) {
		owner = helper;
	}

	@Override
	public Void call() {
		owner.activity.videoFrame.setVisibility(View.VISIBLE);
		return null;
	}
}
