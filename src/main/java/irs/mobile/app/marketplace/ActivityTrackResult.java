/*
 * Shows a TrackingResult handed over as a serializable intent extra. The title is the courier and
 * the waybill joined by a space, for example "jne 123", and the subtitle is the status. The
 * manifest events go into a vertical list, and the toolbar takes the primary colour stored in
 * SharePref.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.adapter.AdapterTrackResult;
import irs.mobile.app.marketplace.model.TrackingResult;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

/** A waybill's tracking: the courier and waybill in the toolbar, its status, and its events, oldest first. */
public class ActivityTrackResult extends AppCompatActivity {

    /**
     * The key navigate writes and onCreate reads. Both must use the same key or the result arrives
     * as null.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void navigate(Activity activity, TrackingResult result) {
        Intent i = new Intent(activity, ActivityTrackResult.class);
        i.putExtra(EXTRA_OBJECT, result);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_result);
        ButterKnife.bind(this);
        // The extra is read without a null check, so the screen has to be opened through navigate.
        TrackingResult result = (TrackingResult) getIntent().getSerializableExtra(EXTRA_OBJECT);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(result.courier + " " + result.waybill);
            actionBar.setSubtitle(result.status);
        }
        // parseColor throws if the stored colour string is not in a format it accepts.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.systemBarLolipop(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing manifest becomes an empty list, so the adapter always gets a list and the
        // screen shows no rows.
        recyclerView.setAdapter(new AdapterTrackResult(result.manifest == null ? new ArrayList<>() : result.manifest));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
