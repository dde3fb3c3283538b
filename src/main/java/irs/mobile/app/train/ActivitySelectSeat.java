/*
 * Lets a passenger of an existing train booking pick a different seat. The passenger (Paxes) and
 * its index arrive through the intent, and the screen shows the passenger's details, then loads
 * the seat map for that booking and ticket. Carriages are paged in a ViewPager with a circle
 * indicator. A seat tap arrives through onSelect and only stages the choice. Pressing the select
 * button sends a change-seat request, and on success the updated passenger and its index are
 * returned to the caller as the activity result.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.train.api.API_Train;
import irs.mobile.app.train.api.CallbackTrain.CallbackChangeSeat;
import irs.mobile.app.train.api.CallbackTrain.CallbackSeatMapV2;
import irs.mobile.app.train.model.ChangeSeatRequest;
import irs.mobile.app.train.model.Gerbongs;
import irs.mobile.app.train.model.Paxes;
import irs.mobile.app.train.model.SeatMap;
import irs.mobile.app.train.model.SeatMapRequest;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySelectSeat extends AppCompatActivity implements SeatBookingFragmentV2.onSeatSelected{

    /**
     * The extra holding the Paxes object; it is read back as Serializable, so Paxes must be
     * Serializable.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    public static final String EXTRA_OBJECT_INDEX = "extra.data.Seat_index";

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.txt_nama)
    TextView txtNama;
    @BindView(R.id.txt_idnumber)
    TextView txtIdnumber;
    @BindView(R.id.txt_ticketnum)
    TextView txtTicketnum;
    @BindView(R.id.txt_kursi)
    TextView txtKursi;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    SeatAdapterV2 seatAdapterV2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_select_seat)
    Button btnSelectSeat;
    @BindView(R.id.lay_seat)
    LinearLayout laySeat;
    @BindView(R.id.lay_loading)
    RelativeLayout layLoading;
    @BindView(R.id.avloading)
    AVLoadingIndicatorView avloading;


    /**
     * Kept in a field after being enqueued in requestSeatMap.
     */
    Call<CallbackSeatMapV2> seatMapCall;
    IRS irsHelper;
    private int position;

    private Paxes paxes;
    /**
     * Seat id staged by onSelect; empty means no seat has been chosen, and changeSeatMap refuses
     * to send in that case.
     */
    private String stamformseatidnew = "";

    /**
     * Started for a result so the caller gets the updated passenger back; position is the
     * passenger's index in the caller's list and is echoed back unchanged.
     */
    public static void navigate(Activity activity, Paxes paxes,int position, int requestcode){
        Intent i = new Intent(activity,ActivitySelectSeat.class);
        i.putExtra(EXTRA_OBJECT,paxes);
        i.putExtra(EXTRA_OBJECT_INDEX,position);
        activity.startActivityForResult(i,requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_seat);
        // Binding has to happen right after setContentView, because the bound fields are used by
        // the init methods and the network callbacks that follow.
        ButterKnife.bind(this);
        irsHelper = new IRS(this, this);
        paxes = (Paxes)getIntent().getSerializableExtra(EXTRA_OBJECT);
        // Defaults to 0 when the caller sends no index.
        position = getIntent().getIntExtra(EXTRA_OBJECT_INDEX,0);

        initToolbar();
        initComponnent();
        requestSeatMap();
    }

    private void initComponnent() {
        txtIdnumber.setText(paxes.idnumber);
        txtKursi.setText(paxes.seat);
        txtNama.setText(paxes.name);
        txtTicketnum.setText(paxes.ticketnum);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView toolbartext = findViewById(R.id.toolbartext);
        toolbartext.setText("Pilih Kursi");
        Tools.systemBarLolipop(this);
    }

    private void requestSeatMap(){
        // The loading view replaces the seat area while the request runs; both callbacks swap them
        // back.
        layLoading.setVisibility(View.VISIBLE);
        laySeat.setVisibility(View.GONE);
        API_Train api_train = RestAdapter.createAPI_Train();
        SeatMapRequest seatMapRequest = new SeatMapRequest();
        seatMapRequest.bookingcode = paxes.bookingcode;
        seatMapRequest.ticketnum = paxes.ticketnum;
        seatMapRequest.app_code = SharePref.getInstance().getServer_id();
        // Booking code and ticket number pick the passenger's seat map, while app code and the
        // Firebase uid identify the app and the user, so a user must be signed in.
        seatMapRequest.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        seatMapCall = api_train.getSeatMap(seatMapRequest);
        seatMapCall.enqueue(new Callback<CallbackSeatMapV2>() {
            @Override
            public void onResponse(Call<CallbackSeatMapV2> call, Response<CallbackSeatMapV2> response) {
                layLoading.setVisibility(View.GONE);
                laySeat.setVisibility(View.VISIBLE);
                CallbackSeatMapV2 resp = response.body();
                // The seat map is filled only on success. Otherwise (also with no body) the seat
                // area is shown empty.
                if (resp != null && resp.success == true){

                    popupateSeat(resp.gerbongs);
                }
            }

            @Override
            public void onFailure(Call<CallbackSeatMapV2> call, Throwable t) {
                layLoading.setVisibility(View.GONE);
                laySeat.setVisibility(View.VISIBLE);
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to the logger.
                Log.v("IRSGerbog",String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Builds one pager page per carriage from the response list, and registers the indicator as an
     * observer so its dots follow any later change to the adapter's data.
     */
    private void popupateSeat(List<Gerbongs> gerbongs){
        CircleIndicator circleIndicator = findViewById(R.id.indicator);
        GerbongsPagerAdapter gerbongsPagerAdapter = new GerbongsPagerAdapter(getSupportFragmentManager(),gerbongs);
        viewpager.setAdapter(gerbongsPagerAdapter);
        circleIndicator.setViewPager(viewpager);
        gerbongsPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());

    }

    @OnClick(R.id.btn_select_seat)
    void changeSeatMap(){
        if (stamformseatidnew.isEmpty()){
            Toast.makeText(this, "Pilih kursi terlebih dahulu", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setCancelable(false)
                .build();
        dialog.setMessage("Mohon tunggu...");
        dialog.show();
        ChangeSeatRequest changeSeatRequest = new ChangeSeatRequest();
        changeSeatRequest.app_code = SharePref.getInstance().getServer_id();
        changeSeatRequest.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        changeSeatRequest.bookingcode = paxes.bookingcode;
        changeSeatRequest.ticketnum = paxes.ticketnum;
        changeSeatRequest.stamformseatidnew = stamformseatidnew;

        API_Train api_train = RestAdapter.createAPI_Train();
        api_train.ChangeSeat(changeSeatRequest).enqueue(new Callback<CallbackChangeSeat>() {
            @Override
            public void onResponse(Call<CallbackChangeSeat> call, Response<CallbackChangeSeat> response) {
                CallbackChangeSeat seat = response.body();
                dialog.dismiss();
                if (seat != null && seat.success == true){
                    // The new seat details returned by the server are written into the same Paxes
                    // object that is returned to the caller.
                    paxes.stamformdetcode = seat.data.stamformdetcode;
                    paxes.seat = seat.data.seat;
                    paxes.wagondetcol = seat.data.wagondetcol;
                    paxes.wagondetrow = seat.data.wagondetrow;
                    // The result keys are the literals "paxes" and "position", not the EXTRA
                    // constants, so the caller must read these literal keys.
                    Intent intent = new Intent();
                    intent.putExtra("paxes",paxes);
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    // On failure, the server's msg (a general one when there is no body) is shown
                    // and the screen stays open so another seat can be tried.
                    irsHelper.infoGagal(seat != null ? seat.msg : "Terjadi Kesalahan");
                }

            }

            @Override
            public void onFailure(Call<CallbackChangeSeat> call, Throwable t) {
                dialog.dismiss();
                irsHelper.infoGagal(t.getMessage());

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSelect(SeatMap seatMap) {
        stamformseatidnew = seatMap.stamformseatid;
        txtKursi.setText(String.format("%s,%s-%s",seatMap.stamformdetcode,seatMap.wagondetrow,seatMap.wagondetcol));

    }
}
