/*
 * Sets up a toolbar and a two-page pager with tabs: page TAB_KASPRO holds the wallet-to-bank form
 * and page TAB_SALDO the balance-to-bank form. The screen opens on the page the caller passed to
 * navigate. The tab constants double as pager positions, so their values must stay 0 and 1 to
 * match getItem, getPageTitle and getCount.
 */
package irs.mobile.app.kaspro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import irs.mobile.app.R;
import irs.mobile.app.fragment.fragment_kirimuang_kebank;
import irs.mobile.app.kaspro.fragment.fragment_kaspro_toBank;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * Transfer to a bank account, in two tabs: from the Kaspro wallet (fragment_kaspro_toBank) and from the app
 * balance (fragment_kirimuang_kebank). Both pages live in this activity's fragment manager, so the bank
 * picker they add over the content is its third fragment.
 */
public class ActivityTransferBank extends AppCompatActivity {
    /**
     * These are pager positions, not just labels: any position other than TAB_KASPRO maps to the
     * balance page in getItem and getPageTitle.
     */
    public static final int TAB_KASPRO = 0;
    public static final int TAB_SALDO = 1;
    private static final String EXTRA_TAB = "key.EXTRA_TAB";

    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * tab: TAB_KASPRO or TAB_SALDO; onCreate reads it to choose the first page shown.
     */
    public static void navigate(Activity activity, int tab) {
        Intent i = new Intent(activity, ActivityTransferBank.class);
        i.putExtra(EXTRA_TAB, tab);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bank);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Transfer ke Bank");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        // Only the shown page is resumed; each position's fragment is created once and kept in the
        // fragment manager while it is off screen.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == TAB_KASPRO ? new fragment_kaspro_toBank() : new fragment_kirimuang_kebank();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == TAB_KASPRO ? "Dari Kaspro" : "Dari Saldo";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Without the extra the screen opens on the wallet tab; false skips the scroll animation
        // so the requested page is there from the start.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_KASPRO), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
