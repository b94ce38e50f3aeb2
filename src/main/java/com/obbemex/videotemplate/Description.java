/*
 * Shows one video's details, received as string extras from the category screen. The name goes in
 * the header, a thumbnail is built from the "Code" extra, and the description is rendered in a
 * WebView. The play button forwards the same extras, except the description, to VideoDetail; back
 * just finishes.
 */
package com.obbemex.videotemplate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class Description extends Activity {

	String strId;
	WebView webViewIngredients;
	String strVideo;
	Button btnBack;
	ImageView image, btnPlay;
	RelativeLayout relHeader;
	String myTheme;
	String strCode;
	TextView txtHeader;
	String ArraySize;
	String strThumImage;
	/**
	 * Parsed from the "Position" extra; stays 0 when the extra is missing or not a number, because
	 * the parse error is only printed.
	 */
	int myPosition;
	String strDescription;
	String strName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME",
				MODE_PRIVATE);
		myTheme = prefs.getString("Color", null);
		setContentView(R.layout.activity_description);
		relHeader = (RelativeLayout) findViewById(R.id.relHeader);
		if (myTheme != null) {
			relHeader.setBackgroundColor(Color.parseColor(myTheme));
		}
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		btnBack = (Button) findViewById(R.id.btnBack);
		image = (ImageView) findViewById(R.id.image);
		btnPlay = (ImageView) findViewById(R.id.btnPlay);
		btnPlay.setImageResource(R.drawable.play);

		// SRC_IN replaces the icon's colors with the fixed orange while keeping its shape.
		btnPlay.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ff9900"),
				PorterDuff.Mode.SRC_IN));

		webViewIngredients = (WebView) findViewById(R.id.webViewIngredients);

		Intent intent = getIntent();
		strId = intent.getStringExtra("Id");
		Log.d("DtId", "" + strId);

		strVideo = intent.getStringExtra("Video");
		Log.d("strVideo", "" + strVideo);

		strCode = intent.getStringExtra("Code");
		Log.d("Code", "" + strCode);

		ArraySize = intent.getStringExtra("ArraySize");
		Log.d("ArraySize", "" + ArraySize);

		String positionS = intent.getStringExtra("Position");
		Log.d("Position", "" + positionS);

		strDescription = intent.getStringExtra("Description");
		Log.d("Description", "" + strDescription);

		strName = intent.getStringExtra("Name");
		Log.d("Name", "" + strName);

		try {
			myPosition = Integer.parseInt(positionS);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);

		}

		txtHeader.setText(strName);

		// The description is reduced from HTML to plain text and then escaped again, so markup
		// shows as literal text. For example, "<b>Hi</b>" shows as "Hi", and "a &lt; b" becomes "a
		// < b", which is re-encoded and shown as "a < b".
		String description = TextUtils.htmlEncode(Html.fromHtml(strDescription).toString());
		webViewIngredients.getSettings().setJavaScriptEnabled(true);
		// A null base URL loads the text as standalone data with no origin for relative
		// references.
		webViewIngredients.loadDataWithBaseURL(null, description, "text/html", "UTF-8",
				null);

		// Same thumbnail scheme as the category grid: the video code sits between the fixed prefix
		// and "/0.jpg".
		strThumImage = "http://img.youtube.com/vi/" + strCode + "/0.jpg";

		Picasso.with(Description.this).load(strThumImage)
				.placeholder(R.drawable.defalt_img).into(image);

		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Description.this, VideoDetail.class);
				intent.putExtra("Id", strId);
				// The position goes out as a string again, e.g. 2 becomes "2", matching how it
				// arrived.
				intent.putExtra("Position", "" + myPosition);
				intent.putExtra("Code", strCode);
				intent.putExtra("Video", strVideo);
				intent.putExtra("ArraySize", ArraySize);
				intent.putExtra("Name", strName);
				startActivity(intent);
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}
}
