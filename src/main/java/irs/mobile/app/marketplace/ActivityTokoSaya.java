/*
 * Shows the user's own shop, loaded again from the server on every onResume. getSellerData stores
 * the result in the seller field and switches the screen between the shop panel (with the
 * add-product button) and the open-shop panel. displaySeller, setstatustoko, edittoko and cashout
 * all read that shared seller, so they depend on a successful load having happened first. Opening
 * a shop goes through BukaToko, and the next onResume picks up the new shop.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.api.Callback.CallbackGetSeller;
import irs.mobile.app.marketplace.model.RegSellerRequest;
import irs.mobile.app.marketplace.model.Seller;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The seller's dashboard (the hub's "Toko Saya" tab as a screen of its own): the shop from the server with
 * its balance and orders by stage, or the open-shop panel when the user has none. Besides the tab's
 * screens it opens the balance and cash-out, the sales history, and opens or closes the shop.
 */
public class ActivityTokoSaya extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar_layout) AppBarLayout appbarLayout;
    @BindView(R.id.image_toko) RoundedImageView imageToko;
    @BindView(R.id.txtnamatoko) TextView txtnamatoko;
    @BindView(R.id.txttagline) TextView txttagline;
    @BindView(R.id.txt_kota) TextView txtKota;
    @BindView(R.id.txtstatustoko) TextView txtstatustoko;
    @BindView(R.id.txt_saldo) TextView txtSaldo;
    @BindView(R.id.txt_jmljual) TextView txtJmljual;
    @BindView(R.id.img1) ImageView img1;
    @BindView(R.id.txt_orderbaru) TextView txtOrderbaru;
    @BindView(R.id.img2) ImageView img2;
    @BindView(R.id.txt_siapkirim) TextView txtSiapkirim;
    @BindView(R.id.img3) ImageView img3;
    @BindView(R.id.txt_sedangdikirim) TextView txtSedangdikirim;
    @BindView(R.id.img4) ImageView img4;
    @BindView(R.id.txt_sampaitujuan) TextView txtSampaitujuan;
    @BindView(R.id.statistic) LinearLayout statistic;
    @BindView(R.id.lyt_viewbarang) MaterialRippleLayout lytViewbarang;
    @BindView(R.id.lyt_viewKurir) MaterialRippleLayout lytViewKurir;
    @BindView(R.id.lyt_riwayat) MaterialRippleLayout lytRiwayat;
    @BindView(R.id.lyt_ulasan) MaterialRippleLayout lytUlasan;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lay_view_toko) LinearLayout layViewToko;
    @BindView(R.id.btn_bukatoko) Button btnBukatoko;
    @BindView(R.id.lay_regtoko) LinearLayout layRegtoko;
    @BindView(R.id.loadingav) AVLoadingIndicatorView loadingav;
    @BindView(R.id.lay_loading) LinearLayout layLoading;
    @BindView(R.id.add_product) FloatingActionButton addProduct;
    @BindView(R.id.parent_view) LinearLayout parentView;
    @BindView(R.id.edittoko) ImageView edittoko;
    @BindView(R.id.toolbartext) TextView toolbartext;
    @BindView(R.id.lay_saldotoko) LinearLayout laySaldotoko;

    /**
     * The last shop the server returned. It is null when the body is missing or not successful. A
     * network failure leaves the previous value in place.
     */
    private Seller seller;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityTokoSaya.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toko_saya);
        ButterKnife.bind(this);
        BaseApp.getInstance().saveCustomLogEvent("VIEW_TOKOSAYA", "", "");
        Tools.setupToolbar(this, "Toko Saya");
        // A pull-to-refresh runs the same load as onResume.
        swipeRefreshLayout.setOnRefreshListener(this::getSellerData);
        addProduct.setOnClickListener(v -> TambahProdukToko.navigate(this));
    }

    /** Reloaded on every return: a new shop, an edit, a cash-out or a new order changes what it shows. */
    @Override
    protected void onResume() {
        super.onResume();
        getSellerData();
    }

    /**
     * Shows the loading panel. Both callbacks hide it and stop the swipe spinner, so neither
     * indicator stays on after a failure.
     */
    private void getSellerData() {
        layLoading.setVisibility(View.VISIBLE);
        RestAdapter.createAPI_Marketplace().getSeller(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackGetSeller>() {
                    @Override
                    public void onResponse(Call<CallbackGetSeller> call, Response<CallbackGetSeller> response) {
                        CallbackGetSeller resp = response.body();
                        layLoading.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // Any response without a successful body sets seller to null. The three
                        // visibility lines below then show the open-shop panel and hide both the
                        // shop panel and the add button.
                        seller = resp != null && resp.success ? resp.data : null;
                        layViewToko.setVisibility(seller != null ? View.VISIBLE : View.GONE);
                        layRegtoko.setVisibility(seller != null ? View.GONE : View.VISIBLE);
                        addProduct.setVisibility(seller != null ? View.VISIBLE : View.GONE);
                        if (seller != null) displaySeller();
                    }

                    @Override
                    public void onFailure(Call<CallbackGetSeller> call, Throwable t) {
                        layLoading.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // A failure only logs. The panels and seller keep whatever the previous
                        // load set.
                        Log.v("getSeller", String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Indexes 0 to 3 of orders are read as new, ready to send, being shipped and arrived, so the
     * array needs at least four entries. The sold count shows the same value as index 3.
     */
    private void displaySeller() {
        txtnamatoko.setText(seller.toko_name);
        txttagline.setText(seller.toko_tagline);
        // The city and province are joined by a comma with no space, for example "Bandung,Jawa
        // Barat".
        txtKota.setText(String.format("%s,%s", seller.city_name, seller.province_name));
        // A toko_status of 1 is shown as open; any other value is shown as closed. The text in
        // parentheses names the action a tap would take.
        txtstatustoko.setText(seller.toko_status == 1 ? "Toko Buka (tutup toko)" : "Toko Tutup (buka toko)");
        txtSaldo.setText("Rp " + Tools.getFormattedPrice(seller.toko_saldo, this));
        txtOrderbaru.setText(String.valueOf(seller.orders[0]));
        txtSiapkirim.setText(String.valueOf(seller.orders[1]));
        txtSedangdikirim.setText(String.valueOf(seller.orders[2]));
        txtSampaitujuan.setText(String.valueOf(seller.orders[3]));
        txtJmljual.setText(String.valueOf(seller.orders[3]));
    }

    /** Opens a closed shop or closes an open one. */
    void setstatustoko() {
        RegSellerRequest req = new RegSellerRequest();
        req.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        req.app_code = SharePref.getInstance().getServer_id();
        req.id = seller.id;
        req.toko_name = seller.toko_name;
        req.toko_tagline = seller.toko_tagline;
        req.statustoko = seller.toko_status != 1;
        RestAdapter.createAPI_Marketplace().updateToko(req).enqueue(new Callback<CallBackGeneral>() {
            @Override
            public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                CallBackGeneral resp = response.body();
                if (resp != null) Snackbar.make(parentView, resp.msg, Snackbar.LENGTH_SHORT).show();
                // Reloads whether or not the server accepted the change, so the status label
                // always reflects the server. The failure branch does not reload.
                getSellerData();
            }

            @Override
            public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                Snackbar.make(parentView, R.string.failed_text, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    void riwayatSellerx() {
        SellerOrderHistori.navigate(this);
    }

    void riwayatSeller() {
        SellerOrderHistori.navigate(this);
    }

    void viewbarang() {
        ProdukToko.navigate(this);
    }

    void infokurir() {
        KurirSeller.navigate(this);
    }

    void bukatoko() {
        // Uses request code 1010. The reload in onResume after BukaToko closes is what makes a new
        // shop appear.
        startActivityForResult(new Intent(this, BukaToko.class), 1010);
    }

    void edittoko() {
        // Both this and cashout pass the loaded seller, so they need a shop to have been loaded.
        ActivityEditToko.navigate(this, seller);
    }

    void cashout() {
        ActivitySaldoToko.navigate(this, seller);
    }
}
