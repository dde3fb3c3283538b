/*
 * Runs the checkout screen for the current seller's cart: it lists the active cart from the local
 * database, shows the stored recipient and balance, and lets the user pick one of the seller's
 * couriers and then one of that courier's services. Picking a service sets the shipping cost, and
 * setTotalPrice adds items, shipping and the tax from Info into the total that both the balance
 * check and the order use. After confirmation the order goes to the web service and is saved
 * locally with its cart rows. Its server code then drives two IRS transactions: an inquiry, then a
 * PIN-confirmed payment. The order of calls matters: displayData (run in onResume) must fill the
 * adapter before any total is computed, and a service can only be chosen after a courier.
 */
package irs.mobile.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.adapter.AdapterShippingCost;
import irs.mobile.app.adapter.AdapterShoppingCart;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackOrder;
import irs.mobile.app.connection.callbacks.CallbackShipping;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.marketplace.AlamatPengiriman;
import irs.mobile.app.marketplace.adapter.AdapterSellerShipping;
import irs.mobile.app.marketplace.api.Callback.CallbackSellerKurir;
import irs.mobile.app.marketplace.model.Kurir;
import irs.mobile.app.model.BuyerProfile;
import irs.mobile.app.model.Cart;
import irs.mobile.app.model.CheckSipping;
import irs.mobile.app.model.Checkout;
import irs.mobile.app.model.City;
import irs.mobile.app.model.District;
import irs.mobile.app.model.Info;
import irs.mobile.app.model.LayananKurir;
import irs.mobile.app.model.Order;
import irs.mobile.app.model.ProductOrder;
import irs.mobile.app.model.ProductOrderDetail;
import irs.mobile.app.model.Province;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields shared by the callbacks: the courier picks and shipping cost, the
 * total weight and total fees, and the one bottom-sheet dialog currently open.
 */
public class ActivityCheckout extends AppCompatActivity {

    /**
     * Intent extra key under which navigate stores the buyer-profile string.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.nested_content)
    NestedScrollView nestedContent;
    @BindView(R.id.ly_delivery)
    CardView lyDelivery;
    /**
     * Local store holding the active cart rows and the orders saved after a successful submit.
     */
    private DatabaseHandler db;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private View parent_view;
    private SharePref sharedPref;
    private DatePickerDialog datePickerDialog;

    /**
     * Read from SharePref in onCreate; its tax is shown as the admin fee and added to every total,
     * so it must be non-null before setTotalPrice runs.
     */
    private Info info;
    private BuyerProfile buyerProfile;
    @BindView(R.id.bt_date_shipping)
    ImageButton btDateShipping;
    @BindView(R.id.date_shipping)
    TextView dateShipping;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.label_nama_Seller)
    TextView labelNamaSeller;
    @BindView(R.id.txtcarabayar)
    TextView txtcarabayar;
    @BindView(R.id.txtsaldo)
    TextView txtsaldo;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.address_lyt)
    TextInputLayout addressLyt;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.provinsi)
    TextView provinsi;
    @BindView(R.id.kurir)
    TextView kurir;
    @BindView(R.id.layanankurir)
    TextView layanankurir;
    @BindView(R.id.biay)
    TextView biay;
    @BindView(R.id.biaya_admin)
    TextView biayaAdmin;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.biaya_kirim)
    TextView biayaKirim;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.total_bayar)
    TextView totalBayar;
    @BindView(R.id.total_fees)
    TextView totalFees;
    @BindView(R.id.txt_nama_penerima)
    TextView txtNamaPenerima;
    @BindView(R.id.txt_alamat_penerima)
    TextView txtAlamatPenerima;
    @BindView(R.id.btn_bayarx)
    Button btnBayarx;
    @BindView(R.id.bottom_sheet)
    FrameLayout bottomSheet;
    @BindView(R.id.headerbtmsheet)
    LinearLayout headerbtmsheet;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_done)
    ImageView imgDone;
    @BindView(R.id.namakurirx)
    TextView namakurirx;
    @BindView(R.id.bottom_sheet_kurir)
    RelativeLayout bottomSheetKurir;
    @BindView(R.id.listkurir)
    ListView listkurir;
    @BindView(R.id.btn_bayar)
    Button btnBayar;
    @BindView(R.id.totalan)
    LinearLayout totalan;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.comment_lyt)
    TextInputLayout commentLyt;
    private TextInputLayout comment_lyt;
    @BindView(R.id.lyt_add_cart)
    MaterialRippleLayout lytAddCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    private MaterialRippleLayout lyt_add_cart;
    CardView ly_delivery;
    private TextView total_order;
    private TextView txtbiayakirim;
    private TextView total_fees;
    /**
     * Items plus shipping plus info.tax, recomputed by setTotalPrice; submitForm compares it with
     * the balance and submitOrderData sends it as both total and total_fees.
     */
    private Double _total_fees;
    /**
     * Formatted form of _total_fees, kept so the locally saved Order carries the same text the
     * screen showed.
     */
    private String _total_fees_str;
    /**
     * Shipping cost of the chosen service; reset to 0.0 whenever a different courier is picked.
     */
    private Double _biayakirim = 0.0;
    /**
     * Cart weight summed by setTotalPrice; the service listener raises it to at least 1000 for its
     * cost formula, and the next setTotalPrice puts the plain sum back.
     */
    private Integer _total_berat_barang = 0;
    private View bottom_sheet_kurir;
    /**
     * One field serves both the courier sheet and the service sheet; it is set when a sheet opens
     * and nulled on dismiss, so item listeners always dismiss the sheet being shown.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private BottomSheetBehavior mBehavior;
    private BottomSheetBehavior mbehavior_kurir;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.email_lyt)
    TextInputLayout emailLyt;
    private TextInputLayout email_lyt;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.phone_lyt)
    TextInputLayout phoneLyt;
    private TextInputLayout phone_lyt;
    @BindView(R.id.buyer_name)
    EditText buyerName;
    @BindView(R.id.buyer_name_lyt)
    TextInputLayout buyerNameLyt;
    private TextInputLayout address_lyt;
    private TextInputLayout buyer_name_lyt;
    Dialog dialog_info = null;


    private Spinner shipping;
    private ListView listViewkurir;
    private TextView txtlayanankurir;
    private TextView txtkurir;
    private TextView txtcity;
    private TextView txtkec;
    private TextView txtprovince;
    private City fcity;
    private District fdistrict;
    private Province fprovince;
    private Long date_ship_millis = 0L;
    /**
     * Shipping-cost request body reused across queries: weight is filled when the courier row is
     * tapped, and courier, destination and seller in getShippingCost.
     */
    private CheckSipping checkSipping = new CheckSipping();

    private Call<CallbackOrder> callbackCall = null;
    private Call<CallbackShipping> callbackShippingCall = null;
    /**
     * Balance from the profile call; it stays 0.0 until that response arrives, so submitForm
     * rejects checkout before then.
     */
    private Double saldo_serpul = 0.0;
    public ArrayList<irs.mobile.app.model.Kurir> kurirs = new ArrayList<>();

    /**
     * Chosen service as "service description"; null means no service is picked yet, and
     * delaySubmitOrderData refuses to submit in that case.
     */
    private String layanan_kurir;
    /**
     * Courier picked from the seller's list; its name is the courier code for the cost query and
     * its id goes into the order.
     */
    private Kurir SelectedKurir;
    private AdapterShippingCost mAdapterShiping;
    private LayananKurir flayananKurir;
    private RecyclerView recyclerViewShipping;
    private View bottom_sheet;
    private Snackbar failed_snackbar;
    ProgressDialog progressDialog;
    IRS irs;
    /**
     * Generated once in onCreate and reused by every PIN payment attempt on this screen, while
     * Payment_INQ makes a fresh id per inquiry.
     */
    String idtrx_payment;
    String order_id;
    /**
     * Starts checkout with the given string under EXTRA_OBJECT.
     */
    public static void navigate(Activity activity, String buyerProfile) {
        Intent intent = new Intent(activity, ActivityCheckout.class);
        intent.putExtra(EXTRA_OBJECT, buyerProfile);
        activity.startActivity(intent);
    }

    /**
     * ButterKnife must bind before initToolbar writes toolbartext, and IRS must exist before the
     * payment id is generated; info and the profile are loaded here, ahead of the first
     * setTotalPrice from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        irs = new IRS(this,this);
        idtrx_payment = irs.generateIdTrx();
        db = new DatabaseHandler(this);
        sharedPref = new SharePref(this);
        info = sharedPref.getInfoData();
        buyerProfile = sharedPref.getBuyerProfile();
        initToolbar();
        iniComponent();
    }

    /**
     * The default title is cleared so only the custom toolbartext shows.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(null);
        }
        toolbartext.setText("Rangkuman Pembelian");
        Tools.systemBarLolipop(this);
    }

    private Call<CallBackProfile> mcallBackProfile;

    /**
     * Runs only for a signed-in Firebase user; the server id and user uid select the profile, and
     * a failure is only logged, leaving the balance at its last value.
     */
    private void getSaldoSerpul() {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            mcallBackProfile = RestAdapter.createAPI().getMe(
                    SharePref.getInstance().getServer_id(),
                    FirebaseAuth.getInstance().getCurrentUser().getUid()
            );
            mcallBackProfile.enqueue(new Callback<CallBackProfile>() {
                @Override
                public void onResponse(Call<CallBackProfile> call, Response<CallBackProfile> response) {
                    CallBackProfile resp = response.body();
                    if (resp != null && resp.success){
                        // A successful response with no data throws here and is caught, so the
                        // balance just stays unchanged.
                        try{
                            saldo_serpul = resp.data.saldo;
                            txtsaldo.setText(Tools.getFormattedPrice(resp.data.saldo, ActivityCheckout.this));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CallBackProfile> call, Throwable t) {
                    Log.v("Error Getme", String.valueOf(t.getMessage()));
                }
            });
        }


    }

    /**
     * Wires both bottom-sheet adapters, the recipient card, the courier and service rows, the
     * balance request and the progress dialog used during submit.
     */
    private void iniComponent() {
        parent_view = findViewById(android.R.id.content);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterShiping = new AdapterShippingCost(getApplicationContext(), new ArrayList<LayananKurir>());
        mAdapterSellerShipping = new AdapterSellerShipping(getApplicationContext(), new ArrayList<Kurir>());
        ly_delivery = findViewById(R.id.ly_delivery);
        // Opens the address page; a recipient returned with request code 1011 is picked up in
        // onActivityResult.
        ly_delivery.setOnClickListener(v -> {
            AlamatPengiriman.navigate(this,buyerProfile);
        });

        // A new courier invalidates the earlier service and fee, so the total is recomputed with
        // shipping 0 before the sheet closes.
        mAdapterSellerShipping.setOnItemClickListener((v, kurir, pos) -> {
            SelectedKurir = kurir;
            txtkurir.setText(kurir.name);
            txtlayanankurir.setText("Pilih Kurir");
            // The service and its fee belong to the courier picked before: the new one needs its own.
            layanan_kurir = null;
            _biayakirim = 0.0;
            txtbiayakirim.setText("0");
            setTotalPrice();
            mBottomSheetDialog.dismiss();
        });

        // Re-reads the profile through the SharePref singleton so the recipient card shows the
        // latest stored value.
        buyerProfile = SharePref.getInstance().getBuyerProfile();
        if (buyerProfile != null) {
            txtNamaPenerima.setText(buyerProfile.name);
            txtAlamatPenerima.setText(buyerProfile.address);
        }

        lyt_add_cart = findViewById(R.id.lyt_add_cart);
        txtkurir = findViewById(R.id.kurir);
        txtlayanankurir = findViewById(R.id.layanankurir);
        // Taps are ignored until a courier is chosen, since the courier name is the code the cost
        // query needs.
        txtlayanankurir.setOnClickListener(v -> {
            if (SelectedKurir != null){
                showBottomSheetLayananKurir(SelectedKurir.name);
            }
        });
        // Weight is copied just before the sheet opens, so the request uses the totals from the
        // last setTotalPrice.
        txtkurir.setOnClickListener(v -> {
            checkSipping.weight = _total_berat_barang;
            showBottomSheetKurir();
        });
        labelNamaSeller.setText(SharePref.getInstance().getSellerName());
        txtcarabayar.setText(String.format("Saldo %s",SharePref.getInstance().getServer_name()));
        // Asynchronous; the balance label and saldo_serpul update only when the response arrives.
        getSaldoSerpul();
        total_order = findViewById(R.id.total_order);
        txtbiayakirim = findViewById(R.id.biaya_kirim);
        total_fees = findViewById(R.id.total_fees);
        // Not cancelable, so the user cannot leave the submit in progress; it is closed on success
        // or by dialogFailedRetry.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.title_please_wait);
        progressDialog.setMessage(getString(R.string.content_submit_checkout));
        // A View keeps one click listener, so this replaces the one ButterKnife set from @OnClick;
        // both call submitForm, so a tap submits once.
        lyt_add_cart.setOnClickListener(v -> submitForm());

        // get the view object from R attribute
        bottom_sheet = findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        // get the view object from R attribute
        bottom_sheet_kurir = findViewById(R.id.bottom_sheet_kurir);
        // The in-layout courier sheet starts hidden; courier choice goes through the
        // BottomSheetDialog built in showBottomSheetKurir.
        mbehavior_kurir = BottomSheetBehavior.from(bottom_sheet_kurir);
        mbehavior_kurir.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Only request code 1011 with RESULT_OK and data is handled; the screen then shows the profile
     * as returned by setBuyerProfile, not the raw extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK && data != null) {
            buyerProfile = (BuyerProfile) data.getSerializableExtra("buyer");
            buyerProfile = SharePref.getInstance().setBuyerProfile(buyerProfile);
            txtNamaPenerima.setText(buyerProfile.name);
            txtAlamatPenerima.setText(buyerProfile.address);
        }
    }

    /**
     * Appends the returned services to the service sheet's adapter.
     */
    private void displayApiResult(final List<LayananKurir> ShippingCost) {
        mAdapterShiping.insertData(ShippingCost);

    }

    /**
     * Clears the courier list, then fills it for the current seller; it expects a signed-in user,
     * and on failure the list simply stays empty.
     */
    private void getSellerShipping() {
        mAdapterSellerShipping.resetListData();

        RestAdapter.createAPI_Marketplace().getSellerKurir(
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                SharePref.getInstance().getSellerId()
        ).enqueue(new Callback<CallbackSellerKurir>() {
            @Override
            public void onResponse(Call<CallbackSellerKurir> call, Response<CallbackSellerKurir> response) {
                CallbackSellerKurir respcall = response.body();
                if (respcall != null){
                    mAdapterSellerShipping.insertData(respcall.kurir);
                }
            }

            @Override
            public void onFailure(Call<CallbackSellerKurir> call, Throwable t) {

            }
        });
    }
    /**
     * Needs a recipient, since the destination is the recipient's subdistrict id; a failed or
     * unsuccessful reply opens a retry dialog that repeats the query with the same courier code.
     */
    private void getShippingCost(String courierCode) {
        if (buyerProfile != null) {
            checkSipping.courier = courierCode;
            checkSipping.destination = buyerProfile.district.subdistrict_id;
            checkSipping.seller_id = SharePref.getInstance().getSellerId();
            callbackShippingCall = RestAdapter.createAPI().getShippingcost(checkSipping);
            callbackShippingCall.enqueue(new Callback<CallbackShipping>() {
                @Override
                public void onResponse(Call<CallbackShipping> call, Response<CallbackShipping> response) {
                    CallbackShipping res = response.body();
                    if (res != null && res.success) {
                        displayApiResult(res.data);
                    } else {
                        dialogFailedRetry(() -> getShippingCost(courierCode));
                    }
                }

                @Override
                public void onFailure(Call<CallbackShipping> call, Throwable t) {
                    Log.e("onFailure", String.valueOf(t.getMessage()));
                    // Canceled calls end quietly without a retry prompt.
                    if (!call.isCanceled()) {
                        dialogFailedRetry(() -> getShippingCost(courierCode));
                    }
                }
            });
        } else {
            infoGagal("Mohon diisi data penerima barang");
        }

    }

    private AdapterSellerShipping mAdapterSellerShipping;
    private RecyclerView recyclerViewSellerKurir;



    /**
     * Each call inflates a fresh sheet but reuses the single courier adapter, so getSellerShipping
     * resets it before loading to avoid duplicate rows.
     */
    private void showBottomSheetKurir() {
        if (mbehavior_kurir.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mbehavior_kurir.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_kurir, null);
        recyclerViewSellerKurir = view.findViewById(R.id.recyclerViewSellerKurir);
        recyclerViewSellerKurir.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSellerKurir.setAdapter(mAdapterSellerShipping);
        getSellerShipping();

        // These listeners read the field when clicked, so they work although the dialog is created
        // a few lines later.
        view.findViewById(R.id.img_close).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        view.findViewById(R.id.img_done).setOnClickListener(v -> mBottomSheetDialog.dismiss());

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(dialog -> {
            // release the dialog
            mBottomSheetDialog = null;
        });
    }

    /**
     * name is both the header text and the courier code sent to the cost query.
     */
    private void showBottomSheetLayananKurir(String name) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mAdapterShiping.resetListData();
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layanan, null);

        ((TextView) view.findViewById(R.id.namakurir)).setText(name);
        recyclerViewShipping = view.findViewById(R.id.recyclerViewshipping);
        recyclerViewShipping.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewShipping.setAdapter(mAdapterShiping);
        // Cost is the first cost entry's value times the weight in whole kilograms, rounded and at
        // least one: 2300 g at 9000 gives 9000 × round(2.3) = 18000, and 400 g is raised to 1000
        // and gives 9000 × 1.
        mAdapterShiping.setOnItemClickListener((v, flayananKurir1) -> {
            flayananKurir = flayananKurir1;
            _biayakirim = 0.0;
            if (_total_berat_barang < 1000){
                _total_berat_barang =1000;
            }
            _biayakirim = flayananKurir.cost.get(0).value * Math.round(_total_berat_barang / 1000.0);
            // With a comma grouping separator, 18000 formats as "18,000" and becomes "18.000" for
            // the fee label; the service label below keeps the formatter's own output.
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String biayakirim_str = formatter.format(_biayakirim).replace(",", ".");
            layanan_kurir = flayananKurir.service + " " + flayananKurir.description;
            // Delivery-time text: empty shows no time, text already containing "hari" is shown as
            // is, and anything else such as "2-3" gets " Hari" appended.
            if (flayananKurir.cost.get(0).etd.isEmpty()){
                txtlayanankurir.setText(String.format("%s - %s", flayananKurir.description, formatter.format(flayananKurir.cost.get(0).value)));
            } else if (flayananKurir.cost.get(0).etd.toLowerCase().contains("hari")){
                txtlayanankurir.setText(String.format("%s - %s  %s", flayananKurir.description, formatter.format(flayananKurir.cost.get(0).value),flayananKurir.cost.get(0).etd));
            } else{
                txtlayanankurir.setText(String.format("%s - %s  %s Hari", flayananKurir.description, formatter.format(flayananKurir.cost.get(0).value),flayananKurir.cost.get(0).etd));
            }

            txtbiayakirim.setText(biayakirim_str);
            // The total is recomputed after the sheet closes, which also resets the weight to the
            // plain cart sum.
            mBottomSheetDialog.dismiss();
            setTotalPrice();
        });

        mAdapterShiping.resetListData();

        // Starts the asynchronous fetch that fills the sheet's list.
        getShippingCost(name);
        view.findViewById(R.id.img_close).setOnClickListener(v -> mBottomSheetDialog.dismiss());

        view.findViewById(R.id.img_done).setOnClickListener(v -> mBottomSheetDialog.dismiss());

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(dialog -> {
            // release the dialog
            mBottomSheetDialog = null;
        });
    }


    /**
     * The toolbar home arrow acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Rebuilds the cart and totals every time the screen returns, for example from product details
     * or the address page, so they match the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        displayData();
    }

    // show dialog cart option
    private void dialogCartAction(final Cart p) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_option);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.title);
        title.setText(p.product_name);
        TextView stock = dialog.findViewById(R.id.stock);
        stock.setText(getString(R.string.stock) + p.stock);
        final TextView quantity = dialog.findViewById(R.id.quantity);
        quantity.setText("" + p.amount);
        // img decrease
        dialog.findViewById(R.id.img_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int berat = p.berat;
                p.amount = p.amount - 1;
                p.berat = berat * p.amount;
                quantity.setText(String.format("%d", p.amount));
            }
        });
        // img increase
        dialog.findViewById(R.id.img_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int berat = p.berat;
                p.amount = p.amount + 1;
                p.berat = berat * p.amount;
                quantity.setText("" + p.amount);
            }
        });
        // btn save
        dialog.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.saveCart(p);
                displayData();
                dialog.dismiss();
            }
        });
        // btn remove
        dialog.findViewById(R.id.bt_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.deleteActiveCart(p.product_id);
                displayData();
                dialog.dismiss();
            }
        });

        dialog.show();
        // Width and height are applied after show, once the dialog window exists.
        dialog.getWindow().setAttributes(params);
    }

    private AdapterShoppingCart adapter;

    /**
     * Builds a new adapter from the active cart on every call, and each quantity change saves,
     * then calls this again to redraw and retotal.
     */
    private void displayData() {
        List<Cart> items = db.getActiveCartList();
        adapter = new AdapterShoppingCart(this, true, items);
        adapter.setOnItemClickListener(new AdapterShoppingCart.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cart obj) {
                ActivityProductDetails.navigate(ActivityCheckout.this, obj.product_id, false);
            }
        });
        adapter.setOnPLusClick((view, obj) -> {
            // Weight per unit is the row total divided by the amount, using integer division: 600
            // g for 2 gives 300, and one more makes 900.
            int berat = obj.berat / obj.amount;
            obj.amount = obj.amount + 1;
            obj.berat = berat * obj.amount;
            db.saveCart(obj);
            displayData();
        });

        adapter.setOnMinusClick((view, obj) -> {
            // The amount never drops below 1 here; removing a row goes through the cart option
            // dialog.
            if (obj.amount > 1) {
                int berat = obj.berat / obj.amount;
                obj.amount = obj.amount - 1;
                obj.berat = berat * obj.amount;
                db.saveCart(obj);
                displayData();
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // total price
        setTotalPrice();
    }

    /**
     * Needs the adapter from displayData and a non-null info; for example 2 × 15000 plus 1 × 10000
     * gives 40000, and with shipping 18000 and tax 2500 the total is 60500.
     */
    private void setTotalPrice() {
        Double _total_barang = 0.0;
        _total_fees = _total_barang;
        // The weight restarts from zero so it is the plain cart sum, dropping the 1000 minimum the
        // service listener may have set.
        _total_berat_barang = 0;
        // calculate total
        for (Cart p : adapter.getItem()) {
            _total_barang += p.amount * p.price_item;
            _total_berat_barang = _total_berat_barang + p.berat;
        }
        _total_fees = _total_barang + _biayakirim + info.tax;
        String total_barang_str = Tools.getFormattedPrice(_total_barang, this);
        _total_fees_str = Tools.getFormattedPrice(_total_fees, this);
        biayaAdmin.setText(Tools.getFormattedPrice(info.tax, this));
        total_order.setText(total_barang_str);
        total_fees.setText(_total_fees_str);
        totalBayar.setText(_total_fees_str);

    }

    /**
     * The balance must be strictly greater: a balance of 60500 against a total of 60500 shows the
     * indefinite snackbar, whose action opens the deposit page.
     */
    @OnClick(R.id.lyt_add_cart)
    void submitForm() {
        hideKeyboard();
        if (saldo_serpul > _total_fees) {
            dialogConfirmCheckout();
        } else {
            try{
                failed_snackbar = Snackbar.make(parent_view, "Saldo anda tidak Cukup", Snackbar.LENGTH_INDEFINITE);
                failed_snackbar.setAction("Isi Saldo", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deposit.navigate(ActivityCheckout.this, null);
                    }
                });
                failed_snackbar.show();
            }catch (Exception r){
                r.printStackTrace();
            }

        }
    }
    // submit checkout to web service

    private void submitOrderData() {
        final Checkout checkout = new Checkout();
        // The courier and service labels shown on screen are joined with "-" to form the order's
        // courier text.
        ProductOrder productOrder = new ProductOrder(buyerProfile, txtkurir.getText().toString() +"-"+ txtlayanankurir.getText().toString(), SelectedKurir.id, layanan_kurir, "");
        productOrder.status = "WAITING";
        productOrder.ongkir = _biayakirim;
        productOrder.total_fees = _total_fees;
        productOrder.total = _total_fees;
        productOrder.admin = info.tax;
        productOrder.serial = Tools.getDeviceID(this);
        checkout.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        checkout.app_code = SharePref.getInstance().getServer_id();
        // The order id sent to the server comes from Appfunction.ambilidtrx, while the code used
        // for payment comes back in the response.
        checkout.order_id = Appfunction.ambilidtrx().toString();
        checkout.product_order = productOrder;
        checkout.product_order_detail = new ArrayList<>();
        for (Cart p : adapter.getItem()) {
            ProductOrderDetail productOrderDetail = new ProductOrderDetail(p.product_id, p.product_name, p.amount, p.price_item);
            checkout.product_order_detail.add(productOrderDetail);
        }

        callbackCall = RestAdapter.createAPI().submitProductOrder(checkout);
        callbackCall.enqueue(new Callback<CallbackOrder>() {
            @Override
            public void onResponse(Call<CallbackOrder> call, Response<CallbackOrder> response) {
                CallbackOrder resp = response.body();
                if (resp != null && resp.success) {
                    progressDialog.dismiss();
                    final Order order = new Order(resp.data.id, resp.data.code, _total_fees_str);
                    // Each cart row is tagged with the new order id so it is saved under that
                    // order.
                    for (Cart p : adapter.getItem()) {
                        p.order_id = order.id;
                        order.cart_list.add(p);
                    }
                    db.saveOrder(order);
                    // The stored seller id and name are blanked once the server has accepted the
                    // order.
                    SharePref.getInstance().setSellerId("");
                    SharePref.getInstance().setSellerName("");
                    order_id = order.code;
                    Payment_INQ(order.code);
                } else {
                    // Retry goes through delaySubmitOrderData, so recipient and courier are
                    // checked again before resubmitting.
                    dialogFailedRetry(ActivityCheckout.this::delaySubmitOrderData);
                }
            }

            @Override
            public void onFailure(Call<CallbackOrder> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                if (!call.isCanceled()) {
                    dialogFailedRetry(ActivityCheckout.this::delaySubmitOrderData);
                }
            }
        });
    }

    /**
     * First IRS step: builds an inquiry for the order code with a fresh transaction id and "*" as
     * pin, hashing id, order code, pin and product code in that order with Appfunction.md5; on
     * success the reply message goes on to payment.
     */
    private void Payment_INQ(String order_id) {
        String idtrx = irs.generateIdTrx();
        TransactionPulsaPPOB trasactionpulsa = new TransactionPulsaPPOB();
        trasactionpulsa.jenistrx = "5";
        trasactionpulsa.idtrx = idtrx;
        trasactionpulsa.tujuan = order_id;
        trasactionpulsa.kodeproduk = "WARTO";
        trasactionpulsa.pin = "*";
        trasactionpulsa.hash = Appfunction.md5(idtrx + order_id + "*" + "WARTO");
        irs.SendTransaction(trasactionpulsa, new IRS.Trx_OnSukses() {
            @Override
            public void onTaskComplete(CallbackTrxpulsaPPOB callbackTrxpulsaPPOB) {
                if (callbackTrxpulsaPPOB.success){
                    payment(callbackTrxpulsaPPOB.msg);
                }else{
                    irs.infoGagal(callbackTrxpulsaPPOB.msg);
                }

            }
        }, new IRS.Trx_onFailure() {
            @Override
            public void onTaskComplete(Throwable mst) {

            }
        });
    }

    /**
     * Asks for the PIN; confirming sends the second IRS transaction for the same order with
     * idtrx_payment and a hash over id, order code, the typed PIN and product code, and reports
     * the result through IRS dialogs.
     */
    private void payment(String jumlah ){
        AlertDialog.Builder builder;
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.layoutpintrx, null);
        final EditText userInputDialogEditText = promptsView.findViewById(R.id.txtpindialog);
        builder = new AlertDialog.Builder(this);
        View dialogTitle = li.inflate(R.layout.titledialog,null);
        LinearLayout header = dialogTitle.findViewById(R.id.header);
        // The title header takes the app's primary color string stored in SharePref.
        header.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        builder.setCustomTitle(dialogTitle);
         builder.setTitle("Konfirmasi").setMessage("Yakin akan bayar ?")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setView(promptsView)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String pin = userInputDialogEditText.getText().toString();
                        TransactionPulsaPPOB trasactionpulsa = new TransactionPulsaPPOB();
                        trasactionpulsa.jenistrx = "6";
                        trasactionpulsa.idtrx = idtrx_payment;
                        trasactionpulsa.tujuan = order_id;
                        trasactionpulsa.kodeproduk = "WARTO";
                        trasactionpulsa.pin = pin;
                        trasactionpulsa.hash = Appfunction.md5(idtrx_payment+order_id+pin+ "WARTO");
                        irs.SendTransaction(trasactionpulsa, new IRS.Trx_OnSukses() {
                            @Override
                            public void onTaskComplete(CallbackTrxpulsaPPOB callbackTrxpulsaPPOB) {
                                if (callbackTrxpulsaPPOB.success){
                                    irs.infosukses("Pembayaran Order Berhasil");
                                }else{
                                    irs.infoGagal(callbackTrxpulsaPPOB.msg);
                                }

                            }
                        }, new IRS.Trx_onFailure() {
                            @Override
                            public void onTaskComplete(Throwable mst) {
                                irs.infoGagal(mst.getMessage());
                            }
                        });

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.show();
        // The message view exists only after show, so the monospace font is set here.
        TextView txtMessage = dialog.findViewById(android.R.id.message);
        txtMessage.setTypeface(Typeface.MONOSPACE);
        promptsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_linear));
        MaterialRippleLayout ripclose = dialogTitle.findViewById(R.id.ripclose);
        ripclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Checks recipient, then courier and service, each with its own message; when both pass it
     * shows the progress dialog and submits after 500 ms through a Handler on the calling thread's
     * looper.
     */
    private void delaySubmitOrderData() {
        if (buyerProfile == null){
            infoGagal("Mohon diisi data penerima barang");
        } else if (SelectedKurir == null || layanan_kurir == null){
            infoGagal("Mohon diisi detail kurir yg dipakai");
        } else{
            progressDialog.show();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitOrderData();
                }
            }, 500);
        }

    }

    // dialog to confirm checkout
    public void dialogConfirmCheckout() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.confirmation);
        alertDialog.setMessage(getString(R.string.confirm_checkout));
        alertDialog.setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delaySubmitOrderData();
            }
        });
        alertDialog.setNegativeButton(R.string.NO, null);
        alertDialog.show();
    }

    // dialog failed retry: its button runs retry again
    public void dialogFailedRetry(Runnable retry) {
        progressDialog.dismiss();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.failed);
        alertDialog.setMessage(getString(R.string.failed_checkout));
        alertDialog.setPositiveButton(R.string.TRY_AGAIN, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                retry.run();
            }
        });
        alertDialog.setNegativeButton(R.string.SETTING, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    // dialog success and finish activity
    public void dialogSuccess(String order_id) {
        progressDialog.dismiss();
        ActivityPaymentMethod.navigate(this, order_id);
        finish();
    }

    /**
     * The keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // hide keyboard
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dialog is kept in dialog_info so both button callbacks dismiss it; the transparent
     * window background leaves only the layout's own drawing visible.
     */
    private void infoGagal(String message){
        dialog_info = new DialogUtils(this,this).buildDialogWarning("Informasi", message,"OK",null, R.drawable.img_about, new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog_info.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog_info.dismiss();
            }
        });
        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }
}
