/*
 * Hides the video frame when called, making it invisible so it still keeps its layout space;
 * returns null.
 */
package com.rensania.tv;

import android.view.View;

import java.util.concurrent.Callable;

class HideViewCallable implements Callable<Void> {

	final MainActivity.ViewLayoutHelper owner;

	HideViewCallable(MainActivity.ViewLayoutHelper helper) {
		owner = helper;
	}

	@Override
	public Void call() {
		owner.activity.videoFrame.setVisibility(View.INVISIBLE);
		return null;
	}
}
