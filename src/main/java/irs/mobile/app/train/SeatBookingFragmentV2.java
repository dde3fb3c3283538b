/*
 * Shows one carriage from the Gerbongs in the fragment arguments: its name in the header and its
 * seatmap in a 5-column grid drawn by SeatAdapterV2. Only one seat is chosen at a time. A tap on
 * an available, unchosen seat marks it, clears the previous choice, and passes the new seat to the
 * host activity through onSeatSelected. This fragment records no passenger data itself; what to do
 * with the chosen seat is left to the host.
 */
package irs.mobile.app.train;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.train.model.Gerbongs;
import irs.mobile.app.train.model.SeatMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SeatBookingFragmentV2#getInstance(Gerbongs)} factory method to
 * create an instance of this fragment.
 * <p>
 */
public class SeatBookingFragmentV2 extends Fragment {

    private View view;
    Gerbongs gerbongs;
    /**
     * Fixed at 5 for every carriage here. onCreateView sets it again before building the grid.
     */
    private int COLUMNS = 5;
    SeatAdapterV2 seatAdapterV2;

    /**
     * Holds the host activity between onAttach and onDetach.
     */
    private onSeatSelected mListener;
    /**
     * Position of the currently chosen seat; -1 while nothing has been chosen yet.
     */
    private int current_index = -1;

    public SeatBookingFragmentV2() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SeatBookingFragmentV2.
     */
    public static SeatBookingFragmentV2 getInstance(Gerbongs gerbongs) {
        SeatBookingFragmentV2 fragment = new SeatBookingFragmentV2();
        Bundle args = new Bundle();
        args.putSerializable("gerbong",gerbongs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seat_booking, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, gerbongs stays null and the header line below throws.
            gerbongs = (Gerbongs)bundle.getSerializable("gerbong");
        }

        TextView txt_gerbong_name = view.findViewById(R.id.txt_gerbong_name);
        txt_gerbong_name.setText(gerbongs.gerbong);

        COLUMNS = 5;

        GridLayoutManager manager = new GridLayoutManager(getActivity(), COLUMNS);
        RecyclerView lstSeat = view.findViewById(R.id.lst_items);
        lstSeat.setLayoutManager(manager);
        lstSeat.setHasFixedSize(true);
        lstSeat.setNestedScrollingEnabled(true);
        ViewCompat.setNestedScrollingEnabled(lstSeat, false);
        seatAdapterV2 = new SeatAdapterV2(getActivity(), gerbongs.seatmap);
        seatAdapterV2.setOnItemClickListener(new SeatAdapterV2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SeatMap sc, int position) {
                // The chosen seat stays chosen when tapped again.
                if (sc.selected == 1) return;
                // Changed in place on the object held by the list, so the rebind below shows it
                // green.
                sc.selected = 1;
                if (current_index == -1) {
                    // Removing and reinserting the same object at the same position makes the
                    // adapter rebind that single cell with its new state.
                    gerbongs.seatmap.remove(position);
                    seatAdapterV2.notifyItemRemoved(position);
                    gerbongs.seatmap.add(position, sc);
                    seatAdapterV2.notifyItemInserted(position);
                    current_index = position;
                } else {
                    // deselect the previously chosen seat first
                    SeatMap seatBefore = gerbongs.seatmap.get(current_index);
                    seatBefore.selected = 0;

                    gerbongs.seatmap.remove(current_index);
                    seatAdapterV2.notifyItemRemoved(current_index);
                    gerbongs.seatmap.add(current_index, seatBefore);
                    seatAdapterV2.notifyItemInserted(current_index);

                    gerbongs.seatmap.remove(position);
                    seatAdapterV2.notifyItemRemoved(position);
                    gerbongs.seatmap.add(position, sc);
                    seatAdapterV2.notifyItemInserted(position);
                    current_index = position;

                }

                // Reached for every new choice, the first one included, so the host always learns
                // the current seat.
                selectSeat(sc);

            }
        });
        lstSeat.setAdapter(seatAdapterV2);
        return view;
    }

    public void selectSeat(SeatMap seatMap) {
        if (mListener != null) {
            mListener.onSelect(seatMap);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement onSeatSelected, or attaching throws a
        // ClassCastException.
        mListener = (onSeatSelected)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }



    public interface onSeatSelected {
        void onSelect(SeatMap seatMap);
    }
}
