/*
 * Shows the videos of one category, whose id and title arrive as intent extras, in a grid. On
 * create, an AsyncTask fetches a JSON list in the background and fills arrVideoList. It then
 * switches between the list and no-data layouts and attaches the adapter. A tap stores the cell
 * index in MAINPOSITION, then either shows a loaded interstitial, whose close callback opens
 * Description, or opens Description at once. onResume builds a fresh interstitial when ads are on
 * and the device is online; onPause drops it and sets interstitialCanceled, so taps are ignored
 * until the next resume.
 */
package com.obbemex.videotemplate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CategoryDeatilpage extends Activity {
	/**
	 * Category id from the "Id" extra, sent as the cat_id query parameter.
	 */
	String strId;
	String strTitle;
	/**
	 * Header color string stored under "Color"; null keeps the layout's own header background.
	 */
	String myTheme;
	Typeface tf;
	GridView Categoriesgrid;
	ProgressDialog progressDialog;
	private ConnectionDetector cd;
	Button btnBack;
	ArrayList<VideoGeterSeter> arrVideoList;
	SharedPreferences prefs;
	RelativeLayout relList, relNodata;
	/**
	 * Index of the last tapped cell, read by ContinueIntent even when it runs later from the ad's
	 * close callback.
	 */
	int MAINPOSITION;
	InterstitialAd mInterstitialAd;
	/**
	 * True from onPause until the next onResume; grid taps do nothing while it is set.
	 */
	boolean interstitialCanceled;

	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sends a screen view named "categories" each time the activity is created.
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		mTracker.setScreenName("categories");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Light.ttf");
		prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		myTheme = prefs.getString("Color", null);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_category_deatilpage);

		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
		AdView adView = (AdView) this.findViewById(R.id.adView);

		// The ADS_VISIBILITY resource turns ads on only when it is exactly "YES"; otherwise the
		// banner container is collapsed to zero height, not hidden.
		if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
			ll.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			ll.getLayoutParams().height = 0;
		}
		
		relList = (RelativeLayout) findViewById(R.id.relList);
		relNodata = (RelativeLayout) findViewById(R.id.relNodata);
		RelativeLayout relTitle = (RelativeLayout) findViewById(R.id.relHeader);
		if (myTheme != null) {
			relTitle.setBackgroundColor(Color.parseColor(myTheme));
		}
		btnBack = (Button) findViewById(R.id.btnBack);
		Categoriesgrid = (GridView) findViewById(R.id.Categoriesgrid);
		final Intent intent = getIntent();
		strId = intent.getStringExtra("Id");
		Log.d("cdId", "" + strId);

		strTitle = intent.getStringExtra("Title");
		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		// The "Title" extra is required here, since toUpperCase is called on it without a null
		// check.
		txtHeader.setText(strTitle.toUpperCase());
		txtHeader.setTypeface(tf);

		// The list must exist before the task starts, because the worker thread appends to it.
		arrVideoList = new ArrayList<VideoGeterSeter>();

		new getCategoryDetailImage().execute();

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/**
	 * Runs getCategoryDetail on a worker thread between showing a progress dialog and updating the
	 * UI; both threads share arrVideoList and the views.
	 */
	public class getCategoryDetailImage extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(CategoryDeatilpage.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... urls) {

			getCategoryDetail();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The dialog is cancelable. If the user cancels it with back, the grid is still filled.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Log.d("CateSize", "" + arrVideoList.size());
			// An empty list means either an empty "List_Video" array or a failed request, because
			// getCategoryDetail swallows its errors.
			if (arrVideoList.size() == 0) {
				relList.setVisibility(View.GONE);
				relNodata.setVisibility(View.VISIBLE);
			} else {
				relNodata.setVisibility(View.GONE);
				relList.setVisibility(View.VISIBLE);
			}

			// The adapter wraps arrVideoList itself, so grid positions and ContinueIntent index
			// the same list.
			Categoriesgrid
					.setAdapter(new CategoriesOnlineGrid(
							CategoryDeatilpage.this, arrVideoList));
			Categoriesgrid
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View v, int position, long id) {
							MAINPOSITION = position;
							if (!interstitialCanceled) {
								// A loaded ad is shown first and navigation waits for onAdClosed;
								// with no ad, or one still loading, Description opens directly.
								if (mInterstitialAd != null
										&& mInterstitialAd.isLoaded()) {

									mInterstitialAd.show();
								} else {
									ContinueIntent();
								}
							}
						}
					});

		}
	}

	/**
	 * Passes the tapped item's fields to Description as string extras; position and list size
	 * become strings by concatenation with "", e.g. 3 becomes "3", which Description parses back
	 * with Integer.parseInt.
	 */
	private void ContinueIntent() {
		Intent intent = new Intent(CategoryDeatilpage.this, Description.class);
		intent.putExtra("Id", arrVideoList.get(MAINPOSITION).getId());
		intent.putExtra("Position", "" + MAINPOSITION);
		intent.putExtra("Code", "" + arrVideoList.get(MAINPOSITION).getYtcode());
		intent.putExtra("Video", arrVideoList.get(MAINPOSITION).getVideo());
		intent.putExtra("Description", arrVideoList.get(MAINPOSITION).getDescription());
		intent.putExtra("Name", arrVideoList.get(MAINPOSITION).getName());
		intent.putExtra("ArraySize", "" + arrVideoList.size());
		startActivity(intent);
	}

	public class CategoriesOnlineGrid extends BaseAdapter {

		private Activity activity;
		private ArrayList<VideoGeterSeter> data;
		private LayoutInflater inflater = null;

		public CategoriesOnlineGrid(Activity activity,
				ArrayList<VideoGeterSeter> arrayList) {
			this.activity = activity;
			data = arrayList;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return data.size();
		}

		/**
		 * Returns the index, not the video; callers read arrVideoList by position instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			// Only new cells are inflated; recycled ones are reused, and both paths rebind the
			// text and image below so old content is overwritten.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.grid_single, null);
			}

			TextView Title = (TextView) vi.findViewById(R.id.txtVideo);
			Title.setTypeface(tf);
			Title.setText(data.get(position).getName());

			ImageView imageGrid = (ImageView) vi.findViewById(R.id.grid_image);

			String strThumImage = data.get(position).getYtcode();
			Log.d("strThumImage", "" + strThumImage);

			// Puts the item's ytcode between the fixed prefix and "/0.jpg"; a null code puts the
			// text "null" into the path.
			strThumImage = "http://img.youtube.com/vi/" + strThumImage + "/0.jpg";

			Picasso.with(CategoryDeatilpage.this).load(strThumImage)
					.placeholder(R.drawable.defalt_img).into(imageGrid);

			return vi;
		}
	}

	/**
	 * Runs on the worker thread. It requests COMMON_URL plus the getvideobyid path and reads the
	 * whole body into one string. It expects an object whose "List_Video" array holds objects with
	 * string fields id, video, ytcode, name and description.
	 */
	private void getCategoryDetail() {
		// Every failure is caught below and logged or ignored, so this never throws; entries added
		// before the failure stay in the list and are shown.
		try {
			URL url = new URL(getString(R.string.COMMON_URL)
					+ "/apicontrollers/getvideobyid.php?cat_id=" + strId);
			Log.d("hp", "" + url);
			URLConnection urlConnection = url.openConnection();
			urlConnection.connect();
			InputStream in = urlConnection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));

			String line = "";
			String buffer = "";
			line = reader.readLine();
			while (line != null) {
				// Lines are joined without separators, which JSON parsing tolerates because
				// newlines are only whitespace there.
				buffer += line;
				line = reader.readLine();
			}
			reader.close();

			JSONObject object = new JSONObject(buffer);
			Log.d("Object", "" + object);
			JSONArray videoArray = object.getJSONArray("List_Video");
			// Entries are appended in response order, so grid position i is the i-th array
			// element.
			for (int i = 0; i < videoArray.length(); i++) {
				JSONObject videoObject = videoArray.getJSONObject(i);
				Log.d("Object1", "" + videoObject);
				VideoGeterSeter video = new VideoGeterSeter();
				video.setId(videoObject.getString("id"));
				video.setVideo(videoObject.getString("video"));
				video.setYtcode(videoObject.getString("ytcode"));
				video.setName(videoObject.getString("name"));
				video.setDescription(videoObject.getString("description"));
				Log.d("id", "" + videoObject.getString("id"));

				arrVideoList.add(video);

			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the flag here re-enables taps that onPause blocked.
		interstitialCanceled = false;
		if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
			CallNewInsertial();
		}
	}

	private void CallNewInsertial() {
		cd = new ConnectionDetector(CategoryDeatilpage.this);
		// Offline, no ad is created and the field stays null from onPause, so taps go straight to
		// Description.
		if (!cd.isConnectingToInternet()) {
			return;
		}
		mInterstitialAd = new InterstitialAd(CategoryDeatilpage.this);
		mInterstitialAd.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));
		requestNewInterstitial();
		// Closing the ad finishes the navigation that the tap started, using MAINPOSITION.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				ContinueIntent();
			}

		});

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		// The ad is dropped on every pause, so each return to this screen loads a new one in
		// onResume.
		mInterstitialAd = null;
		interstitialCanceled = true;
		super.onPause();
	}

}
