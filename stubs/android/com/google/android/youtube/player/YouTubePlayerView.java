/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (the API is not served by
 * Maven Central), not a player: initialize reports success later on the main thread, as the
 * real service answers later, with a player that keeps the cued video's code and shows it as
 * the view's content description. A tap on the view plays or pauses that video and tells the
 * playback listener.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final Player player = new Player();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.toggle();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private final class Player implements YouTubePlayer {

        private PlaybackEventListener listener;
        private boolean playing;

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            playing = false;
            setContentDescription(videoId);
        }

        void toggle() {
            if (getContentDescription() == null) {
                return;
            }
            playing = !playing;
            if (listener != null) {
                if (playing) {
                    listener.onPlaying();
                } else {
                    listener.onPaused();
                }
            }
        }
    }
}
