/*
 * Shows a seller's orders split across four tabs, each backed by its own fragment class, inside a
 * ViewPager linked to a SmartTabLayout. onCreate must bind views with ButterKnife before
 * initToolbar, because initToolbar writes to the bound toolbartext field. initComponnent then
 * builds the pager and colours the tab strip. Both the indicator colour and the tab text colour
 * come from the primary colour string stored in SharePref.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.fragment.Order_New;
import irs.mobile.app.marketplace.fragment.Order_OTW;
import irs.mobile.app.marketplace.fragment.Order_Ready_Deliver;
import irs.mobile.app.marketplace.fragment.Order_delivered;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

public class SellerOrderHistori extends AppCompatActivity {

    /**
     * Stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbartext)
    TextView toolbartext;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, SellerOrderHistori.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_order_histori);
        // Must run before initToolbar. Otherwise toolbartext is still null and setText throws a
        // NullPointerException.
        ButterKnife.bind(this);
        initToolbar();
        initComponnent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen as if Back were pressed. The item is still passed on to
        // the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initComponnent() {
        // The order of add() calls is both the page order and the tab order: new, ready to ship,
        // in transit, delivered. Each title is the label shown on its tab.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(SellerOrderHistori.this)
                        .add("Order Baru", Order_New.class)
                        .add("Siap Kirim", Order_Ready_Deliver.class)
                        .add("Sedang Dikirim", Order_OTW.class)
                        .add("Sampai Tujuan", Order_delivered.class)
                        .create());
        ViewPager viewPager = findViewById(R.id.viewPage);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // The pager already has its adapter at this point, so the tab strip can take its four
        // titles from it.
        viewPagerTab.setViewPager(viewPager);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // understands, such as "#RRGGBB".
        viewPagerTab.setSelectedIndicatorColors(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        viewPagerTab.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        viewPagerTab.setDefaultTabTextColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is cleared so that only the custom toolbartext view shows a
            // heading.
            actionBar.setTitle(null);
        }
        toolbartext.setText("Riwayat Penjualan");
        Tools.systemBarLolipop(this);
    }
}
