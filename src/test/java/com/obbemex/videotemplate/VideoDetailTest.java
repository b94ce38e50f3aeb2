package com.obbemex.videotemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends Api {

	private static final PorterDuffColorFilter BLACK =
			new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

	/** Opens the player as Description's Play does, for the stored user, and lets its requests finish. */
	static VideoDetail open(String user, String id, String code) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
				.edit().putString("RegisterId", user).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetail.class)
				.putExtra("Id", id).putExtra("Position", "0").putExtra("Code", code)
				.putExtra("Video", "https://www.youtube.com/watch?v=" + code)
				.putExtra("ArraySize", "3").putExtra("Name", "Piano Practice");
		VideoDetail detail = Robolectric.buildActivity(VideoDetail.class, intent).setup().get();
		awaitBackgroundTasks();
		return detail;
	}

	@Test
	public void cuesTheVideoAndHidesTheHeaderWhilePlaying() throws Exception {
		VideoDetail detail = open("u5", "2", "pianolesson");
		YouTubePlayerView player = (YouTubePlayerView) detail.findViewById(R.id.youtube_view);
		assertEquals("Piano Practice", detail.txtHeader.getText().toString());
		assertEquals("pianolesson", player.getContentDescription());

		player.performClick();
		assertEquals(View.GONE, detail.relHeader.getVisibility());
		player.performClick();
		assertEquals(View.VISIBLE, detail.relHeader.getVisibility());

		detail.btnBack.performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aFailedStartShowsTheRecoveryDialogOrAToast() throws Exception {
		VideoDetail detail = open("u5", "2", "pianolesson");
		YouTubePlayerView player = (YouTubePlayerView) detail.findViewById(R.id.youtube_view);

		detail.onInitializationFailure(player, YouTubeInitializationResult.INTERNAL_ERROR);
		assertEquals("There was an error initializing youtube player (INTERNAL_ERROR)", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		detail.onInitializationFailure(player, YouTubeInitializationResult.SERVICE_MISSING);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void openingRecordsOneViewOfTheVideo() throws Exception {
		open("u6", "3", "drumbasics1");

		assertTrue(get("videoview.php?video_id=3&user_id=check").contains("\"views\":2"));
	}

	@Test
	public void aLikedVideoComesUpTintedAndAnotherPlain() throws Exception {
		get("videolike.php?video_id=1&user_id=u7");

		assertEquals(BLACK, open("u7", "1", "acoustic001").btnFavorite.getColorFilter());
		assertEquals(Util.changeImageColor(null), open("u7", "5", "quickpasta1").btnFavorite.getColorFilter());
	}

	@Test
	public void heartTapLikesTheVideoOnceOnly() throws Exception {
		VideoDetail detail = open("u8", "4", "breadathome");
		detail.btnFavorite.performClick();
		awaitBackgroundTasks();
		assertEquals(BLACK, detail.btnFavorite.getColorFilter());
		assertEquals("{\"status\":\"True\"}", get("checklikevideo.php?video_id=4&user_id=u8"));

		int likesSent = ShadowLog.getLogsForTag("LikeID").size();
		open("u8", "4", "breadathome").btnFavorite.performClick();
		awaitBackgroundTasks();
		assertEquals(likesSent, ShadowLog.getLogsForTag("LikeID").size());
	}

	@Test
	public void sharePanelSendsTheLinkToEachAppAndCloses() throws Exception {
		VideoDetail detail = open("u9", "2", "pianolesson");
		String link = "https://www.youtube.com/watch?v=pianolesson";

		Intent whatsapp = share(detail, R.id.btnWhatsapp);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(link, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		Intent facebook = share(detail, R.id.btnFacebook);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + link, facebook.getDataString());

		assertEquals(link, share(detail, R.id.btnEmail).getStringExtra(Intent.EXTRA_TEXT));
		Intent message = share(detail, R.id.btnMessage);
		assertEquals("text/plain", message.getType());
		assertEquals(link, message.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(link, message.getStringExtra("sms_body"));
		Intent twitter = share(detail, R.id.btnTwitter);
		assertEquals("com.twitter.android", twitter.getPackage());
		assertEquals(link, twitter.getStringExtra(Intent.EXTRA_TEXT));

		assertNull(share(detail, R.id.btnExit));
	}

	@Test
	public void shareFallsBackWhenTheAppsAreMissing() throws Exception {
		VideoDetail detail = open("u9", "2", "pianolesson");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);

		Intent email = share(detail, R.id.btnEmail);
		assertEquals(Intent.ACTION_CHOOSER, email.getAction());
		Intent mail = email.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://www.youtube.com/watch?v=pianolesson", mail.getStringExtra(Intent.EXTRA_TEXT));

		assertNull(share(detail, R.id.btnTwitter));
		assertEquals("Twitter not install", ShadowToast.getTextOfLatestToast());
		assertNull(share(detail, R.id.btnWhatsapp));
		assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the share panel, checks its theme-less colours, taps one of its buttons and returns
	 * what that started, once the panel is gone.
	 */
	private static Intent share(VideoDetail detail, int button) {
		detail.btnShare.performClick();
		View panel = detail.findViewById(R.id.rl_back);
		assertEquals(Color.parseColor("#ff9900"),
				((GradientDrawable) panel.findViewById(R.id.btnFacebook).getBackground()).getColor().getDefaultColor());
		panel.findViewById(button).performClick();
		assertNull(detail.findViewById(R.id.rl_back));
		return shadowOf(detail).getNextStartedActivity();
	}
}
