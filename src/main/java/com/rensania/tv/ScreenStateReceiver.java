/*
 * Forwards screen-on and screen-off broadcasts to the activity as device events 3 and 4; any other
 * action is ignored.
 */
package com.rensania.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

	final MainActivity activity;

	ScreenStateReceiver(MainActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// While the activity's screenEventsEnabled flag is off, every broadcast is dropped and
		// none is kept for later.
		if (activity.screenEventsEnabled) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				// Screen on
				activity.sendEvent("device.OnEvent", String
						.valueOf(3));
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				// Screen off
				activity.sendEvent("device.OnEvent", String
						.valueOf(4));
			}
		}
	}
}
