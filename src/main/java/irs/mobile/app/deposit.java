/*
 * Hosts the balance screens as three swipeable tabs on a ViewPager, tinted with the primary color
 * from SharePref. The tab titles are also the values that callers pass to navigate. onCreate
 * matches the incoming extra against these titles to pick the opening page.
 */
package irs.mobile.app;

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

import irs.mobile.app.fragment.fragment_tiketdeposit;
import irs.mobile.app.fragment.fragment_transfersaldoserpul;
import irs.mobile.app.fragment.fragment_virtualaccount;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The balance: top up (an amount, then ActivityPaymentMethod), the user's virtual accounts, and transfer to
 * another reseller, in three tabs.
 */
public class deposit extends AppCompatActivity {
    public static final String TAB_TOPUP = "Isi Saldo";
    public static final String TAB_VA = "Virtual Account";
    public static final String TAB_TRANSFER = "Transfer Saldo";
    /**
     * Order matters: position i here is the title of the fragment that getItem returns for i, with
     * 0 for top-up, 1 for virtual account and 2 for transfer.
     */
    private static final String[] TABS = {TAB_TOPUP, TAB_VA, TAB_TRANSFER};
    /**
     * navigate stores the requested tab title under this key, and onCreate reads it back.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    ViewPager viewPager;
    TabLayout tabLayout;

    /** tab: the title of the tab to open (one of TAB_*), or null for the top-up. */
    public static void navigate(Activity activity, String tab) {
        Intent i = new Intent(activity, deposit.class);
        i.putExtra(EXTRA_OBJECT, tab);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Saldo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        // A limit of 3 keeps every tab's fragment alive once created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(TABS.length);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed;
        // the others stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new fragment_virtualaccount();
                    case 2:
                        return new fragment_transfersaldoserpul();
                    default:
                        // Position 0, and any position not handled above, gives the top-up
                        // fragment.
                        return new fragment_tiketdeposit();
                }
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        String tab = getIntent().getStringExtra(EXTRA_OBJECT);
        // A null or unknown title matches nothing, so the pager stays on tab 0. A match jumps
        // there without the swipe animation; for example, TAB_TRANSFER selects position 2.
        for (int i = 0; i < TABS.length; i++) if (TABS[i].equals(tab)) viewPager.setCurrentItem(i, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen and returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
