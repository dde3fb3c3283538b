/*
 * onCreate reads the title, destination and operator from the intent extras and loads that
 * operator's products. The server's voucherfisik flag then picks the adapter and layout. A tap
 * calls beli, which sends an inquiry (jenistrx "5", PIN "*") under a fresh id. On success, payment
 * shows the server's reply in a PIN dialog and sends jenistrx "6" under idtrx_payment. That id is
 * made once in onCreate and renewed only after a paid physical voucher. Every request carries an
 * MD5 hash of its id, destination, PIN and product code joined without separators.
 */
package irs.mobile.app;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.adapter.AdapterVoucherCodeFisik;
import irs.mobile.app.adapter.AdapterVoucherFisik;
import irs.mobile.app.adapter.Adapterpulsa;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProdukMulti;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.connection.callbacks.CallbackVoucherCodeFisik;
import irs.mobile.app.model.Mod_Produk_Multi;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.model.VoucherCodeFisik;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys an operator's product (phone credit, data, token or physical voucher) for the destination number:
 * lists the products, and a tapped one goes through the IRS inquiry, the PIN dialog and the payment.
 * Physical vouchers are shown as a grid, with the codes of the ones already bought below it.
 */
public class PembelianDigitalProduk extends AppCompatActivity {
    /**
     * These views are assigned by ButterKnife.bind in onCreate, through
     * PembelianDigitalProduk_ViewBinding.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txttujuan)
    TextView txttujuan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.lyt_no_item)
    LinearLayout lytNoItem;
    @BindView(R.id.lyt_voucher_code)
    LinearLayout lytVoucherCode;
    @BindView(R.id.rv_voucher_code)
    RecyclerView rvVoucherCode;
    @BindView(R.id.parent_view)
    LinearLayout parentView;

    /**
     * The title, destination and operator come from intent extras and are null if an extra is
     * absent.
     */
    String mTitle;
    String tujuan;
    String idoperator;
    /**
     * Set from each successful product response. It decides both the list layout and what happens
     * after a payment.
     */
    boolean voucherfisik;

    IRS irs;
    /**
     * The payment id, shared by every payment dialog on this screen. Only a successful physical
     * voucher payment replaces it, so other payments, including one sent again after a failure,
     * reuse it.
     */
    String idtrx_payment;

    /**
     * Both product adapters are built over this list, which is cleared and refilled on each
     * successful load.
     */
    private final List<Mod_Produk_Multi> produk = new ArrayList<>();
    /**
     * Handed to rvVoucherCode's adapter once in onCreate and refilled in place, so
     * notifyDataSetChanged is enough to show new codes.
     */
    private final List<VoucherCodeFisik> voucherCodes = new ArrayList<>();
    /**
     * Held so onDestroy can cancel it. The voucher-code and transaction requests are not held.
     */
    private Call<CallbackProdukMulti> mCallbackProduk = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembelian_digital_produk);
        ButterKnife.bind(this);
        irs = new IRS(this, PembelianDigitalProduk.this);
        idtrx_payment = irs.generateIdTrx();

        mTitle = getIntent().getStringExtra("EXTRA_TITLE");
        tujuan = getIntent().getStringExtra("EXTRA_TUJUAN");
        idoperator = getIntent().getStringExtra("EXTRA_IDOPERATOR");

        initToolbar();
        txttujuan.setText(tujuan);
        rvVoucherCode.setLayoutManager(new LinearLayoutManager(this));
        rvVoucherCode.setAdapter(new AdapterVoucherCodeFisik(this, voucherCodes));
        getProduk();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(mTitle);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The colour string comes from the settings; Color.parseColor throws
        // IllegalArgumentException if it is malformed.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void getProduk() {
        // With no signed-in user nothing loads and no message is shown, so the screen stays empty.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        lytNoItem.setVisibility(View.GONE);
        loadingav.show();
        mCallbackProduk = RestAdapter.createAPI().getProdukByOperator(SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(), idoperator);
        mCallbackProduk.enqueue(new Callback<CallbackProdukMulti>() {
            @Override
            public void onResponse(Call<CallbackProdukMulti> call, Response<CallbackProdukMulti> response) {
                // The loader is hidden before the body is checked, so it also stops on an error
                // reply.
                loadingav.hide();
                CallbackProdukMulti resp = response.body();
                // A null body, as from a non-2xx reply, goes to onFailRequest with a null message.
                if (resp != null && resp.success) {
                    // Clearing first keeps a retry from adding the products twice.
                    produk.clear();
                    produk.addAll(resp.data);
                    // Must be set before showProduk, which reads it to choose the layout.
                    voucherfisik = resp.voucherfisik;
                    showProduk();
                } else {
                    onFailRequest(resp == null ? null : resp.msg);
                }
            }

            @Override
            public void onFailure(Call<CallbackProdukMulti> call, Throwable t) {
                loadingav.hide();
                // A call cancelled in onDestroy also arrives here; skipping it keeps the destroyed
                // screen's views from being touched.
                if (!call.isCanceled()) onFailRequest(null);
            }
        });
    }

    /** The products in a list, or physical vouchers in a grid with the codes bought so far. */
    private void showProduk() {
        // A new adapter is built on every load, so a retry replaces the old adapter instead of
        // notifying it.
        if (voucherfisik) {
            AdapterVoucherFisik adapter = new AdapterVoucherFisik(this, produk);
            adapter.setOnItemClickListener((view, obj, pos) -> beli(obj));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(adapter);
            // Codes are fetched only for physical vouchers. lyt_voucher_code keeps the layout's
            // own visibility until a successful answer.
            getVoucherCodes();
        } else {
            Adapterpulsa adapter = new Adapterpulsa(this, produk);
            adapter.setOnItemClickListener((view, obj, pos) -> beli(obj));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        lytNoItem.setVisibility(produk.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getVoucherCodes() {
        // getCurrentUser is not checked here. This is reached only after getProduk found a
        // signed-in user, or after a payment.
        RestAdapter.createAPI().getVoucherCodeFisik(SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(), idoperator).enqueue(new Callback<CallbackVoucherCodeFisik>() {
            @Override
            public void onResponse(Call<CallbackVoucherCodeFisik> call, Response<CallbackVoucherCodeFisik> response) {
                // A failure or an unsuccessful answer leaves the codes already on screen and shows
                // nothing.
                CallbackVoucherCodeFisik resp = response.body();
                if (resp != null && resp.success) {
                    voucherCodes.clear();
                    voucherCodes.addAll(resp.data);
                    rvVoucherCode.getAdapter().notifyDataSetChanged();
                    lytVoucherCode.setVisibility(voucherCodes.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CallbackVoucherCodeFisik> call, Throwable t) {
            }
        });
    }

    /** Step 1, the inquiry: the server answers what is bought and its price, shown in the PIN dialog. */
    void beli(final Mod_Produk_Multi p) {
        // Each inquiry gets a new id, unlike the payment.
        String idtrx = irs.generateIdTrx();
        TransactionPulsaPPOB trx = new TransactionPulsaPPOB();
        // "5" marks the inquiry and "6" the payment, sent in payment below.
        trx.jenistrx = "5";
        trx.idtrx = idtrx;
        trx.tujuan = tujuan;
        trx.kodeproduk = p.kodeproduk;
        // "*" stands where the PIN goes, and the same "*" goes into the hash so it matches the
        // fields sent.
        trx.pin = "*";
        // Example: with idtrx "1700", tujuan "0812" and kodeproduk "S10", the hash is
        // md5("17000812*S10").
        trx.hash = Appfunction.md5(idtrx + tujuan + "*" + p.kodeproduk);
        irs.SendTransaction(trx, new IRS.Trx_OnSukses() {
            @Override
            public void onTaskComplete(CallbackTrxpulsaPPOB result) {
                if (result.success) {
                    // On success, result.msg holds the server's description of the purchase, which
                    // the PIN dialog shows.
                    payment(p, result.msg);
                } else {
                    irs.infoGagal(result.msg);
                }
            }
        }, new IRS.Trx_onFailure() {
            @Override
            public void onTaskComplete(Throwable t) {
                // Network and other request errors end here; the message can be null.
                irs.infoGagal(t.getMessage());
            }
        });
    }

    /** Step 2, the payment with the PIN typed in the dialog. */
    private void payment(final Mod_Produk_Multi p, String msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View pinview = inflater.inflate(R.layout.layoutpintrx, null);
        final EditText userInputDialogEditText = pinview.findViewById(R.id.txtpindialog);

        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View titleview = inflater.inflate(R.layout.titledialog, null);
        LinearLayout l = titleview.findViewById(R.id.header);
        l.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        alertDialogBuilder.setCustomTitle(titleview);
        // The message is "Yakin akan bayar?" followed by a newline and the inquiry's text.
        alertDialogBuilder.setTitle("Konfirmasi").setMessage("Yakin akan bayar?\n" + msg).setIcon(R.drawable.ic_info_black_24dp)
                .setView(pinview)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The PIN is sent exactly as typed; an empty PIN is not stopped here.
                        String pin = userInputDialogEditText.getText().toString();
                        TransactionPulsaPPOB trx = new TransactionPulsaPPOB();
                        trx.jenistrx = "6";
                        trx.idtrx = idtrx_payment;
                        trx.tujuan = tujuan;
                        trx.kodeproduk = p.kodeproduk;
                        trx.pin = pin;
                        // The same order as the inquiry hash, but with the real PIN.
                        trx.hash = Appfunction.md5(idtrx_payment + tujuan + pin + p.kodeproduk);
                        irs.SendTransaction(trx, new IRS.Trx_OnSukses() {
                            @Override
                            public void onTaskComplete(CallbackTrxpulsaPPOB result) {
                                if (result.success) {
                                    BaseApp.getInstance().saveCustomLogEvent("PAY_PPOB", "kodeproduk", p.kodeproduk);
                                    if (voucherfisik) {
                                        // The screen stays to show the new code; a next purchase gets a new id.
                                        idtrx_payment = irs.generateIdTrx();
                                        // Reloads the codes so the one just bought appears below
                                        // the grid.
                                        getVoucherCodes();
                                        irs.infosuksesNofinish(result.msg);
                                    } else {
                                        irs.infosukses(result.msg);
                                    }
                                } else {
                                    irs.infoGagal(result.msg);
                                }
                            }
                        }, new IRS.Trx_onFailure() {
                            @Override
                            public void onTaskComplete(Throwable t) {
                                irs.infoGagal(t.getMessage());
                            }
                        });
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // getWindow is non-null once the dialog is created, so the animation is set before show.
        final androidx.appcompat.app.AlertDialog alert = alertDialogBuilder.create();
        alert.getWindow().setWindowAnimations(R.style.dialog_animation);
        alert.show();
        // The message view exists only after show, so this lookup must stay below alert.show().
        TextView textView = alert.findViewById(android.R.id.message);
        textView.setTypeface(Typeface.MONOSPACE);
        pinview.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_linear));
        MaterialRippleLayout ripclose = titleview.findViewById(R.id.ripclose);
        // The close button in the custom title dismisses the dialog without paying.
        ripclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    private void onFailRequest(String msg) {
        // With no server message, the text depends on connectivity: the generic failure text when
        // connected, the no-internet text otherwise.
        if (msg == null) msg = getString(NetworkCheck.isConnect(this) ? R.string.failed_text : R.string.no_internet_text);
        lytNoItem.setVisibility(View.VISIBLE);
        Snackbar failed = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
        // An indefinite snackbar stays until its action is tapped; the action reloads the whole
        // product list.
        failed.setAction(R.string.TRY_AGAIN, v -> getProduk());
        failed.show();
    }

    @Override
    protected void onDestroy() {
        // isExecuted is true once the call is enqueued. Cancelling sends it to onFailure with
        // isCanceled true, which that handler skips.
        if (mCallbackProduk != null && mCallbackProduk.isExecuted()) mCallbackProduk.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
