package com.rensania.tv;

import android.content.DialogInterface;

class DialogRetryListener implements DialogInterface.OnClickListener {

	final PageClient client;

	DialogRetryListener(PageClient knc) {
		client = knc;
	}

	@Override
	public void onClick(DialogInterface di, int num) {
		di.dismiss();
		// The retry button dismisses the error dialog, then reloads the page.
		client.activity.reload();
	}
}
