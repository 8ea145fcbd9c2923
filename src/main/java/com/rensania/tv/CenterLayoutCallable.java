/*
 * Centres both the overlay view and overlay panel inside the video frame at the given size, then
 * returns true.
 */
package com.rensania.tv;

import android.widget.RelativeLayout;

import java.util.concurrent.Callable;

class CenterLayoutCallable implements Callable<Boolean> {

	private final float width, height;

	final MainActivity.ViewLayoutHelper owner;

	CenterLayoutCallable(MainActivity.ViewLayoutHelper helper, float w, float h) {
		owner = helper;

		width = w;
		height = h;
	}

	@Override
	public Boolean call() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) Math.ceil(width), (int) Math.ceil(height));
		// The leftover space is split evenly and rounded up: a 1920-wide frame and width 1280 give
		// a left margin of 320.
		params.leftMargin = (int) Math
				.ceil((owner.activity.videoFrame.getWidth() - width) / 2);
		params.topMargin = (int) Math
				.ceil((owner.activity.videoFrame.getHeight() - height) / 2);
		owner.activity.overlayView.setLayoutParams(params);
		owner.activity.overlayPanel.setLayoutParams(params);
		return true;
	}
}
