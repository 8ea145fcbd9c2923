/*
 * Handles the dialog's retry button by dismissing the dialog and having the client's activity
 * reload.
 */
package com.rensania.tv;

import android.content.DialogInterface;

class DialogRetryListener implements DialogInterface.OnClickListener {

	final PageClient client;

	DialogRetryListener(PageClient c) {
		client = c;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		di.dismiss();
		client.activity.reload();
	}
}
