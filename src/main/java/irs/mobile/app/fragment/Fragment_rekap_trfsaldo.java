/*
 * Shows a summary of balance transfers for a date range as a list of rows from the server, plus
 * the sum of their jumlah amounts. The dates come either from getInstance arguments or from the
 * hosting histori activity through onDataReceived, and onCreateView registers this fragment as
 * that listener. Nothing loads when the view is created: a pull-to-refresh or a new filter calls
 * requestAction, which starts the progress indicator and posts requestData 500 ms later on the
 * handler. The reply fills the adapter and total, or onFailRequest records the page and offers a
 * retry. Views are bound by ButterKnife, and onDestroyView cancels pending work before unbinding
 * them.
 */
package irs.mobile.app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.Appconfig;
import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterRekapTrfSaldoSerpul;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackRekapTransfer;
import irs.mobile.app.histori;
import irs.mobile.app.model.Filterhistorimodel;
import irs.mobile.app.model.TrfSaldoSerpul;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.SharePref;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_rekap_trfsaldo extends Fragment implements histori.OnAboutDataReceivedListener{

    private OnFragmentInteractionListener mListener;
    private View Fview;
    @BindView(R.id.recyclerview_rekaptrx)
    RecyclerView recyclerview;
    AdapterRekapTrfSaldoSerpul mAdapter;
    private View parent_view;
    private int post_total = 0;
    /**
     * The page of the last failed request; the snackbar's retry asks for this same page again.
     */
    private int failed_page = 0;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;
    @BindView(R.id.txtjml)
    TextView txtjml;
    @BindView(R.id.total)
    TextView txttotal;
    private Snackbar failed_snackbar = null;
    private Call<CallbackRekapTransfer> callbackCall = null;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; it schedules the delayed request.
     */
    private final Handler handler = new Handler();
    Unbinder unbinder;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    /**
     * Start and end dates sent with each request; they stay null if the fragment was created
     * without arguments and no filter has arrived yet.
     */
    private String mtanggal_awal, mtanggal_akhir;



    public Fragment_rekap_trfsaldo() {
        // Required empty public constructor
    }

    /**
     * The argument keys must match the ones initComponnent reads back.
     */
    public static Fragment_rekap_trfsaldo getInstance(String tanggalawal,String tanggalakhir) {
        Fragment_rekap_trfsaldo fragment = new Fragment_rekap_trfsaldo();
        Bundle args = new Bundle();
        args.putString("tanggalawal", tanggalawal);
        args.putString("tanggalakhir", tanggalakhir);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Fview= inflater.inflate(R.layout.fragment_rekap_trfsaldo, container, false);
        parent_view = getActivity().findViewById(android.R.id.content);
        // Binding must precede initComponnent, which uses recyclerview and swipRefresh.
        unbinder = ButterKnife.bind(this, Fview);

        ((histori)getActivity()).setAboutDataListener(this);

        initComponnent();
        return Fview;
    }

    public void initComponnent(){
        mAdapter = new AdapterRekapTrfSaldoSerpul(getActivity(), recyclerview, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mAdapter);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mtanggal_awal = bundle.getString("tanggalawal","");
            mtanggal_akhir = bundle.getString("tanggalakhir","");
        }

        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 with the current dates.
                requestAction(1);
            }
        });
    }
    /**
     * Turning the spinner on is posted to the view's queue so it applies after pending layout;
     * turning it off happens immediately.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipRefresh.setRefreshing(show);
            return;
        }
        swipRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipRefresh.setRefreshing(show);
            }
        });
    }
    private void onFailRequest(final int page_no) {
        failed_page = page_no;
        // With no rows on screen, the loading view gives way to the no-item layout rather than an
        // empty list.
        if (mAdapter.getItemCount() == 0) {
            loadingav.setVisibility(View.GONE);
            showNoItemView(true);
        }
        // Clears the adapter's loading state set by requestAction for later pages.
        mAdapter.setLoaded();
        swipeProgress(false);
        if (NetworkCheck.isConnect(getActivity())) {
            showFailedView(getString(R.string.failed_text));
        } else {
            showFailedView(getString(R.string.no_internet_text));
        }
    }
    private void requestAction(final int page_no) {
        showNoItemView(false);
        // The total shows "-" until a successful reply writes the new sum.
        txttotal.setText("-");
        // Page 1 signals loading with the pull-to-refresh spinner; any other page uses the
        // adapter's loading row.
        if (page_no == 1) {
            swipeProgress(true);
        } else {
            mAdapter.setLoading();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(mtanggal_awal,mtanggal_akhir,page_no);
            }
        }, 500);
    }

    private void showFailedView(String message) {
        failed_snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        failed_snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAction(failed_page);
                recyclerview.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
        failed_snackbar.show();
    }
    /**
     * Without a signed-in user nothing is requested. The list is cleared before each request, so a
     * later page replaces the earlier rows instead of appending to them.
     */
    public void requestData(final String tanggal_awal,String tanggal_akhir, final int page_no) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            mAdapter.resetListData();
            loadingav.setVisibility(View.VISIBLE);
            // Page size is Appconfig.TOPUP_DEPOSIT_PER_REQUEST. A request still under way is
            // cancelled, so only the latest one fills the list and onDestroyView has it to cancel.
            if (callbackCall != null) callbackCall.cancel();
            callbackCall = RestAdapter.createAPI().getRekapTrfSaldoSerpul(SharePref.getInstance().getServer_id(), user.getUid(), page_no, Appconfig.TOPUP_DEPOSIT_PER_REQUEST,tanggal_awal,tanggal_akhir);
            callbackCall.enqueue(new Callback<CallbackRekapTransfer>() {
                @Override
                public void onResponse(Call<CallbackRekapTransfer> call, Response<CallbackRekapTransfer> response) {
                    CallbackRekapTransfer resp = response.body();
                    loadingav.setVisibility(View.GONE);
                    swipeProgress(false);
                    if (resp != null && resp.success) {
                        // Stores the server's overall row count, which can differ from the rows on
                        // this page.
                        post_total = resp.count_total;
                        displayApiResult(resp.data);
                    } else {
                        onFailRequest(page_no);
                    }
                }

                @Override
                public void onFailure(Call<CallbackRekapTransfer> call, Throwable t) {
                    // A call cancelled in onDestroyView has no views left to update, and one cancelled
                    // by a newer request is replaced by it.
                    if (call.isCanceled()) return;
                    onFailRequest(page_no);
                    loadingav.setVisibility(View.GONE);
                    swipeProgress(false);
                }
            });
        }
    }

    private void displayApiResult(final List<TrfSaldoSerpul> items) {
        mAdapter.insertData(items);
        swipeProgress(false);
        if (items.size() == 0) showNoItemView(true);
        // Sums only the rows in this reply and drops the fraction; where the grouping separator is
        // a comma, 1234567.4 formats as "1,234,567" and the replace turns it into "1.234.567".
        String formattotal = new DecimalFormat("#,###,###").format(getTotal(items));
        txttotal.setText(formattotal.replace(",","."));

    }

    private void showNoItemView(boolean show) {
        View lyt_no_item = Fview.findViewById(R.id.lyt_no_item);
        TextView no_item_message = Fview.findViewById(R.id.no_item_message);
        no_item_message.setText("No Data");
        if (show) {
            recyclerview.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Adds jumlah over every row as a double; an empty list gives 0, which shows as "0".
     */
    private double getTotal(List<TrfSaldoSerpul> rows) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            total += rows.get(i).jumlah;
        }
        return total;
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed request and the pending call are dropped, since after this every @BindView
        // field is null.
        handler.removeCallbacksAndMessages(null);
        // The binding is released last, and only once, because a second unbind throws
        // IllegalStateException.
        if (callbackCall != null) callbackCall.cancel();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDataReceived(Filterhistorimodel object) {
        mtanggal_awal = object.tanggal1;
        mtanggal_akhir = object.tanggal2;
        // A new filter always restarts from page 1 with the received dates.
        requestAction(1);
    }
}
