// Stand-in for the YouTube Android Player API (a video player, shipped only as a jar download, not served here).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
