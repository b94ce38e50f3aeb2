/*
 * Plays one video from intent extras in an embedded YouTube player, with a header that hides
 * during playback, a like button and a share panel. onCreate reads the theme color and register id
 * from shared preferences, wires the views, starts player initialization and launches two
 * background tasks: one records a view and one asks the server whether this user already liked the
 * video. That answer is kept in StatusImageLikeorNot, which the like handler reads and then sets
 * to "True" after sending a like. Each network helper builds a GET from COMMON_URL, the video id
 * and the register id, reads the whole reply and parses it as JSON.
 */
package com.obbemex.videotemplate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity because a YouTubePlayerView must be hosted by that base class.
 * Implementing OnInitializedListener lets this activity receive the results of both initialize
 * calls.
 */
public class VideoDetail extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Passed to the recovery error dialog; onActivityResult compares against it to decide whether
     * to retry player initialization.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Used by the first initialize in onCreate and again by the retry in onActivityResult.
     */
    String developer_key = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayerView youTubeView;
    Button btnShare, btnBack;
    View shareLayout;
    RelativeLayout relHeader, relBottom;
    /**
     * strId goes into every server URL, strCode is the video id cued in the player, strVideo is
     * the text every share target sends, and strName fills the header.
     */
    String strId, strCode, strName, strVideo;
    Typeface tf;
    TextView txtHeader;
    /**
     * Null until the check task stores the server's "status" string, and set to "True" locally
     * after a like tap. It is written on a background thread in getImageLike and read on the UI
     * thread.
     */
    String StatusImageLikeorNot;
    /**
     * Sent as user_id. If the preference is missing, string concatenation puts the word "null"
     * into the URLs.
     */
    String strRegisterId;

    ImageView btnFavorite,btnDownload;
    /**
     * Theme color string read from preferences; each use parses it with Color.parseColor, and null
     * selects the fixed fallback colors.
     */
    String myTheme;
    /**
     * Holds the most recent tint applied to the like icon.
     */
    ColorFilter cf;
    RelativeLayout relScreen;
    ArrayList<VideoGeterSeter> arrVideoList;
    String isFav;
    /**
     * Parsed from the "Position" extra. It stays 0 when the extra is missing or non-numeric,
     * because Integer.parseInt throws NumberFormatException on both.
     */
    int myPosition;
    private Tracker mTracker;
    /**
     * Attached to the player in onInitializationSuccess, where it hides or shows the header as
     * playback starts or pauses.
     */
    private MyPlaybackEventListener playbackEventListener;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends one screen-view hit each time the activity is created.
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Mostliked");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The window flag is set before setContentView so the layout is drawn full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Light.ttf");

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME",
                Activity.MODE_PRIVATE);
        myTheme = prefs.getString("Color", null);

        strRegisterId = prefs.getString("RegisterId", null);
        Log.d("myRegisterIdDetail", "" + strRegisterId);

        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_video_detail);

        relHeader = (RelativeLayout) findViewById(R.id.relHeader);
        relBottom = (RelativeLayout) findViewById(R.id.relBottom);

        // Without a saved theme the header keeps the color from its layout.
        if (myTheme != null) {
            relHeader.setBackgroundColor(Color.parseColor(myTheme));
        }

        btnShare = (Button) findViewById(R.id.btnShare);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setTypeface(tf);
        btnBack = (Button) findViewById(R.id.btnBack);
        Intent intent = getIntent();
        strId = intent.getStringExtra("Id");
        Log.d("DtId", "" + strId);

        strVideo = intent.getStringExtra("Video");
        Log.d("strVideo", "" + strVideo);
        strCode = intent.getStringExtra("Code");
        Log.d("Code", "" + strCode);
        String arraySize = intent.getStringExtra("ArraySize");
        Log.d("ArraySize", "" + arraySize);
        String strPosition = intent.getStringExtra("Position");
        Log.d("Position", "" + strPosition);
        strName = intent.getStringExtra("Name");
        Log.d("Name", "" + strName);
        try {
            myPosition = Integer.parseInt(strPosition);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        txtHeader.setText(strName);

        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Initialization is asynchronous; its result arrives later in onInitializationSuccess or
        // onInitializationFailure.
        youTubeView.initialize(developer_key, this);
        playbackEventListener = new MyPlaybackEventListener();

        btnFavorite = (ImageView) findViewById(R.id.btnFavourite);
        // The icon starts in its default state and is only recolored once the check task reports
        // the stored status.
        btnFavorite.setImageResource(R.drawable.like);
        btnFavorite.setColorFilter(Util.changeImageColor(btnFavorite));


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // AsyncTask.execute runs tasks one at a time on a shared background thread, so the like
        // check, then the view update, then any later LikeUpdate run in that order.
        new getImageLikeOrNot().execute();

        new VideoViewUpdate().execute();

        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Button", "" + StatusImageLikeorNot);
                // A like request is sent only when the status is "False" or not yet known, and the
                // status then becomes "True", so later taps send no more. The icon is tinted before
                // the request goes out and is not reverted if the request fails.
                if (StatusImageLikeorNot != null) {
                    if (StatusImageLikeorNot.equals("True")) {
                    } else if (StatusImageLikeorNot.equals("False")) {
                        // Liked tint is the theme color, or black when no theme is saved; the same
                        // choice is made in getImageLikeOrNot.onPostExecute.
                        if (myTheme != null) {
                            cf = new PorterDuffColorFilter(Color.parseColor(myTheme),
                                    android.graphics.PorterDuff.Mode.SRC_IN);
                            btnFavorite.setColorFilter(cf);

                        } else {
                            cf = new PorterDuffColorFilter(Color.parseColor("#000000"),
                                    android.graphics.PorterDuff.Mode.SRC_IN);
                            btnFavorite.setColorFilter(cf);
                        }
                        new LikeUpdate().execute();
                        StatusImageLikeorNot = "True";
                    }
                } else {
                    // A null status means the check has not finished or failed, and is treated
                    // like "False".
                    if (myTheme != null) {
                        cf = new PorterDuffColorFilter(Color.parseColor(myTheme),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        btnFavorite.setColorFilter(cf);
                    } else {
                        cf = new PorterDuffColorFilter(Color.parseColor("#000000"),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        btnFavorite.setColorFilter(cf);
                    }
                    new LikeUpdate().execute();
                    StatusImageLikeorNot = "True";
                }
            }
        });


        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a fresh share layout and adds it to rl_infodialog, making that
                // container visible.
                RelativeLayout rl = (RelativeLayout) findViewById(
                        R.id.rl_infodialog);
                rl.setVisibility(View.VISIBLE);
                // Inflating with the parent but without attaching gives the new view the parent's
                // layout params; addView then attaches it.
                shareLayout = getLayoutInflater().inflate(R.layout.sharefriend, rl, false);
                rl.addView(shareLayout);

                final Button facebookButton = (Button) shareLayout.findViewById(R.id.btnFacebook);
                Button emailButton = (Button) shareLayout.findViewById(R.id.btnEmail);
                Button messageButton = (Button) shareLayout.findViewById(R.id.btnMessage);
                Button twitterButton = (Button) shareLayout.findViewById(R.id.btnTwitter);
                Button whatsappButton = (Button) shareLayout.findViewById(R.id.btnWhatsapp);
                Button exitButton = (Button) shareLayout.findViewById(R.id.btnExit);

                // Removing the transformation method stops the button's default all-caps
                // transformation, so labels show as written in the layout.
                facebookButton.setTransformationMethod(null);
                emailButton.setTransformationMethod(null);
                messageButton.setTransformationMethod(null);
                twitterButton.setTransformationMethod(null);
                whatsappButton.setTransformationMethod(null);
                exitButton.setTransformationMethod(null);

                // One drawable is shared by the five share buttons; the exit button gets its own
                // outlined style.
                GradientDrawable gd = new GradientDrawable();
                GradientDrawable exitback = new GradientDrawable();

                // With a theme, share buttons fill with it and the exit button uses it for outline
                // and text; otherwise a fixed color fills the buttons and outlines the exit
                // button, and the exit text keeps its layout color.
                if (myTheme != null) {
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(Color.parseColor(myTheme));
                    gd.setStroke(1, Color.WHITE);
                    gd.setCornerRadius(1);

                    exitback.setShape(GradientDrawable.RECTANGLE);
                    exitback.setColor(Color.WHITE);
                    exitback.setStroke(1, Color.parseColor(myTheme));
                    exitback.setCornerRadius(5);

                    exitButton.setTextColor(Color.parseColor(myTheme));
                } else {
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(Color.parseColor("#ff9900"));
                    gd.setStroke(1, Color.WHITE);
                    gd.setCornerRadius(1);

                    exitback.setShape(GradientDrawable.RECTANGLE);
                    exitback.setColor(Color.WHITE);
                    exitback.setStroke(1, Color.parseColor("#ff9900"));
                    exitback.setCornerRadius(5);
                }

                facebookButton.setBackground(gd);
                emailButton.setBackground(gd);
                messageButton.setBackground(gd);
                twitterButton.setBackground(gd);
                whatsappButton.setBackground(gd);
                exitButton.setBackground(exitback);

                facebookButton.setTypeface(tf);
                emailButton.setTypeface(tf);
                messageButton.setTypeface(tf);
                twitterButton.setTypeface(tf);
                whatsappButton.setTypeface(tf);
                exitButton.setTypeface(tf);

                // CLICK LISTNER FOR EXIT
                exitButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Closes the panel by removing the rl_back view from its parent; every
                        // share action repeats this after launching its target.
                        View sharePanel = findViewById(R.id.rl_back);
                        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);

                    }
                });

                // CLICK LISTNER FOR FACEBOOK
                facebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds a plain-text send, then looks through the apps that can handle it
                        // and pins the intent to the first whose package name has the given
                        // prefix.
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, strVideo);
                        PackageManager pm = getPackageManager();
                        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
                        boolean facebookAppFound = false;
                        for (final ResolveInfo app : activityList) {
                            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook")) {
                                shareIntent.setPackage(app.activityInfo.packageName);
                                facebookAppFound = true;
                                break;
                            }
                        }
                        // When no such app is found, the intent is replaced by one that opens a
                        // web sharer URL with strVideo appended as is.
                        if (!facebookAppFound) {
                            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + strVideo;
                            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                        }
                        startActivity(shareIntent);
                        View sharePanel = findViewById(R.id.rl_back);
                        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);
                    }
                });


                emailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Targets one compose activity by explicit class name. Any exception,
                        // including ActivityNotFoundException when that app is absent, falls back
                        // to the general email chooser in sendEmail.
                        try {
                            Intent gmailIntent = new Intent(Intent.ACTION_VIEW);
                            gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                            gmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                                    new String[]{""});
                            gmailIntent.setData(Uri.parse(""));
                            gmailIntent.putExtra(Intent.EXTRA_SUBJECT, "VIDEO TEMPLATE");
                            gmailIntent.setType("text/plain");
                            gmailIntent.setType("image/jpeg");
                            gmailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strVideo);
                            startActivity(gmailIntent);

                        } catch (Exception e) {

                            sendEmail();
                        }
                        // Runs after either the direct compose or the fallback, so the panel
                        // closes in both cases.
                        View sharePanel = findViewById(R.id.rl_back);
                        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);
                    }
                });
                // CLICK LISTNER FOR TWITTER
                twitterButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        try {

                            ImageView my_image = new ImageView(VideoDetail.this);
                            my_image.setImageResource(R.drawable.ic_launcher);
                            my_image.setVisibility(ImageView.GONE);

                            Intent twtIntent = new Intent();
                            twtIntent.setAction(Intent.ACTION_SEND);
                            twtIntent.putExtra(android.content.Intent.EXTRA_TEXT, strVideo);

                            twtIntent.setType("text/plain");
                            // Pinning the package makes startActivity throw
                            // ActivityNotFoundException when that app is not installed; the catch
                            // shows a toast instead.
                            twtIntent.setPackage("com.twitter.android");

                            startActivity(twtIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(VideoDetail.this, "Twitter not install", Toast.LENGTH_LONG).show();
                        }
                        // Reached after success or after the toast, so the panel always closes.
                        View sharePanel = findViewById(R.id.rl_back);
                        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);
                    }

                });

                // CLICK LISTNER FOR SEND BY MESSAGE
                messageButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(VideoDetail.this.getApplication());
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            // Messaging apps take ACTION_SEND as plain text.
                            sendIntent.setType("text/plain");
                            // Both the "sms_body" extra and EXTRA_TEXT carry the link, so apps
                            // reading either key receive it.
                            sendIntent.putExtra("sms_body", strVideo);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, strVideo);
                            if (defaultSmsPackageName != null) {// Can be null in case that there is no default, then,
                                // the user would be able to choose
                                // any app that support this intent.
                                sendIntent.setPackage(defaultSmsPackageName);
                            }
                            startActivity(sendIntent);

                        } else {
                            // Before KitKat there is no default SMS package query, so a view
                            // intent with the SMS/MMS directory type opens the messaging app.
                            Intent smsIntent = new Intent(
                                    android.content.Intent.ACTION_VIEW);
                            smsIntent.setType("vnd.android-dir/mms-sms");
                            smsIntent.putExtra("sms_body", strVideo);
                            startActivity(smsIntent);
                        }
                        View sharePanel = findViewById(R.id.rl_back);
                        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);
                    }
                });

                // CLICK LISTNER FOR SEND BY WHATSAPP
                whatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        try {
                            Intent waIntent = new Intent(Intent.ACTION_SEND);
                            waIntent.putExtra(Intent.EXTRA_TEXT, strVideo);
                            waIntent.setType("text/plain");
                            waIntent.setPackage("com.whatsapp");

                            // Throws ActivityNotFoundException if the package is not installed
                            startActivity(waIntent);

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(VideoDetail.this, "Whatsapp have not been installed.",
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs whether the send started or the toast was shown.
                        View sharePanel = findViewById(R.id.rl_back);
                        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);
                    }
                });
            }
        });
    }

    /**
     * Fallback email share: the message/rfc822 type narrows the chooser to apps that handle email,
     * and having no handler at all is silently ignored.
     */
    private void sendEmail() {
        String[] TO = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_TEXT, strVideo);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "VIDEO TEMPLATE");

        try {
            startActivity(Intent.createChooser(emailIntent, ""));
        } catch (ActivityNotFoundException ex) {

        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // Cues only on a fresh initialization; a restored player keeps its current video and
        // position. cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.setPlaybackEventListener(playbackEventListener);
            player.cueVideo(strCode);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Recoverable problems show the library's dialog, whose result comes back through
        // onActivityResult under RECOVERY_DIALOG_REQUEST. Other errors only show a toast, and the
        // player stays uninitialized.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    "There was an error initializing youtube player (%1$s)", errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whenever the recovery dialog returns, whatever the resultCode.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(developer_key, this);
        }
    }

    /**
     * The player view in the layout acts as the provider used to repeat initialization.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs on the VideoViewUpdate background thread. Calling the endpoint is what records the
     * view; the parsed reply is only logged.
     */
    private void getVideoViewUpdate() {
        try {
            // Both ids are concatenated into the query without URL encoding.
            URL url = new URL(getString(R.string.COMMON_URL)+"/apicontrollers/videoview.php?video_id=" + strId + "&user_id=" + strRegisterId);
            Log.d("hp", "" + url);

            URLConnection ucon = url.openConnection();
            ucon.connect();
            InputStream is = ucon.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = rd.readLine();
            String result = "";
            // Lines are joined without their breaks; for JSON this changes nothing, since breaks
            // between tokens are only whitespace.
            while (line != null) {
                result += line;
                line = rd.readLine();
            }
            rd.close();
            JSONObject jsonObj = new JSONObject(result);
            Log.d("Object", "" + jsonObj);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Runs on the getImageLikeOrNot background thread and stores the server's "status" string in
     * StatusImageLikeorNot for onPostExecute to read.
     */
    private void getImageLike() {
        try {
            URL url = new URL(getString(R.string.COMMON_URL)+"/apicontrollers/checklikevideo.php?video_id=" + strId + "&user_id=" + strRegisterId);
            Log.d("hp", "" + url);

            URLConnection ucon = url.openConnection();
            ucon.connect();
            InputStream is = ucon.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = rd.readLine();
            String result = "";
            while (line != null) {
                result += line;
                line = rd.readLine();
            }
            rd.close();

            JSONObject jsonObj = new JSONObject(result);
            Log.d("Object", "" + jsonObj);

            // getString throws JSONException when "status" is absent. The field then keeps its
            // previous value, null on first run, which the UI treats as not liked.
            StatusImageLikeorNot = jsonObj.getString("status");
            Log.d("Status", "" + StatusImageLikeorNot);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Runs on the LikeUpdate background thread. The request records the like; the reply's
     * GalleryDetail id is only logged.
     */
    private void getLikeUpdate() {
        try {
            URL url = new URL(getString(R.string.COMMON_URL)+"/apicontrollers/videolike.php?video_id=" + strId + "&user_id=" + strRegisterId);
            Log.d("URL", "" + url);

            URLConnection ucon = url.openConnection();
            ucon.connect();
            InputStream is = ucon.getInputStream();
            Log.d("input","" + is);
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = rd.readLine();
            String result = "";
            while (line != null) {
                result += line;
                line = rd.readLine();
            }
            rd.close();
            Log.d("URL", "" + result);
            JSONObject jsonObj = new JSONObject(result);
            Log.d("Object", "" + jsonObj);

            // Missing GalleryDetail or id throws JSONException, which the catch below logs and
            // ignores.
            JSONObject GalleryDetail = jsonObj.getJSONObject("GalleryDetail");

            UserGeterSeter user = new UserGeterSeter();
            user.setId(GalleryDetail.getString("id"));
            Log.d("LikeID", "" + GalleryDetail.getString("id"));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
    }


    /**
     * Runs getLikeUpdate off the UI thread; the pre and post steps only call super, so the UI is
     * not updated from the reply.
     */
    public class LikeUpdate extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            getLikeUpdate();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the liked status in the background and recolors the icon. onPostExecute runs on the
     * UI thread after doInBackground returns, so it sees the value getImageLike stored.
     */
    public class getImageLikeOrNot extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            getImageLike();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("Button1", "" + StatusImageLikeorNot);
            // "True" applies the liked tint (theme or black). "False" resets the icon and its
            // default tint. Null or any other string leaves the icon unchanged.
            if (StatusImageLikeorNot != null) {
                if (StatusImageLikeorNot.equals("True")) {
                    if (myTheme != null) {
                        cf = new PorterDuffColorFilter(Color.parseColor(myTheme),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        btnFavorite.setColorFilter(cf);
                    } else {
                        cf = new PorterDuffColorFilter(Color.parseColor("#000000"),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        btnFavorite.setColorFilter(cf);
                    }
                } else if (StatusImageLikeorNot.equals("False")) {
                    btnFavorite.setImageResource(R.drawable.like);
                    btnFavorite.setColorFilter(Util.changeImageColor(btnFavorite));
                }
            }
        }

    }

    /**
     * Sends the view-count request off the UI thread and does nothing with the result.
     */
    public class VideoViewUpdate extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {

            getVideoViewUpdate();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }


    /**
     * Hides the header while the video plays and shows it again on pause, so controls stay
     * reachable while playback is paused.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onPlaying() {
            // Called when playback starts, either due to user action or call to play().
            relHeader.setVisibility(View.GONE);
        }

        @Override
        public void onPaused() {
            // Called when playback is paused, either due to user action or call to pause().
            relHeader.setVisibility(View.VISIBLE);
        }

        /**
         * Stopping, buffering and seeking leave the header in whatever state the last play or
         * pause set.
         */
        @Override
        public void onStopped() {
            // Called when playback stops for a reason other than being paused.
        }

        @Override
        public void onBuffering(boolean b) {
            // Called when buffering starts or ends.
        }

        @Override
        public void onSeekTo(int i) {
            // Called when a jump in playback position occurs, either
            // due to user scrubbing or call to seekRelativeMillis() or seekToMillis()
        }

    }


}
