/*
 * Shows a swipeable full-screen pager of images taken from an intent string list, starting at a
 * given position. A label of the form "n of total" is kept in step as pages change, and a close
 * button finishes the activity.
 */
package irs.mobile.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import irs.mobile.app.adapter.AdapterFullScreenImage;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

public class ActivityFullScreenImage extends AppCompatActivity {

    /**
     * Intent keys: callers put the image list under EXTRA_IMGS and may put a zero-based start
     * index under EXTRA_POS.
     */
    public static final String EXTRA_IMGS = "key.EXTRA_IMGS";
    public static final String EXTRA_POS = "key.EXTRA_POS";

    private AdapterFullScreenImage adapter;
    private ViewPager viewPager;
    private TextView text_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        viewPager = findViewById(R.id.pager);
        text_page = findViewById(R.id.text_page);
        ArrayList<String> images = new ArrayList<>();

        Intent intent = getIntent();
        // Zero-based index, defaulting to 0. The label adds 1, so pos 2 with 5 images formats
        // image_of with 3 and 5.
        int pos = intent.getIntExtra(EXTRA_POS, 0);
        images = intent.getStringArrayListExtra(EXTRA_IMGS);

        adapter = new AdapterFullScreenImage(this,images);
        // Total is read once and made final so the anonymous listener can use it. The list is not
        // changed afterwards in this class.
        final int total = adapter.getCount();
        viewPager.setAdapter(adapter);
        // The first label is set by hand because the page listener is added only after
        // setCurrentItem, so that first move does not reach onPageSelected.
        text_page.setText(String.format(getString(R.string.image_of), 1 + pos, total));
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the label in step with swipes, using the same one-based numbering as the
                // first label.
                text_page.setText(String.format(getString(R.string.image_of), 1 + i, total));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Tools.systemBarLolipop(this);
    }

}
