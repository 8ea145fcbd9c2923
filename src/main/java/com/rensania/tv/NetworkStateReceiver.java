/*
 * Turns connectivity broadcasts into device events for the activity, keeping the last known state
 * in the activity's networkConnected flag so each change is sent once.
 */
package com.rensania.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkStateReceiver extends BroadcastReceiver {

	final MainActivity activity;

	NetworkStateReceiver(MainActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting counts as neither up nor down, so no event is sent
		// and a quick reconnect is not reported as a drop.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			// Network connected
			if (!activity.networkConnected) {
				activity.networkConnected = true;
				activity.sendEvent("device.OnEvent",
						String.valueOf(5));
			}
		} else if ((activeNetInfo == null || activeNetInfo.getState() != NetworkInfo.State.CONNECTING)
				&& activity.networkConnected) {
			// Network not connected
			activity.networkConnected = false;
			activity.sendEvent("device.OnEvent",
					String.valueOf(6));
		}
	}
}
