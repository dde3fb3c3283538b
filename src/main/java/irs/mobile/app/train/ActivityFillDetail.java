/*
 * Holds the booking wizard's state in BaseApp and swaps one step fragment at a time into a single
 * container. onCreate must run first: it stores the TrainBook, copies the schedule's noka into
 * resultModel.trainNumber, clears the shared carriage list and seat-passenger index, then opens
 * step 0. The activity keeps references to the fragments of steps 0, 1 and 3 so it can route
 * results back to them. Seat picks reach step 1 through onSelect, and results from the passenger
 * form and the seat change reach steps 0 and 3 through onActivityResult.
 */
package irs.mobile.app.train;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.train.model.Paxes;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The train booking wizard. It takes the TrainBook (search and chosen schedule) from the Intent into
 * BaseApp's trainBook, which its steps share, and shows the steps by index: 0 contact and passengers,
 * 1 seats, 2 review and book, 3 payment, 4 done.
 */
public class ActivityFillDetail extends AppCompatActivity implements SeatBookingFragment.onSeatSelected {

    /**
     * onCreate reads the TrainBook under this key and uses it at once, so the caller must put one
     * there.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    /**
     * Indexed by step; changeFragment clamps any step above 4 to the last title.
     */
    private static final String[] TITLES = {"Data Pemesan", "Pilih Kursi", "Review Pesanan", "Pembayaran", "Pesanan Selesai"};

    /**
     * Each of these is replaced by a new instance whenever its step is shown again, and stays set
     * after the wizard moves on.
     */
    private FillDetailOneFragment oneFragment;
    private FillDetailSecondFragment secondFragment;
    private FillDetailFourFragment fourFragment;
    private TextView txtStep;
    private IRS irs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_detail);
        irs = new IRS(this, this);

        TrainBook trainBook = (TrainBook) getIntent().getSerializableExtra(EXTRA_OBJECT);
        trainBook.resultModel.trainNumber = trainBook.trainSchedule.noka;
        BaseApp.getInstance().trainBook = trainBook;
        // Carriage list and passenger seat index are shared in BaseApp, so they are reset here to
        // start this booking without an earlier one's seat state.
        BaseApp.getInstance().gerbongClassList.clear();
        BaseApp.getInstance().penumpang_index_select_seat = 0;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(String.format("%s - %s", trainBook.searchModel.origin.name, trainBook.searchModel.destination.name));
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
        txtStep = findViewById(R.id.txt_step);

        changeFragment(0);
    }

    /** Shows the wizard's step of that index. */
    public void changeFragment(int step) {
        Fragment fragment;
        // Every call builds a new fragment, so going back to a step does not restore what it
        // showed before; steps 2 and 4 are not kept because nothing is routed to them.
        switch (step) {
            case 0:
                fragment = oneFragment = new FillDetailOneFragment();
                break;
            case 1:
                fragment = secondFragment = new FillDetailSecondFragment();
                break;
            case 2:
                fragment = new FillDetailThreeFragment();
                break;
            case 3:
                fragment = fourFragment = new FillDetailFourFragment();
                break;
            default:
                fragment = new FillDetailFiveFragment();
                break;
        }
        // Step 2 gives "3. Review Pesanan"; step 7 clamps to 4 and gives "5. Pesanan Selesai". The
        // step must not be negative.
        txtStep.setText(String.format("%d. %s", Math.min(step, 4) + 1, TITLES[Math.min(step, 4)]));
        // Replace removes whichever step is in the container; the commit runs later on the main
        // thread, not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Lets the step fragments show a failure message through IRS.
     */
    public void infoGagal(String msg) {
        irs.infoGagal(msg);
    }

    /** A seat picked on the seat map labels the passenger it went to. */
    @Override
    public void onSelect(SeatClass seatClass, int index) {
        // Ignored until step 1 has been shown; index is the passenger's position in that step's
        // list.
        if (secondFragment != null) secondFragment.updateCaptureListPenumpang(seatClass.toString(), index);
    }

    /** The steps start the passenger form (1010) and the seat change (1011) from this activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing; a missing position falls back to 0.
        if (resultCode != RESULT_OK || data == null) return;
        int position = data.getIntExtra("position", 0);
        if (requestCode == 1010 && oneFragment != null) {
            oneFragment.updatePassangerData(position, (Passenger) data.getSerializableExtra("passanger"));
        } else if (requestCode == 1011 && fourFragment != null) {
            fourFragment.updatePaxesData(position, (Paxes) data.getSerializableExtra("paxes"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
