/*
 * Turns a frame box into a Rect and accepts it only when it differs from the box accepted last.
 */
package com.rensania.tv;

import android.graphics.Rect;

/**
 * Accepts a video frame box unless it is the one accepted last.
 */
class FramePlacer {

	private Rect last;

	boolean tryPlace(int left, int top, int width, int height) {
		Rect box = new Rect(left, top, left + width, top + height);
		// Because last starts null, the first call is always accepted.
		if (box.equals(last)) {
			return false;
		}
		last = box;
		return true;
	}
}
