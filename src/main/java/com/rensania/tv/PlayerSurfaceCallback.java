/*
 * Reports the player surface's creation and destruction to the activity's surface controller as
 * true or false, leaving the screen-on flag alone and ignoring size changes.
 */
package com.rensania.tv;

import android.view.SurfaceHolder;

class PlayerSurfaceCallback implements SurfaceHolder.Callback {
	
	final MainActivity activity;
	
	PlayerSurfaceCallback(MainActivity a) {
		activity = a;
	}

	@Override
	public void surfaceChanged(SurfaceHolder sh, int f, int w, int h) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder sh) {
		activity.surfaceController.updatePlayerSurface(sh, true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder sh) {
		activity.surfaceController.updatePlayerSurface(sh, false);
	}
}
