// Stand-in for the YouTube Android Player API's view: initialize reports success to the listener,
// and the player records the cued video id (getCuedVideo).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String cuedVideo;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> cuedVideo = videoId, false);
    }

    public String getCuedVideo() {
        return cuedVideo;
    }
}
