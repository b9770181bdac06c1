/*
 * Builds dialogs: a progress dialog handed back unshown, and an alert shown at once whose buttons
 * report the choice to a Handler.Callback synchronously.
 */
package com.sysatix.hremote.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

// the app's dialogs
public class e {
	// a wait dialog with msg, not yet shown
	public static ProgressDialog a(Context context, String msg){
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		// Unshown, so the caller decides when to show and dismiss it.
		return dialog;
	}

	// Shows an OK/Cancel alert. OK calls back with a message whose what is the given int,
	// Cancel calls back with null.
	public static void a(Context context, String title, final int what, final Handler.Callback callback){
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The Message has no target Handler, so the callback runs directly on the
					// click rather than being posted.
					callback.handleMessage(Message.obtain(null, what));
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Callers must null-check before reading what, since Cancel hands over no
					// message at all.
					callback.handleMessage(null);
				}
			})
			.show();
	}
}
