/*
 * Builds the fragment's view from a layout, binds its fields with ButterKnife, and fills them once
 * from the shared booking. The bound views are released again when the view is destroyed. The
 * detail views and the pax list mirror EtiketTrain's, but without the toolbar or a download
 * action.
 */
package irs.mobile.app.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Review step that shows train, route, times, booking code, tickets and total price. The booking
 * is taken from the BaseApp instance rather than from fragment arguments, so it must be set there
 * before this view is created.
 */
public class FillDetailFiveFragment extends Fragment {
    private View view;
    private AdapterTrainPassangerReview mAdapter;
    private List<Passenger> passengerList = new ArrayList<>();
/**
 * Kept from onCreateView so onDestroyView can release the views bound for this view instance.
 */
Unbinder unbinder;
    @BindView(R.id.txt_train)
    TextView txtTrain;
    @BindView(R.id.txt_depart_date)
    TextView txtDepartDate;
    @BindView(R.id.txt_code_origin)
    TextView txtCodeOrigin;
    @BindView(R.id.txt_depart_city)
    TextView txtDepartCity;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.txt_lamaperjalanan)
    TextView txtLamaperjalanan;
    @BindView(R.id.txt_code_destination)
    TextView txtCodeDestination;
    @BindView(R.id.txt_arrive_city)
    TextView txtArriveCity;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.tv_booking_code)
    TextView tvBookingCode;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_totalharga)
    TextView txtTotalharga;
    @BindView(R.id.lay_btnShare)
    LinearLayout layBtnShare;

    private BookingResponse bookingResponse;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // False as the last argument: the container supplies layout parameters, and the fragment
        // manager attaches the view itself.
        view = inflater.inflate(R.layout.fragment_fill_detail_five, container, false);
        // Binding must come after inflation and before initcomponent, which writes to these views.
        unbinder= ButterKnife.bind(this, view);
        bookingResponse= BaseApp.getInstance().bookingResponse;
        initcomponent();
        return view;
    }

    private void initcomponent() {
        // Same formatting as the e-ticket screen: train name followed by the number in brackets.
        txtTrain.setText(String.format("%s (%s)", bookingResponse.trainname, bookingResponse.noka));
        txtDepartDate.setText(bookingResponse.departdatetime);
        txtCodeOrigin.setText(bookingResponse.org);
        txtCodeDestination.setText(bookingResponse.des);
        txtDepartCity.setText(bookingResponse.stasiunoriginname);
        txtArriveCity.setText(bookingResponse.stasiundestname);
        // The departure time view shows the full departdatetime string, the same value as the date
        // view.
        txtDepartTime.setText(bookingResponse.departdatetime);
        txtArriveTime.setText(bookingResponse.arrivaldatetime);
        tvBookingCode.setText(bookingResponse.bookingcode);
        // getActivity serves as the context for price formatting. It is non-null here because the
        // view is only created while the fragment is attached.
        txtTotalharga.setText(Tools.getFormattedPrice(bookingResponse.totalamount,getActivity()));

        // A layout manager is set before the adapter so the list can lay out its rows. Nested
        // scrolling is disabled so the list scrolls with its parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The tickets as booked, with their seats.
        recyclerView.setAdapter(new AdapterTrainPaxes(getActivity(), bookingResponse.paxes));
    }

    /**
     * The fragment can outlive its view, so the bound views are dropped here. Calling unbind again
     * would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
