package com.obbemex.videotemplate;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the category list's part, opening CategoryDeatilpage with the extras Id and
 * Title, against the running web API, and prints what the screen shows. Not a test.
 * mvn -q test -Dtest=Launch -Did=1 -Dtitle=Music
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDeatilpage.class)
				.putExtra("Id", System.getProperty("id", "1"))
				.putExtra("Title", System.getProperty("title", "Music"));
		CategoryDeatilpage page = Robolectric.buildActivity(CategoryDeatilpage.class, intent).setup().get();
		Api.awaitBackgroundTasks();

		System.out.println(((TextView) page.findViewById(R.id.txtHeader)).getText());
		if (page.relNodata.getVisibility() == View.VISIBLE) {
			System.out.println("No data: the no-data panel shows");
		}
		for (String name : CategoryDeatilpageTest.names(page)) {
			System.out.println("  " + name);
		}
	}
}
