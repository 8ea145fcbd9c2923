/*
 * Handles a dialog's confirm button by dismissing the dialog, then calling onConfirm on the
 * holder's listener.
 */
package com.rensania.tv;

import android.content.DialogInterface;

class ReceiverConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity.ReceiverHolder receiver;

	ReceiverConfirmListener(MainActivity.ReceiverHolder r) {
		receiver = r;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		di.dismiss();
		receiver.listener.onConfirm();
	}
}
