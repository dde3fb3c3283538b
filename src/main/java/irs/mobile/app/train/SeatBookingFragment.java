/*
 * Shows one carriage's seat map, taken from the GerbongClass in the fragment arguments, in a grid
 * of 5 columns, or 6 when the carriage name contains "PREMIUM". A tap on an unselected seat marks
 * it selected and records its label and position on an adult passenger in the booking held by
 * BaseApp. It also tells the host activity through onSeatSelected. With one adult, a new pick
 * replaces the old one, which is marked unselected again. With several adults, each tap goes to
 * the next adult, using the BaseApp counter penumpang_index_select_seat, until every adult has a
 * seat.
 */
package irs.mobile.app.train;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SeatBookingFragment#getInstance(GerbongClass)} factory method to
 * create an instance of this fragment.
 * <p>
 */
public class SeatBookingFragment extends Fragment {

    private View view;
    private TextView txtSeatSelected;
    GerbongClass gerbongClass;
    /**
     * Grid span count. Each seat-map entry takes one cell, aisle entries included, so this must
     * match the width of a row in the seat data.
     */
    private int COLUMNS = 5;
    private SeatAdapter seatAdapter;

    /**
     * Set in onAttach and cleared in onDetach. selectSeat does nothing while it is null.
     */
    private onSeatSelected mListener;
    /**
     * Seat-map position of the last pick in the single-adult case; -1 while nothing has been
     * picked yet.
     */
    private int current_index = -1;

    public SeatBookingFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SeatBookingFragment.
     */
    public static SeatBookingFragment getInstance(GerbongClass gc) {
        // Passing the carriage in the arguments bundle lets the system rebuild the fragment
        // through the empty constructor and still find it.
        SeatBookingFragment fragment = new SeatBookingFragment();
        Bundle args = new Bundle();
        args.putSerializable("gerbong", gc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_seat_booking, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            gerbongClass = (GerbongClass) bundle.getSerializable("gerbong");
        }

        // gerbongClass is only set from the arguments, so a fragment created without getInstance
        // reaches this line with null and throws.
        if (gerbongClass.gerbong_name.contains("PREMIUM")) {
            COLUMNS = 6;
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(),COLUMNS);
        RecyclerView lstSeat = view.findViewById(R.id.lst_items);
        lstSeat.setLayoutManager(manager);
        lstSeat.setHasFixedSize(true);
        lstSeat.setNestedScrollingEnabled(true);
        ViewCompat.setNestedScrollingEnabled(lstSeat, false);
        seatAdapter = new SeatAdapter(getActivity(), gerbongClass.seat_map);
        seatAdapter.setOnItemClickListener(new SeatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SeatClass sc, int seat_index) {
                // A seat already picked stays with the adult who holds it.
                if (sc.selected == 1) return;
                // Changes the seat object inside seat_map itself. The remove-and-reinsert below is
                // what makes the adapter redraw it green.
                sc.selected = 1;

                Log.e("SEAT", sc.toString());
                if (BaseApp.getInstance().trainBook.passengerDewasa.size() == 1) {
                    if (current_index == -1) {
                        // Removing the seat and adding the same object back at the same index,
                        // with matching notify calls, forces that one cell to rebind. For
                        // seat_index 7 the list ends in its original order, with cell 7 redrawn.
                        gerbongClass.seat_map.remove(seat_index);
                        seatAdapter.notifyItemRemoved(seat_index);
                        gerbongClass.seat_map.add(seat_index, sc);
                        seatAdapter.notifyItemInserted(seat_index);
                        current_index = seat_index;
                        selectSeat(sc, 0);
                    } else {
                        // deselect the previously chosen seat first
                        SeatClass seatBefore = gerbongClass.seat_map.get(current_index);
                        seatBefore.selected = 0;

                        gerbongClass.seat_map.remove(current_index);
                        seatAdapter.notifyItemRemoved(current_index);
                        gerbongClass.seat_map.add(current_index, seatBefore);
                        seatAdapter.notifyItemInserted(current_index);

                        gerbongClass.seat_map.remove(seat_index);
                        seatAdapter.notifyItemRemoved(seat_index);
                        gerbongClass.seat_map.add(seat_index, sc);
                        seatAdapter.notifyItemInserted(seat_index);
                        current_index = seat_index;
                        selectSeat(sc, 0);
                    }
                    // The adult's seat label is the seat's toString text, and seat_index is its
                    // position in seat_map.
                    BaseApp.getInstance().trainBook.passengerDewasa.get(0).seat_lable = sc.toString();
                    BaseApp.getInstance().trainBook.passengerDewasa.get(0).seat_index = seat_index;
                } else {
                    // The counter is shared app-wide. With 3 adults, taps fill adults 0, 1 and 2.
                    // After that the counter equals 3, and later taps update no passenger and call
                    // no listener.
                    if (BaseApp.getInstance().penumpang_index_select_seat < BaseApp.getInstance().trainBook.passengerDewasa.size()) {
                        gerbongClass.seat_map.remove(seat_index);
                        seatAdapter.notifyItemRemoved(seat_index);
                        gerbongClass.seat_map.add(seat_index, sc);
                        seatAdapter.notifyItemInserted(seat_index);
                        // Updated here too, but current_index is only read in the single-adult
                        // branch.
                        current_index = seat_index;
                        selectSeat(sc, BaseApp.getInstance().penumpang_index_select_seat);
                        BaseApp.getInstance().trainBook.passengerDewasa.get(BaseApp.getInstance().penumpang_index_select_seat).seat_lable = sc.toString();
                        BaseApp.getInstance().trainBook.passengerDewasa.get(BaseApp.getInstance().penumpang_index_select_seat).seat_index = seat_index;

                        BaseApp.getInstance().penumpang_index_select_seat++;
                    }
                }
            }
        });
        lstSeat.setAdapter(seatAdapter);
        return view;
    }


    /**
     * Passes the seat and the adult's index to the host activity, if one is attached.
     */
    public void selectSeat(SeatClass seatClass, int index) {
        if (mListener != null) {
            mListener.onSelect(seatClass, index);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement onSeatSelected, or this cast throws when the fragment
        // is attached.
        mListener = (onSeatSelected)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface onSeatSelected {
        void onSelect(SeatClass seatClass, int index);
    }
}
