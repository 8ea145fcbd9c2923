/*
 * Keeps the screen on while the main surface exists, and reports the surface's creation and
 * destruction to the activity's surface controller as true or false; size changes are ignored.
 */
package com.rensania.tv;

import android.view.SurfaceHolder;

class KeepScreenSurfaceCallback implements SurfaceHolder.Callback {

	final MainActivity activity;

	KeepScreenSurfaceCallback(MainActivity a) {
		activity = a;
	}

	@Override
	public void surfaceChanged(SurfaceHolder sh, int f, int w, int h) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder sh) {
		sh.setKeepScreenOn(true);
		activity.surfaceController.updateMainSurface(sh, true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder sh) {
		activity.surfaceController.updateMainSurface(sh, false);
	}
}
