/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the API is not
 * served by Maven Central): why a player could not start. A missing player service can be
 * mended by the user; its dialog asks for it and reports back under the request code.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player service is missing.")
                .setPositiveButton("Get it", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=video+player")), requestCode);
                    }
                })
                .create();
    }
}
