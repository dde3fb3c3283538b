/*
 * Reads BaseApp's shared gerbongClassList on every call, so that list must be filled before the
 * pager is attached, and any change to it needs notifyDataSetChanged. FragmentStatePagerAdapter
 * may destroy pages that are out of view and call getItem again, which builds a new
 * SeatBookingFragment for the wagon.
 */
package irs.mobile.app.train;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import irs.mobile.app.BaseApp;

/** One seat-map page per wagon of BaseApp's gerbongClassList. */
public class FillDetailSecondPagerAdapter extends FragmentStatePagerAdapter {

    public FillDetailSecondPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return SeatBookingFragment.getInstance(BaseApp.getInstance().gerbongClassList.get(position));
    }

    @Override
    public int getCount() {
        return BaseApp.getInstance().gerbongClassList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        GerbongClass g = BaseApp.getInstance().gerbongClassList.get(position);
        return g.gerbong_name + " " + g.gerbong_no;
    }
}
