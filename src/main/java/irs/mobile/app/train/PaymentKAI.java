/*
 * Shows a train booking that is waiting for payment, using the BookingResponse passed in the
 * intent, and lets the user pay it, cancel it or change a passenger's seat. Paying takes two
 * server calls: bayar sends an inquiry with PIN "*", the reply's message is shown in a PIN dialog,
 * and pay then sends the payment, whose success opens the e-ticket and closes this screen. Seat
 * changes go through ActivitySelectSeat with request code 1011, and onActivityResult writes the
 * returned ticket back into bookingResponse.paxes and refreshes that row. bookingResponse is the
 * state that all these steps share.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.Appfunction;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.train.model.Paxes;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A train booking waiting for payment, as the wizard's payment step shows it: pay it (transaction
 * KAI with the order id, then its e-ticket) or cancel it. A passenger's row opens the seat change.
 */
public class PaymentKAI extends AppCompatActivity {

    /**
     * Intent key under which navigate stores the booking and onCreate reads it back.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    TextView tvOriginToolbar;
    TextView tvDestinationToolbar;
    TextView tvOrderId;
    Toolbar toolbar;
    AppBarLayout appBar;
    TextView txtTrain;
    TextView txtGerbongName;
    TextView txtOrigin;
    TextView txtDestination;
    TextView txtDepartTime;
    TextView txtDepartCity;
    TextView txtArriveTime;
    TextView txtArriveCity;
    TextView txtJmlDewasa;
    TextView txtJmlInfant;
    TextView txtHargaDewasa;
    TextView txtHargaBayi;
    TextView txtDiskon;
    TextView txtAdmin;
    TextView txtTotalharga;
    Button btnpay;
    RecyclerView recyclerview;
    LinearLayout layoutPassanger;
    Button btncancel;

    /**
     * Read from the intent in onCreate; every view and request on this screen reads it, and seat
     * changes and payment update it in place.
     */
    private BookingResponse bookingResponse;
    private AdapterTrainPaxes adapterTrainPaxes;
    /**
     * Helper used here to make transaction ids, send transactions and show success or failure
     * messages.
     */
    private IRS irs;
    /**
     * Made once in onCreate, so every payment attempt from this screen sends the same transaction
     * id, while each inquiry gets a fresh one.
     */
    private String idtrx_payment;

    /**
     * Opens this screen for the booking; BookingResponse travels as a Serializable intent extra.
     */
    public static void navigate(Activity activity, BookingResponse bookingResponse) {
        Intent i = new Intent(activity, PaymentKAI.class);
        i.putExtra(EXTRA_OBJECT, bookingResponse);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_kai);
        ButterKnife.bind(this);
        // Read before initComponent, which dereferences it on nearly every line; irs is created
        // before idtrx_payment because the id comes from it.
        bookingResponse = (BookingResponse) getIntent().getSerializableExtra(EXTRA_OBJECT);
        irs = new IRS(this, this);
        idtrx_payment = irs.generateIdTrx();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Toolbar and status bar both take the primary colour stored in SharePref.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
        initComponent();
    }

    private void initComponent() {
        tvOriginToolbar.setText(bookingResponse.stasiunoriginname);
        tvDestinationToolbar.setText(bookingResponse.stasiundestname);
        tvOrderId.setText(String.format("Order ID:%s", bookingResponse.order_id));
        txtTrain.setText(String.format("%s (%s)", bookingResponse.trainname, bookingResponse.noka));
        txtGerbongName.setText(String.format("%s (%s)", bookingResponse.wagonclasscode, bookingResponse.subclass));
        txtOrigin.setText(bookingResponse.org);
        txtDestination.setText(bookingResponse.des);
        txtDepartCity.setText(bookingResponse.stasiunoriginname);
        txtArriveCity.setText(bookingResponse.stasiundestname);
        txtDepartTime.setText(bookingResponse.departdatetime);
        txtArriveTime.setText(bookingResponse.arrivaldatetime);
        // %d formats the counts as whole numbers, e.g. 2 adults show "2 Dewasa" and 1 infant "1
        // Bayi".
        txtJmlDewasa.setText(String.format("%d Dewasa", bookingResponse.adult));
        txtJmlInfant.setText(String.format("%d Bayi", bookingResponse.infant));
        // amount fills the adult price line and the infant line always shows zero; discount, admin
        // and totalamount are shown as the booking carries them, none computed here.
        txtHargaDewasa.setText(Tools.getFormattedPrice(bookingResponse.amount, this));
        txtHargaBayi.setText(Tools.getFormattedPrice(0d, this));
        txtDiskon.setText(Tools.getFormattedPrice(bookingResponse.discount, this));
        txtAdmin.setText(Tools.getFormattedPrice(bookingResponse.admin, this));
        txtTotalharga.setText(Tools.getFormattedPrice(bookingResponse.totalamount, this));

        // Each passenger row opens ActivitySelectSeat with its ticket and position; 1011 is the
        // request code onActivityResult checks before taking the result.
        adapterTrainPaxes = new AdapterTrainPaxes(this, bookingResponse.paxes);
        adapterTrainPaxes.setOnItemClickListener((view, obj, position) -> ActivitySelectSeat.navigate(this, obj, position, 1011));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapterTrainPaxes);
    }

    /** A passenger's new seat from the seat change. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed seat change from this request is taken; a cancelled one leaves the list
        // as it was.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            // The position sent out in initComponent comes back so the right ticket is replaced;
            // if it is missing, the first row is used.
            int position = data.getIntExtra("position", 0);
            bookingResponse.paxes.set(position, (Paxes) data.getSerializableExtra("paxes"));
            adapterTrainPaxes.notifyItemChanged(position);
        }
    }

    /** Inquiry first (PIN "*"); its message is confirmed with the PIN, which pays. */
    void bayar() {
        String idtrx = irs.generateIdTrx();
        TransactionPulsaPPOB inquiry = new TransactionPulsaPPOB();
        // jenistrx "5" marks the inquiry and "6" the payment in pay; both target the order id with
        // product code KAI.
        inquiry.jenistrx = "5";
        inquiry.idtrx = idtrx;
        inquiry.tujuan = bookingResponse.order_id;
        inquiry.kodeproduk = "KAI";
        inquiry.pin = "*";
        // The hash joins id, order id, PIN and product in that order; here the PIN is "*", so id
        // "A1" with order "B2" hashes "A1B2*KAI".
        inquiry.hash = Appfunction.md5(idtrx + bookingResponse.order_id + "*KAI");
        irs.SendTransaction(inquiry, result -> {
            if (result.success) {
                // On success the inquiry's message goes into the confirmation dialog; on failure
                // or a network error only the error is shown and nothing is paid.
                payment(result.msg);
            } else {
                irs.infoGagal(result.msg);
            }
        }, t -> irs.infoGagal(t.getMessage()));
    }

    /**
     * Asks for the PIN under the inquiry's message; only the Ya button calls pay, with the PIN as
     * typed, while No or the title's close control dismisses without paying.
     */
    private void payment(String msg) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.layoutpintrx, null);
        final EditText pinText = promptView.findViewById(R.id.txtpindialog);
        View customTitle = layoutInflater.inflate(R.layout.titledialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCustomTitle(customTitle)
                .setMessage("Yakin akan bayar?\n" + msg)
                .setIcon(R.drawable.ic_info_black_24dp)
                .setView(promptView)
                .setPositiveButton("Ya", (DialogInterface dialog, int id) -> pay(pinText.getText().toString()))
                .setNegativeButton("No", null)
                .create();
        alertDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        // The dialog's message view exists only after show, so the monospace font is applied after
        // it; monospace gives every character of the message the same width.
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setTypeface(Typeface.MONOSPACE);
        promptView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_linear));
        customTitle.findViewById(R.id.ripclose).setOnClickListener(v -> alertDialog.dismiss());
    }

    /** Pays with the PIN; a paid booking shows its e-ticket. */
    private void pay(String pin) {
        TransactionPulsaPPOB trx = new TransactionPulsaPPOB();
        trx.jenistrx = "6";
        trx.idtrx = idtrx_payment;
        trx.tujuan = bookingResponse.order_id;
        trx.kodeproduk = "KAI";
        trx.pin = pin;
        // Same field order as the inquiry hash, now with the typed PIN: id + order id + PIN +
        // "KAI".
        trx.hash = Appfunction.md5(idtrx_payment + bookingResponse.order_id + pin + "KAI");
        irs.SendTransaction(trx, (CallbackTrxpulsaPPOB result) -> {
            if (result.success) {
                // Marked paid locally so the e-ticket screen gets the paid status without a
                // reload; finish removes this screen so back does not return to the payment step
                // of a paid booking.
                bookingResponse.status = "1";
                EtiketTrain.navigate(this, bookingResponse);
                finish();
            } else {
                irs.infoGagal(result.msg);
            }
        }, t -> irs.infoGagal(t.getMessage()));
    }

    /** Asks, then cancels the booking on the server, which frees its seats. */
    void cancelBooking() {
        // Nothing is sent until Ya is tapped; the request needs a signed-in Firebase user for its
        // uid, and its result only shows a message, leaving this screen open either way.
        new AlertDialog.Builder(this)
                .setTitle("Batalkan Pesanan")
                .setMessage("Yakin akan membatalkan pesanan " + bookingResponse.order_id + "?")
                .setPositiveButton("Ya", (dialog, which) -> RestAdapter.createAPI_Train()
                        .cancelBooking(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid(), bookingResponse.order_id)
                        .enqueue(new Callback<CallBackGeneral>() {
                            @Override
                            public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                                // A missing body, such as on an error status, gives the generic
                                // failure text instead of a server message.
                                CallBackGeneral resp = response.body();
                                if (resp != null && resp.success) {
                                    irs.infosukses(resp.msg);
                                } else {
                                    irs.infoGagal(resp != null ? resp.msg : "Terjadi Kesalahan");
                                }
                            }

                            @Override
                            public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                                // A transport failure shows the exception's own message.
                                irs.infoGagal(t.getMessage());
                            }
                        }))
                .setNegativeButton("Tidak", null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
