/*
 * Plays one YouTube video in a YouTubePlayerView, given a link passed in through navigate.
 * onCreate takes the video id from the text after the first '=' and starts player initialization
 * with Appconfig.YOUTUBE_KEY. The listener callbacks then either cue the video and log a view
 * event, or report the error. A failure the user can fix opens the API's error dialog, and its
 * result in onActivityResult starts a fresh initialization.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import irs.mobile.app.Appconfig;
import irs.mobile.app.BaseApp;
import irs.mobile.app.R;

public class ActivityYoutube  extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final int RECOVERY_REQUEST = 1;

    private YouTubePlayerView youTubeView;

    private String video_id="";
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    public static void navigate(Activity activity, String videoid) {
        Intent i = new Intent(activity, ActivityYoutube.class);
        i.putExtra(EXTRA_OBJECT, videoid);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        try {
            String link =  getIntent().getStringExtra(EXTRA_OBJECT);
            // The id is the piece after the first '=': v=abc123 gives abc123, and a=b=c gives b. A
            // missing extra or text with no '=' throws inside the try, so initialize is never
            // called and no listener callback runs.
            String[] links = link.split("=");
            video_id = links[1];
            youTubeView = findViewById(R.id.youtube_view);
            youTubeView.initialize(Appconfig.YOUTUBE_KEY, this);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // A restored player already has its video, so it is neither cued again nor logged twice.
        // cueVideo loads the video without starting playback.
        if (!wasRestored) {
            BaseApp.getInstance().saveCustomLogEvent("YOUTUBE_VIEW","VIDEO_ID",video_id);
            player.cueVideo(video_id);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // RECOVERY_REQUEST tags the dialog's result so that onActivityResult knows to retry.
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(Appconfig.YOUTUBE_KEY, this);
        }
    }

    /**
     * Returns the view that initialize is called on again during recovery; it is null if onCreate
     * threw before the view was found.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
