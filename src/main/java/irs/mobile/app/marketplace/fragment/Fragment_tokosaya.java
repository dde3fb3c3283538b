/*
 * Shows the signed-in user's shop screen and decides between the shop panel and the open-shop
 * panel from one seller request. onCreateView binds the layout, then initComponent wires
 * pull-to-refresh, the add-product button and the sales row, and sends the first seller request.
 * That request is keyed by the stored server id and the Firebase user id, and the loading panel
 * hides both content panels while it runs. A successful answer fills the shop details; any other
 * answer shows the registration panel. Opening a shop runs BukaToko with request code 1010, an OK
 * result refetches, and onDestroyView cancels the pending request before unbinding the views.
 */
package irs.mobile.app.marketplace.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.marketplace.ActivityEditToko;
import irs.mobile.app.marketplace.ActivityTokoSaya;
import irs.mobile.app.marketplace.BukaToko;
import irs.mobile.app.marketplace.KurirSeller;
import irs.mobile.app.marketplace.ProdukToko;
import irs.mobile.app.marketplace.TambahProdukToko;
import irs.mobile.app.marketplace.api.Callback.CallbackGetSeller;
import irs.mobile.app.marketplace.model.Seller;
import irs.mobile.app.model.SortBy;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_tokosaya extends Fragment {
    private View Fview,parent_view;
    @BindView(R.id.txt_saldo) TextView txtSaldo;
    @BindView(R.id.txt_jmljual) TextView txtJmljual;
    @BindView(R.id.txt_orderbaru) TextView txtOrderbaru;
    @BindView(R.id.txt_siapkirim) TextView txtSiapkirim;
    @BindView(R.id.txt_sedangdikirim)TextView txtSedangdikirim;
    @BindView(R.id.txt_sampaitujuan) TextView txtSampaitujuan;
    @BindView(R.id.lyt_riwayat) MaterialRippleLayout lytRiwayat;
    @BindView(R.id.lyt_ulasan) MaterialRippleLayout lytUlasan;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lay_view_toko) LinearLayout layViewToko;
    @BindView(R.id.btn_bukatoko) Button btnBukatoko;
    @BindView(R.id.lay_regtoko) LinearLayout layRegtoko;
    @BindView(R.id.lay_loading) LinearLayout layLoading;
    @BindView(R.id.add_product) FloatingActionButton addProduct;
    @BindView(R.id.parent_view) RelativeLayout parentView;
    @BindView(R.id.txtnamatoko) TextView txtnamatoko;
    @BindView(R.id.txttagline) TextView txttagline;
    @BindView(R.id.txtstatustoko) TextView txtstatustoko;
    @BindView(R.id.txt_kota) TextView txtKota;
    @BindView(R.id.lyt_viewbarang) MaterialRippleLayout lytViewbarang;
    @BindView(R.id.lyt_viewKurir) MaterialRippleLayout lytViewKurir;
    @BindView(R.id.edittoko) ImageView edittoko;
    Unbinder unbinder;


    private int post_total = 0;
    private int failed_page = 0;

    /**
     * Index into BaseApp's sort list; at 0, initComponent takes the first entry.
     */
    private int sort_selected = 0;
    private int cart_count = -1;

    private Snackbar failed_snackbar = null;
    private Call<CallbackProduct> callbackCall = null;
    /**
     * Latest seller request, kept so onDestroyView can cancel it; each getSellerData call
     * overwrites it.
     */
    private Call<CallbackGetSeller> sellerCall = null;
    private SwipeRefreshLayout swipe_refresh;
    private FloatingActionButton fab;
    private View cart_badge;
    private DatabaseHandler db;
    private SortBy sort;

    /**
     * Tracks the FAB's current position so animateFab ignores a request for the state it is
     * already in.
     */
    boolean isFabHide = false;
    /**
     * Filled only by a successful seller response and handed to the edit screen; until then it is
     * null.
     */
    Seller seller;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fview = inflater.inflate(R.layout.tokosaya,container, false);
        parent_view = Fview.findViewById(R.id.parent_view);
        BaseApp.getInstance().saveCustomLogEvent("VIEW_TOKOSAYA", "", "");
        // Must run before initComponent, which uses lytRiwayat and triggers getSellerData, whose
        // callbacks write to the bound panels and text fields.
        unbinder = ButterKnife.bind(this, Fview);
        initComponent();
        return Fview;
    }

    private void initComponent() {
        // Looks up the sort by index, so the list must hold at least sort_selected + 1 entries.
        sort = BaseApp.getInstance().getSorts().get(sort_selected);
        fab = Fview.findViewById(R.id.add_product);
        swipe_refresh = Fview.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (callbackCall != null && callbackCall.isExecuted())
                    callbackCall.cancel();
                // Shows the loading panel again; the spinner stops only when the response or
                // failure callback calls swipeProgress(false).
                getSellerData();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TambahProdukToko.navigate(getActivity());
            }
        });
        // The sales row opens the full dashboard, which has the sales history, the balance and cash-out.
        lytRiwayat.setOnClickListener(v -> ActivityTokoSaya.navigate(getActivity()));

        getSellerData();
    }
    @OnClick(R.id.edittoko) void edittoko(){
        ActivityEditToko.navigate(getActivity(),seller);
    }

    @OnClick(R.id.lyt_viewKurir) void infokurir(){
        KurirSeller.navigate(getActivity());
    }

    @OnClick(R.id.lyt_viewbarang) void viewbarang(){
        ProdukToko.navigate(getActivity());
    }

    /**
     * True shows only the loading panel and hides both content panels. False hides just the
     * loading panel and leaves the choice of content panel to the response. The null check lets
     * the false branch run after the views have been unbound.
     */
    private void setLoading(boolean isLoading){

        if(isLoading){
            layLoading.setVisibility(View.VISIBLE);
            layRegtoko.setVisibility(View.GONE);
            layViewToko.setVisibility(View.GONE);

        }else{
            if(layLoading!=null){ layLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under 1010, the code bukatoko uses for BukaToko, refetches, so a newly
        // opened shop replaces the open-shop panel.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1010){
                getSellerData();
            }
        }
    }

    private void getSellerData(){
        setLoading(true);
        // Requires a signed-in Firebase user, because getUid is called on the current user
        // directly.
        Call<CallbackGetSeller> call = RestAdapter.createAPI_Marketplace().getSeller(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid());
        sellerCall = call;
        call.enqueue(new Callback<CallbackGetSeller>() {
            @Override
            public void onResponse(Call<CallbackGetSeller> call, Response<CallbackGetSeller> response) {
                setLoading(false);
                swipeProgress(false);
                CallbackGetSeller resp = response.body();
                // An HTTP error status has no body: as on a failure, neither panel is shown.
                if (resp == null) return;
                // Only the success flag picks the panel; the shop panel stays hidden from
                // setLoading(true) until this branch shows it.
                if(resp.success){
                    seller = resp.data;
                    txtnamatoko.setText(resp.data.toko_name);
                    txttagline.setText(resp.data.toko_tagline);
                    // No space follows the comma: city "Bandung" and province "Jawa Barat" give
                    // "Bandung,Jawa Barat".
                    txtKota.setText(String.format("%s,%s",resp.data.city_name,resp.data.province_name));
                    txtSaldo.setText(Tools.getFormattedPrice(resp.data.toko_saldo,getContext()));
                    // The five order counters are set to 0 here rather than read from the
                    // response.
                    txtJmljual.setText(String.valueOf(0));
                    txtOrderbaru.setText(String.valueOf(0));
                    txtSiapkirim.setText(String.valueOf(0));
                    txtSedangdikirim.setText(String.valueOf(0));
                    txtSampaitujuan.setText(String.valueOf(0));
                    layViewToko.setVisibility(View.VISIBLE);
                }else{
                    // The shop panel was hidden by setLoading(true), so only the registration
                    // panel is visible.
                    layRegtoko.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CallbackGetSeller> call, Throwable t) {
                setLoading(false);
                swipeProgress(false);
                // Both panels stay hidden after a failure. String.valueOf turns a null message
                // into the text "null" rather than throwing.
                Log.v("getSeller", String.valueOf(t.getMessage()));
            }
        });
    }

    @OnClick(R.id.btn_bukatoko) void bukatoko(){
        // 1010 must match the code checked in onActivityResult, or the shop will not be reloaded
        // after it is opened.
        startActivityForResult(new Intent(getActivity(), BukaToko.class),1010);
    }

    /**
     * Dismisses the snackbar only while it is showing or queued.
     */
    private void hideFailedView() {
        if (failed_snackbar != null && failed_snackbar.isShownOrQueued()) {
            failed_snackbar.dismiss();
        }
    }

    /**
     * Stopping takes effect at once. Starting is posted to the view's message queue, so it is
     * applied on a later pass of the main thread.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipe_refresh.setRefreshing(show);
            return;
        }
        swipe_refresh.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh.setRefreshing(show);
            }
        });
    }

    /**
     * Does nothing when the FAB is already in the requested state. Hiding slides it down by twice
     * its height, so a 56 px button moves 112 px; showing returns it to 0. Both use a 100 ms delay
     * and a 300 ms animation.
     */
    private void animateFab(final boolean hide) {
        if (isFabHide && hide || !isFabHide && !hide) return;
        isFabHide = hide;
        int moveY = hide ? (2 * fab.getHeight()) : 0;
        fab.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so a pending answer must not arrive; a new view
        // asks again.
        if (sellerCall != null) sellerCall.cancel();
        // Clears every bound field; a second call throws, because the binding drops its target on
        // the first.
        unbinder.unbind();
    }
}
