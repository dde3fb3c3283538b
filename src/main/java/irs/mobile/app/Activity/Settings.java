/*
 * Shows the app's stored settings as read-only rows. onCreate binds the views and styles the
 * toolbar, then reads each value from the SharePref singleton. It passes each value with a label
 * to addRow, which inflates one item_setting row per value into viewid in call order. Nothing is
 * written back, and the screen closes only through the up arrow or Back.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The app's settings as SharePref holds them: the server (app code and name), the app type, the
 * colour, the chosen seller, and the device id, one row each in the viewid container.
 */
public class Settings extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewid)
    LinearLayout viewid;

    /**
     * The caller stays on the back stack, so closing Settings returns to it.
     */
    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, Settings.class);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // bind has to follow setContentView because it looks the views up in the inflated layout,
        // and initToolbar and addRow both use those fields.
        ButterKnife.bind(this);
        initToolbar();

        SharePref pref = SharePref.getInstance();
        addRow("Kode aplikasi", pref.getServer_id());
        addRow("Server", pref.getServer_name());
        // String.valueOf turns the app type into text for the row's subtitle.
        addRow("Jenis aplikasi", String.valueOf(pref.getAppType()));
        addRow("Warna utama", pref.getColorPrimary());
        // An empty seller name is shown as "-" so the row never looks blank.
        addRow("Toko dipilih", pref.getSellerName().isEmpty() ? "-" : pref.getSellerName());
        addRow("ID perangkat", String.valueOf(Tools.getDeviceID(this)));
    }

    private void addRow(String title, String value) {
        // Passing viewid as parent with attachToRoot false gives the row viewid's layout params,
        // and addView below attaches it, so rows appear in the order addRow is called.
        View row = LayoutInflater.from(this).inflate(R.layout.item_setting, viewid, false);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        ((TextView) row.findViewById(R.id.subtitle)).setText(value);
        viewid.addView(row);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbartext.setText("Pengaturan");
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not one
        // it can parse, such as "#3F51B5".
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initToolbar arrives as android.R.id.home; finishing returns to
        // whatever screen opened Settings.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
