package com.obbemex.videotemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DescriptionTest {

	@Test
	public void showsTheVideoAndPlayOpensThePlayerWithItsExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Description.class)
				.putExtra("Id", "1").putExtra("Position", "0").putExtra("Code", "acoustic001")
				.putExtra("Video", "https://www.youtube.com/watch?v=acoustic001")
				.putExtra("Description", "<p>Played <b>live</b> &amp; a&lt;b, 100% 'n' #1</p>")
				.putExtra("Name", "Morning Acoustic Set").putExtra("ArraySize", "3");
		Description activity = Robolectric.buildActivity(Description.class, intent).setup().get();

		assertEquals("Morning Acoustic Set", activity.txtHeader.getText().toString());
		assertEquals("Played live &amp; a&lt;b, 100% &#39;n&#39; #1",
				shadowOf(activity.webViewIngredients).getLastLoadDataWithBaseURL().data.trim());
		assertEquals(new PorterDuffColorFilter(Color.parseColor("#ff9900"), PorterDuff.Mode.SRC_IN),
				activity.btnPlay.getColorFilter());

		activity.btnPlay.performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoDetail.class.getName(), play.getComponent().getClassName());
		assertEquals("1", play.getStringExtra("Id"));
		assertEquals("0", play.getStringExtra("Position"));
		assertEquals("acoustic001", play.getStringExtra("Code"));
		assertEquals("https://www.youtube.com/watch?v=acoustic001", play.getStringExtra("Video"));
		assertEquals("3", play.getStringExtra("ArraySize"));
		assertEquals("Morning Acoustic Set", play.getStringExtra("Name"));

		activity.btnBack.performClick();
		assertTrue(activity.isFinishing());
	}
}
