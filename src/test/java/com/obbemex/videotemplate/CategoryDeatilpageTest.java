package com.obbemex.videotemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CategoryDeatilpageTest extends Api {

	/** Opens the screen as the category list does, and lets the fetch finish. */
	static ActivityController<CategoryDeatilpage> open(String id, String title) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDeatilpage.class)
				.putExtra("Id", id).putExtra("Title", title);
		ActivityController<CategoryDeatilpage> controller =
				Robolectric.buildActivity(CategoryDeatilpage.class, intent).setup();
		awaitBackgroundTasks();
		return controller;
	}

	static List<String> names(CategoryDeatilpage page) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < page.Categoriesgrid.getAdapter().getCount(); i++) {
			View cell = page.Categoriesgrid.getAdapter().getView(i, null, page.Categoriesgrid);
			assertNotNull(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable());
			names.add(((TextView) cell.findViewById(R.id.txtVideo)).getText().toString());
		}
		return names;
	}

	@Test
	public void listsTheVideosOfTheCategoryUnderItsTitle() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
				.edit().putString("Color", "#336699").commit();

		CategoryDeatilpage page = open("1", "Music").get();

		TextView header = (TextView) page.findViewById(R.id.txtHeader);
		assertEquals("MUSIC", header.getText().toString());
		assertEquals(page.tf, header.getTypeface());
		assertEquals(Color.parseColor("#336699"),
				((ColorDrawable) page.findViewById(R.id.relHeader).getBackground()).getColor());
		assertEquals(View.VISIBLE, page.relList.getVisibility());
		assertEquals(View.GONE, page.relNodata.getVisibility());
		assertEquals(List.of("Morning Acoustic Set", "Piano Practice", "Drum Basics"), names(page));

		page.btnBack.performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void showsTheNoDataPanelForAnEmptyCategoryAndAFailedFetch() throws Exception {
		CategoryDeatilpage empty = open("9", "Empty").get();
		assertEquals(View.VISIBLE, empty.relNodata.getVisibility());
		assertEquals(View.GONE, empty.relList.getVisibility());

		server.stop();
		try {
			CategoryDeatilpage failed = open("1", "Music").get();
			assertEquals(View.VISIBLE, failed.relNodata.getVisibility());
			assertEquals(View.GONE, failed.relList.getVisibility());
		} finally {
			server = start();
		}
	}

	@Test
	public void cancellingTheLoadingDialogStillFillsTheGrid() throws Exception {
		Semaphore fetchHeld = new Semaphore(0);
		AsyncTask.SERIAL_EXECUTOR.execute(fetchHeld::acquireUninterruptibly);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDeatilpage.class)
				.putExtra("Id", "2").putExtra("Title", "Food");
		CategoryDeatilpage page = Robolectric.buildActivity(CategoryDeatilpage.class, intent).setup().get();
		ShadowDialog.getLatestDialog().onBackPressed();
		fetchHeld.release();
		awaitBackgroundTasks();

		assertEquals(View.VISIBLE, page.relList.getVisibility());
		assertEquals(List.of("Bread at Home", "Quick Pasta"), names(page));
	}

	@Test
	public void gridTapShowsTheAdThenOpensTheTappedVideo() throws Exception {
		CategoryDeatilpage page = open("1", "Music").get();
		assertTrue(page.mInterstitialAd.isLoaded());

		page.Categoriesgrid.performItemClick(null, 1, 1);

		assertFalse(page.mInterstitialAd.isLoaded());
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(Description.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("Id"));
		assertEquals("1", opened.getStringExtra("Position"));
		assertEquals("pianolesson", opened.getStringExtra("Code"));
		assertEquals("https://www.youtube.com/watch?v=pianolesson", opened.getStringExtra("Video"));
		assertEquals("Scales and a slow waltz, for beginners.", opened.getStringExtra("Description"));
		assertEquals("Piano Practice", opened.getStringExtra("Name"));
		assertEquals("3", opened.getStringExtra("ArraySize"));
	}

	@Test
	public void bannerLoadsTapsWaitWhilePausedAndOpenAtOnceWithoutAnAd() throws Exception {
		ActivityController<CategoryDeatilpage> controller = open("1", "Music");
		CategoryDeatilpage page = controller.get();
		assertEquals(View.VISIBLE, page.findViewById(R.id.ad).getVisibility());

		controller.pause();
		page.Categoriesgrid.performItemClick(null, 0, 0);
		assertNull(shadowOf(page).getNextStartedActivity());

		ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		controller.resume();
		assertNull(page.mInterstitialAd);
		page.Categoriesgrid.performItemClick(null, 0, 0);
		assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("Id"));
	}

	@Test
	public void screenViewsGoOutThroughTheTracker() throws Exception {
		open("2", "Food");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetail.class)
				.putExtra("Id", "4").putExtra("Code", "breadathome");
		Robolectric.buildActivity(VideoDetail.class, intent).setup();
		awaitBackgroundTasks();

		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			hits.add(item.msg);
		}
		String id = RuntimeEnvironment.getApplication().getString(R.string.ga_trackingId);
		assertEquals(List.of(id + " screenview categories", id + " screenview Mostliked"), hits);
	}
}
