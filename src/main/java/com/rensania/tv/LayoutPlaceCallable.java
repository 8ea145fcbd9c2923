/*
 * Moves the video frame to a given rectangle only when the helper's placer accepts it, returning
 * whether the move happened.
 */
package com.rensania.tv;

import android.widget.FrameLayout;

import java.util.concurrent.Callable;

class LayoutPlaceCallable implements Callable<Boolean> {

	private final float left, top, width, height;

	final MainActivity.ViewLayoutHelper owner;

	LayoutPlaceCallable(MainActivity.ViewLayoutHelper helper, float l, float t, float w,
			float h) {
		owner = helper;

		left = l;
		top = t;
		width = w;
		height = h;
	}

	@Override
	public Boolean call() {
		// Each float is rounded up for both the check and the layout, so they agree: 10.2 becomes
		// 11 in each.
		if (owner.placer.tryPlace((int) Math.ceil(left), (int) Math.ceil(top),
				(int) Math.ceil(width), (int) Math.ceil(height))) {
			FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
					(int) Math.ceil(width), (int) Math.ceil(height));
			videoParams.leftMargin = (int) Math.ceil(left);
			videoParams.topMargin = (int) Math.ceil(top);
			owner.activity.videoFrame.setLayoutParams(videoParams);
			return true;
		}
		return false;
	}
}
