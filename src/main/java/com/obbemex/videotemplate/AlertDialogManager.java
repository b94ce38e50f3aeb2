/*
 * Builds and at once shows a modal alert with the given title and message, plus a single OK button
 * whose handler does nothing beyond closing the dialog.
 */
package com.obbemex.videotemplate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		// A null status leaves the dialog without an icon, and any non-null value sets the
		// launcher icon.
		if (status != null)

			// Setting alert dialog icon
			alertDialog.setIcon((status) ? R.drawable.ic_launcher : R.drawable.ic_launcher);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
}
