/*
 * Pages over the list of Gerbongs passed in, held as given, with one SeatBookingFragmentV2 per
 * element and a tab titled by that element's gerbong field. getCount and getItem read the list
 * directly, so any change to it needs notifyDataSetChanged. Only the visible page is resumed.
 */
package irs.mobile.app.train;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import irs.mobile.app.train.model.Gerbongs;

import java.util.List;

/** One seat-map page per wagon of a booked train. */
public class GerbongsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Gerbongs> gerbongs;

    public GerbongsPagerAdapter(FragmentManager fm, List<Gerbongs> gerbongs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.gerbongs = gerbongs;
    }

    @Override
    public Fragment getItem(int position) {
        return SeatBookingFragmentV2.getInstance(gerbongs.get(position));
    }

    @Override
    public int getCount() {
        return gerbongs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return gerbongs.get(position).gerbong;
    }
}
