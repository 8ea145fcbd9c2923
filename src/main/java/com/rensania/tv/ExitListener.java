/*
 * Closes the activity once the Back key's exit dialog is confirmed.
 */
package com.rensania.tv;

class ExitListener implements MainActivity.ReceiverHolder.Listener {

	final MainActivity activity;

	ExitListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
