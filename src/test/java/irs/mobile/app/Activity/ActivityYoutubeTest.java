/*
 * Robolectric test that waits for the home screen's featured news list to load two rows. It then
 * checks that one row opens its page through an ACTION_VIEW intent and the other starts
 * ActivityYoutube with that video cued.
 */
package irs.mobile.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;

/** A featured news video of the home screen, cued in the player. */
@RunWith(RobolectricTestRunner.class)
public class ActivityYoutubeTest extends AppTestBase {

    @Test
    public void aFeaturedNewsVideoOpensCuedAndAPageOpensInTheBrowser() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = m.findViewById(R.id.recyclerViewfeaturednews);
        // The list fills asynchronously, so the test polls until both rows are present before
        // clicking.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);

        click(row(news, "Promo pulsa akhir bulan"));
        Intent page = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://berita.example.com/promo-pulsa", page.getDataString());

        click(row(news, "Cara mendaftarkan downline"));
        // The intent MainActivity started is fed to a fresh ActivityYoutube, so the cued id comes
        // from what that intent carries.
        ActivityYoutube y = Robolectric.buildActivity(ActivityYoutube.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertEquals("dwnl2024", ((YouTubePlayerView) y.findViewById(R.id.youtube_view)).getCuedVideo());
    }
}
