/*
 * Applies a dialog's player choice: the clicked index picks from the activity's players array, and
 * only a player other than the current one is saved and followed by a reload.
 */
package com.rensania.tv;

import android.content.DialogInterface;

class PlayerChoiceListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	final MainActivity.PlayerPicker selector;
	
	PlayerChoiceListener(MainActivity.PlayerPicker ps, MainActivity a) {
		selector = ps;
		activity = a;
	}

	@Override
	public void onClick(DialogInterface di, int i) {
		di.cancel();
		if (!selector.activity.currentPlayer.equals(selector.activity.players[i])) {
			selector.activity.settings.save("player",
					selector.activity.players[i]);
			selector.activity.reload();
		}
	}
}
