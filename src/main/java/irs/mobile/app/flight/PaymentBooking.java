/*
 * Shows a flight booking's itinerary and fare breakdown, then runs its payment as two server
 * transactions. onCreate reads the FlightBooking from the launching Intent, binds the views and
 * fills them through initComponent. Tapping the pay button calls bayar, which sends a first
 * transaction with "*" in place of a PIN. Its success message feeds payment, which opens a PIN
 * dialog; confirming it sends a second transaction under the ID reserved in onCreate. Only after
 * that second call succeeds does the screen hand the booking to FlightBookResult and close.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;

import irs.mobile.app.Appfunction;
import irs.mobile.app.R;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.flight.model.FlightBooking;
import irs.mobile.app.flight.model.Pessager;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PaymentBooking extends AppCompatActivity {

    //region code
    public static final String EXTRA_OBJECT = "extra.data.FLIGHT_BOOKING";
    /**
     * navigate puts only EXTRA_OBJECT, so onCreate finds this extra only when a caller adds it
     * itself; getSerializableExtra then yields null for flight.
     */
    public static final String EXTRA_OBJECT_flight = "extra.data.FLIGHT_BOOKING.flight";

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and stay null until that call
     * has run.
     */
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_kelas)
    TextView txtKelas;
    @BindView(R.id.txt_code_origin)
    TextView txtCodeOrigin;
    @BindView(R.id.txt_code_destination)
    TextView txtCodeDestination;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txtwaktuperjalanan)
    TextView txtwaktuperjalanan;
    @BindView(R.id.txttransit)
    TextView txttransit;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.layout_pergi)
    LinearLayout layoutPergi;
    @BindView(R.id.title_pulang)
    TextView titlePulang;
    @BindView(R.id.txt_kelas_pulang)
    TextView txtKelasPulang;
    @BindView(R.id.txt_code_origin_pulang)
    TextView txtCodeOriginPulang;
    @BindView(R.id.txt_code_destination_pulang)
    TextView txtCodeDestinationPulang;
    @BindView(R.id.icon_pulang)
    ImageView iconPulang;
    @BindView(R.id.txt_depart_time_pulang)
    TextView txtDepartTimePulang;
    @BindView(R.id.txt_origin_pulang)
    TextView txtOriginPulang;
    @BindView(R.id.txtwaktuperjalanan_pulang)
    TextView txtwaktuperjalananPulang;
    @BindView(R.id.txttransit_pulang)
    TextView txttransitPulang;
    @BindView(R.id.txt_arrive_time_pulang)
    TextView txtArriveTimePulang;
    @BindView(R.id.txt_destination_pulang)
    TextView txtDestinationPulang;
    @BindView(R.id.layout_pulang)
    LinearLayout layoutPulang;
    @BindView(R.id.txt_harga_dewasa)
    TextView txtHargaDewasa;
    @BindView(R.id.lay_dewasa)
    LinearLayout layDewasa;
    @BindView(R.id.txt_harga_anak)
    TextView txtHargaAnak;
    @BindView(R.id.lay_anak)
    LinearLayout layAnak;
    @BindView(R.id.txt_harga_infant)
    TextView txtHargaInfant;
    @BindView(R.id.lay_infant)
    LinearLayout layInfant;
    @BindView(R.id.txt_harga_total)
    TextView txtHargaTotal;
    @BindView(R.id.lay_total)
    LinearLayout layTotal;
    @BindView(R.id.btnbayar)
    Button btnbayar;

    @BindView(R.id.txtdewasa)
    TextView txtdewasa;
    @BindView(R.id.txtanak)
    TextView txtanak;
    @BindView(R.id.txtinfant)
    TextView txtinfant;
    @BindView(R.id.tv_booking_code)
    TextView tvBookingCode;

    private AdapterPassanger adapterPassanger;
    private List<Pessager> pessagerList = new ArrayList<>();
    /**
     * Set from the Intent in onCreate; initComponent, bayar and payment all dereference it, so the
     * launching Intent must carry a FlightBooking under EXTRA_OBJECT.
     */
    private FlightBooking booking;
    private Flight flight;

    IRS irs;
    String idtrx_payment;

    /**
     * Finishes the calling activity right after starting this one, so Back from this screen does
     * not return to it.
     */
    public static void navigate(Activity activity, FlightBooking booking) {
        Intent i = new Intent(activity, PaymentBooking.class);
        i.putExtra(EXTRA_OBJECT, booking);
        activity.startActivity(i);
        activity.finish();
    }

    //endregion
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_booking);
        // Must follow setContentView, because the binding looks every view up in the window's
        // decor view.
        ButterKnife.bind(PaymentBooking.this);
        irs = new IRS(this,PaymentBooking.this);
        // Reserved once per activity instance, so every confirmation in the PIN dialog sends the
        // second transaction under this same ID.
        idtrx_payment=irs.generateIdTrx();
        booking = (FlightBooking) getIntent().getSerializableExtra(EXTRA_OBJECT);
        flight = (Flight) getIntent().getSerializableExtra(EXTRA_OBJECT_flight);

        // initComponent reads booking, so it must run after booking is taken from the Intent
        // above.
        initToolbar();
        initComponent();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Color.parseColor throws IllegalArgumentException if the stored primary color is not a
        // parseable color string.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }
    /**
     * Sends the first transaction for this order: type "5", product code "PSWT" and "*" as the
     * PIN. On success the server's message goes to payment; on a failed reply or a thrown error
     * the message is shown through irs.infoGagal.
     */
    @OnClick(R.id.btnbayar)
    void bayar() {
        // A new ID on every tap, so repeated taps send separate transactions.
        String idtrx=irs.generateIdTrx();
        TransactionPulsaPPOB trx= new TransactionPulsaPPOB();
        trx.jenistrx="5";
        trx.idtrx=idtrx;
        trx.tujuan=booking.order_id;
        trx.kodeproduk="PSWT";
        trx.pin="*";
        // The hash is the MD5 of ID, destination, PIN and product code joined in that order with
        // no separator; payment builds its hash the same way, with the typed PIN in place of "*".
        trx.hash= Appfunction.md5(idtrx+booking.order_id+"*"+"PSWT");
        irs.SendTransaction(trx, new IRS.Trx_OnSukses() {
            @Override
            public void onTaskComplete(CallbackTrxpulsaPPOB result) {
                if(result.success){
                    payment(result.msg);
                }else{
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

    /**
     * Builds the confirmation dialog around msg with a PIN field. "Ya" sends the type "6"
     * transaction; "No" and the close control in the custom title only dismiss it.
     */
    private void payment(String msg){
        LayoutInflater inflater = LayoutInflater.from(this);
        View pinview = inflater.inflate(R.layout.layoutpintrx, null);

        final EditText userInputDialogEditText = pinview.findViewById(R.id.txtpindialog);

        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View titleview= inflater.inflate(R.layout.titledialog, null);
        LinearLayout l = titleview.findViewById(R.id.header);
        l.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        alertDialogBuilder.setCustomTitle(titleview);
        String question="Yakin akan bayar?\n"+msg;
        alertDialogBuilder.setTitle("Konfirmasi") .setMessage(""+question).setIcon(R.drawable.ic_info_black_24dp)
                .setView(pinview)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String pin=userInputDialogEditText.getText().toString();
                        TransactionPulsaPPOB trx= new TransactionPulsaPPOB();
                        trx.jenistrx="6";
                        // Reuses the ID from onCreate instead of drawing a new one, so a retry
                        // after a failed reply goes out under the same ID.
                        trx.idtrx=idtrx_payment;
                        trx.tujuan=booking.order_id;
                        trx.kodeproduk="PSWT";
                        trx.pin=pin;
                        trx.hash= Appfunction.md5(idtrx_payment+booking.order_id+pin+"PSWT");
                        irs.SendTransaction(trx, new IRS.Trx_OnSukses() {
                            @Override
                            public void onTaskComplete(CallbackTrxpulsaPPOB result) {
                                if(result.success){
                                    // The result screen is started before this one finishes, so
                                    // the user lands on it rather than on the previous screen.
                                    FlightBookResult.navigate(PaymentBooking.this, booking);
                                    finish();
                                }else{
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
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        // create an alert dialog
        androidx.appcompat.app.AlertDialog alert = alertDialogBuilder.create();
        // The dialog's window exists once create has returned, so the animation can be set before
        // show.
        alert.getWindow().setWindowAnimations(R.style.dialog_animation);
        alert.show();
        // The standard message TextView is looked up only after show, once the dialog has built
        // its content views; the server text is then drawn in a monospace face.
        TextView textView = alert.findViewById(android.R.id.message);
        textView.setTypeface(Typeface.MONOSPACE);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_up_linear);
        pinview.startAnimation(a);
        // The custom title carries its own close control, which dismisses the dialog without
        // sending anything.
        MaterialRippleLayout ripclose= titleview.findViewById(R.id.ripclose);
        ripclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }
    /**
     * Fills the outbound panel and the fare summary from booking. booking.flight is read as
     * ordered segments: the first gives departure data and the last gives arrival data, so an
     * empty list throws IndexOutOfBoundsException.
     */
    private void initComponent() {

        TextView origin_toolbar = findViewById(R.id.tv_origin_toolbar);
        origin_toolbar.setText(String.format("%s", booking.flight.get(0).depart_city));

        TextView destination_toolbar = findViewById(R.id.tv_destination_toolbar);
        destination_toolbar.setText(booking.flight.get(booking.flight.size() - 1).arrive_city);

        TextView order_id = findViewById(R.id.tv_order_id);
        order_id.setText(String.format("Booking ID %s", booking.order_id));

        //region Penerbangan Pergi
        txtCodeOrigin.setText(booking.flight.get(0).depart_port);
        txtCodeDestination.setText(booking.flight.get(booking.flight.size() - 1).arrive_port);

        //endregion

        tvBookingCode.setText(booking.ref_number);
        String airline_name = "";
        // Each listed carrier code selects a logo and a display name. Any other code is shown raw
        // as the name and leaves icon with the layout's image; a null airline throws
        // NullPointerException in a String switch.
        switch (booking.airline) {
            case "AIR":
                icon.setImageResource(R.drawable.logo_airline_airasia);
                airline_name = "Air Asia";
                break;
            case "GAR":
                icon.setImageResource(R.drawable.logo_airline_garuda);
                airline_name = "Garuda";
                break;
            case "LIO":
                icon.setImageResource(R.drawable.logo_airline_lion);
                airline_name = "Lion";
                break;
            case "CIT":
                icon.setImageResource(R.drawable.logo_airline_citilink);
                airline_name = "Citylink";
                break;
            case "SRI":
                icon.setImageResource(R.drawable.logo_airline_sriw);
                airline_name = "Sriwijaya";
                break;
            case "NAM":
                icon.setImageResource(R.drawable.logo_airline_nam);
                airline_name = "NamAir";
                break;
            case "BAT":
                icon.setImageResource(R.drawable.logo_airline_batik);
                airline_name = "Batik Air";
                break;
            default:
                airline_name = booking.airline;
                break;
        }

        title.setText(String.format("%s-%s", airline_name, booking.flight.get(0).flight_num));
        txtDepartTime.setText(booking.flight.get(0).depart_time);
        txtArriveTime.setText(booking.flight.get(booking.flight.size() - 1).arrive_time);

        txtOrigin.setText(booking.flight.get(0).depart_city);
        txtDestination.setText(booking.flight.get(booking.flight.size() - 1).arrive_city);
        // The transit count is the number of segments minus one; for example three segments show
        // "2 Transit", and a single segment shows "Langsung".
        if (booking.flight.size() > 1) {
            txttransit.setText(String.format("%d Transit", booking.flight.size() - 1));
        } else {
            txttransit.setText("Langsung");
        }

        String Stime = "";
        // With several segments, only the first and last segment durations are joined, separated
        // by a space.
        if (booking.flight.size() > 1) {
            Stime = booking.flight.get(0).flight_duration + " " + booking.flight.get(booking.flight.size() - 1).flight_duration;
        } else {
            Stime = booking.flight.get(0).flight_duration;
        }
        txtwaktuperjalanan.setText(Stime);
        //region passanger count
        this.txtdewasa.setText(String.format("Dewasa (%d Orang)", booking.travellers.adult.size()));
        this.txtanak.setText(String.format("Anak (%d Orang)", booking.travellers.child.size()));
        this.txtinfant.setText(String.format("Infant (%d Orang)", booking.travellers.infant.size()));

        // Each fare line is the per-person total times the head count; for example an adult total
        // of 450000 with two adults gives 900000 before formatting.
        this.txtHargaDewasa.setText(Tools.getFormattedPrice(booking.price_detail.adult.total * booking.travellers.adult.size(), this));
        // Child and infant prices are written only when there is at least one such traveller;
        // otherwise those views keep their layout text.
        if (booking.travellers.child.size() > 0) {
            this.txtHargaAnak.setText(Tools.getFormattedPrice(booking.price_detail.child.total * booking.travellers.child.size(), this));
        }

        if (booking.travellers.infant.size() > 0) {
            this.txtHargaInfant.setText(Tools.getFormattedPrice(booking.price_detail.infant.total * booking.travellers.infant.size(), this));
        }
        // The total comes straight from total_fare and is not summed from the lines above.
        this.txtHargaTotal.setText(Tools.getFormattedPrice(booking.total_fare, this));
        //endregion
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like Back; any other item just shows its title as a toast. Either way
        // the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed ends the activity by default; the finish after it makes leaving this
        // screen explicit.
        super.onBackPressed();
        finish();
    }

}
