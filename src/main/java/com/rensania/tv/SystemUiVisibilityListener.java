/*
 * Restores fullscreen through the activity whenever a system UI visibility change clears the
 * fullscreen flag; other changes are ignored.
 */
package com.rensania.tv;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

	final MainActivity activity;

	SystemUiVisibilityListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			// Fullscreen flag was cleared
			activity.restoreFullscreen();
		}
	}
}
