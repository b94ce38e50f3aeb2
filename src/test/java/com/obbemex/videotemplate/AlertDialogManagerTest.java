package com.obbemex.videotemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogManagerTest {

	@Test
	public void showsTitleMessageAndIconAndClosesOnOk() {
		Activity activity = Robolectric.setupActivity(Activity.class);

		new AlertDialogManager().showAlertDialog(activity, "No network", "Try again later", true);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No network", shadowOf(dialog).getTitle().toString());
		assertEquals("Try again later", shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		new AlertDialogManager().showAlertDialog(activity, "Note", "No status", null);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(0, shadowOf(dialog).getIconId());
	}
}
