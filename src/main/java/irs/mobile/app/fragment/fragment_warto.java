/*
 * Hosts a two-tab marketplace screen, "Pasar" and "Toko Saya", in a ViewPager under a toolbar and
 * tabs colored with the saved primary color. It also owns the options menu: search opens the
 * search screen, and cart opens the shopping cart and carries a badge with the active cart size
 * from the local database. onResume compares that size with cart_count, and on a change it
 * invalidates the menu so onCreateOptionsMenu rebuilds it and setupBadge redraws the count.
 */
package irs.mobile.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import irs.mobile.app.ActivitySearch;
import irs.mobile.app.ActivityShoppingCart;
import irs.mobile.app.R;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.marketplace.fragment.Fragment_pasar;
import irs.mobile.app.marketplace.fragment.Fragment_tokosaya;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

public class fragment_warto extends Fragment {
    private View Fview;
    Unbinder unbinder;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.tabpasar)
    TabLayout tabpasar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private View parent_view;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private MenuItem mSearchAction;
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private DatabaseHandler db;
    private View cart_badge;
    /**
     * Starts at -1 so that the first refresh differs from any non-negative count and forces a menu
     * rebuild.
     */
    private int cart_count = -1;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        Fview = inflater.inflate(R.layout.fragment_warto, container, false);
        parent_view = Fview.findViewById(R.id.parent_view);
        unbinder = ButterKnife.bind(this, Fview);
        setHasOptionsMenu(true);
        initToolbar();
        db = new DatabaseHandler(getContext());
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabpasar.setupWithViewPager(mViewPager);
        // Color.parseColor throws IllegalArgumentException unless the stored string is a valid
        // color such as "#RRGGBB"; the toolbar and system bar calls depend on it the same way.
        tabpasar.setSelectedTabIndicatorColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        // Selected and unselected tab text use the same color, so the tabs differ only by the
        // indicator.
        tabpasar.setTabTextColors(Color.parseColor(SharePref.getInstance().getColorPrimary()),
                Color.parseColor(SharePref.getInstance().getColorPrimary()));
        return Fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCartBadge();
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only positions 0 and 1 are requested because getCount reports 2, so the null return is
         * never reached through the pager.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    return new Fragment_pasar();
                case 1:
                    return new Fragment_tokosaya();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Pasar";
                case 1:
                    return "Toko Saya";
            }
            return super.getPageTitle(position);
        }

        /**
         * Must stay in step with the cases in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from the host activity or earlier inflations from appearing
        // twice.
        menu.clear();
        inflater.inflate(R.menu.menu_pasar_warto, menu);
        final MenuItem cart = menu.findItem(R.id.action_cart);
        // A menu item with a custom action view does not deliver its clicks to
        // onOptionsItemSelected, so the click is forwarded by hand.
        cart.getActionView().setOnClickListener(v -> onOptionsItemSelected(cart));
        cart_badge = cart.getActionView().findViewById(R.id.counter);
        setupBadge();
        Tools.changeMenuIconColor(menu, getResources().getColor(R.color.white));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            ActivitySearch.navigate(getActivity());
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(getActivity(), ActivityShoppingCart.class));
        }
        // The superclass result is returned even after handling an item, so the item is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Casts the host to AppCompatActivity, so this fragment must be placed in one or it throws
     * ClassCastException.
     */
    private void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Pasar Warto");
        }
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(getActivity(), SharePref.getInstance().getColorPrimary());
    }

    /**
     * Hides the badge for zero; otherwise shows the count, capped as "9+" above 9, e.g. 4 shows
     * "4" and 12 shows "9+". Does nothing until the menu has been created and cart_badge is set.
     */
    private void setupBadge() {

        if (cart_badge != null) {
            if (cart_count == 0) {
                cart_badge.setVisibility(View.GONE);
            } else {
                cart_badge.setVisibility(View.VISIBLE);
                String txt = cart_count + "";
                if (cart_count > 9) {
                    txt = "9+";
                }
                TextView counterView = cart_badge.findViewById(R.id.counter);
                counterView.setText(txt);
            }
        }
    }

    /**
     * Invalidates the menu only when the count has changed, which avoids rebuilding it on every
     * resume.
     */
    private void refreshCartBadge() {
        int cartCount = db.getActiveCartSize();

        if (cartCount != cart_count) {
            cart_count = cartCount;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if it is cleared twice.
        unbinder.unbind();
    }
}
