package com.obbemex.videotemplate;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import videoapi.VideoApiServer;

/**
 * The web API's replacement server on the port that COMMON_URL names, running for the tests that
 * extend this class, and a wait for the app's background tasks.
 */
public abstract class Api {

	static final String URL = "http://localhost:8089/apicontrollers/";

	static VideoApiServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static VideoApiServer start() throws IOException {
		return new VideoApiServer(8089, Path.of("stubs/server/videoapi/videos.tsv"));
	}

	static String get(String page) throws IOException {
		try (InputStream in = new URL(URL + page).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * AsyncTask runs its tasks one after another: a marker queued behind them runs once they are
	 * done. Then the main looper delivers their results.
	 */
	static void awaitBackgroundTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		if (!done.await(30, TimeUnit.SECONDS)) {
			throw new AssertionError("background tasks did not finish");
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
