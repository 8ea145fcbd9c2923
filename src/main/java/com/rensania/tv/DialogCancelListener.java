/*
 * Handles a cancelled dialog by dismissing it and telling the client's activity to finish loading.
 */
package com.rensania.tv;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final PageClient client;

	DialogCancelListener(PageClient c) {
		client = c;
	}

	@Override
	public void onCancel(DialogInterface di) {
		di.dismiss();
		client.activity.finishLoading();
	}
}
