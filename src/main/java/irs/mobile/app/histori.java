/*
 * Shows a two-tab pager whose first page is the transfer recap and whose second is the reward
 * history. onCreate puts the first of the current month and today into the two date fields as
 * yyyy-MM-dd. It wires each field to a date picker that writes the chosen date back, and wires the
 * filter button to sendFilter. A receiver registered through setAboutDataListener gets the range
 * at once, and again only each time the filter button is pressed, so picking dates alone does not
 * reach it.
 */
package irs.mobile.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import irs.mobile.app.fragment.Fragment_rekap_trfsaldo;
import irs.mobile.app.fragment.Fragment_reward_histori;
import irs.mobile.app.model.Filterhistorimodel;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The balance history: the balance transfers of a date range (Fragment_rekap_trfsaldo) and the rewards
 * (Fragment_reward_histori), in two tabs. The range (this month until today at first) is picked with two
 * dates and sent to the listener, the transfer recap, when it registers and on "Tampilkan".
 */
public class histori extends AppCompatActivity {
    /**
     * The same pattern is used by format and by the parse in pickDate, so the text a field shows
     * parses back into the date it stands for; Locale.US keeps the digits ASCII whatever the
     * device language.
     */
    private static final String DATE = "yyyy-MM-dd";

    /**
     * The receiver of the filter: it gets a Filterhistorimodel built from the start and end date
     * strings.
     */
    public interface OnAboutDataReceivedListener {
        void onDataReceived(Filterhistorimodel object);
    }

    TextView txtTanggalAwal;
    TextView txtTanggalAkhir;
    Button btnFilter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Only one receiver is held; a later setAboutDataListener call replaces it, and while it is
     * null sendFilter does nothing.
     */
    private OnAboutDataReceivedListener listener;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, histori.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histori);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Riwayat Saldo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        txtTanggalAwal = findViewById(R.id.txt_tanggal_awal);
        txtTanggalAkhir = findViewById(R.id.txt_tanggal_akhir);
        btnFilter = findViewById(R.id.btn_filter);
        // The end field is formatted before this Calendar is moved to day 1 of its month for the
        // start field, so the default range runs from the start of the current month up to today.
        Calendar today = Calendar.getInstance();
        txtTanggalAkhir.setText(format(today));
        today.set(Calendar.DAY_OF_MONTH, 1);
        txtTanggalAwal.setText(format(today));
        txtTanggalAwal.setOnClickListener(v -> pickDate(txtTanggalAwal));
        txtTanggalAkhir.setOnClickListener(v -> pickDate(txtTanggalAkhir));
        btnFilter.setOnClickListener(v -> sendFilter());

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        // Only the visible page is resumed. getItem runs when the pager has no fragment for a
        // position yet, so the recap is built with the dates in the fields at that moment; later
        // ranges reach it through the listener.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0
                        ? Fragment_rekap_trfsaldo.getInstance(txtTanggalAwal.getText().toString(), txtTanggalAkhir.getText().toString())
                        : new Fragment_reward_histori();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Transfer Saldo" : "Reward";
            }
        });
        // The tab titles come from getPageTitle, and tabs and pages stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The transfer recap registers here; it gets the current range at once. */
    public void setAboutDataListener(OnAboutDataReceivedListener listener) {
        this.listener = listener;
        sendFilter();
    }

    /**
     * Both fields are read at call time, so the receiver gets whatever the pickers last wrote, as
     * text in yyyy-MM-dd.
     */
    private void sendFilter() {
        if (listener != null)
            listener.onDataReceived(new Filterhistorimodel(txtTanggalAwal.getText().toString(), txtTanggalAkhir.getText().toString()));
    }

    /**
     * The picker opens on the date the field shows; if that text does not parse, the exception is
     * swallowed and it opens on today.
     */
    private void pickDate(TextView field) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(DATE, Locale.US).parse(field.getText().toString()));
        } catch (ParseException e) {
            // keeps today
        }
        // The picker's months are 0-based like Calendar's, so year, month and day go straight into
        // Calendar.set. Only the field changes; the filter is not sent from here.
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            field.setText(format(picked));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Formats the calendar's instant as yyyy-MM-dd in the device's default time zone.
     */
    private static String format(Calendar c) {
        return new SimpleDateFormat(DATE, Locale.US).format(c.getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
