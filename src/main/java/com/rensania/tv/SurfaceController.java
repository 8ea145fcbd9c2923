/*
 * Keeps each surface's holder from creation until destruction, so a null field means that surface
 * does not exist now.
 */
package com.rensania.tv;

import android.view.SurfaceHolder;

/**
 * Holds the main and the player surface while each exists.
 */
class SurfaceController {

	SurfaceHolder mainSurface, playerSurface;

	void updateMainSurface(SurfaceHolder holder, boolean created) {
		mainSurface = created ? holder : null;
	}

	void updatePlayerSurface(SurfaceHolder holder, boolean created) {
		playerSurface = created ? holder : null;
	}
}
