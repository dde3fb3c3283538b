/*
 * Collects train search criteria (origin station, destination station, departure date and
 * passenger counts) in one TrainSearchModel and hands it to the results screen when search is
 * pressed. Tapping a field goes through onFieldClicked, which opens a station or date dialog
 * fragment or a passenger bottom sheet. Each picker writes its result back into the model and the
 * matching TextView through a callback. The dialog fragments share the fragmentManager and
 * transaction fields with dismissFragment, which detaches a fragment when a dialog reports
 * dismissal. onCreate also resets and fills shared train booking state in BaseApp before any of
 * this runs.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.fragment.FragmentDialogDate;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivitySearchTrain extends AppCompatActivity {
    private View bottom_sheet;


    /**
     * Single source of the search criteria, created with defaults in onCreate; pickers mutate it
     * in place, and the same instance is passed on at search time.
     */
    private TrainSearchModel trainSearchModel;
    /**
     * Set by each show-dialog method and read later by dismissFragment, so dismissFragment only
     * works once a dialog has been shown.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private TextView tv_origin;
    private TextView tv_destination;
    private TextView tv_date;
    private TextView tv_passenger;
    private ImageView swipe;

    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Starts the screen with no extras; every default comes from onCreate.
     */
    public static void navigate(Activity activity, String extra) {
        Intent i = new Intent(activity, ActivitySearchTrain.class);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_train);

        // Each time the screen is created, the app-wide carriage class list starts empty and the
        // booking gets the server id and the signed-in Firebase user's uid, which requires a user
        // to be signed in.
        BaseApp.getInstance().gerbongClassList = new ArrayList<>();
        BaseApp.getInstance().trainBook.app_code = SharePref.getInstance().getServer_id();
        BaseApp.getInstance().trainBook.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();


        trainSearchModel = new TrainSearchModel();
        // The default date is the model's initial date plus two calendar days, for example a model
        // date on the 10th becomes the 12th, and tanggal is kept as the formatted copy of that
        // date.
        Calendar c = Calendar.getInstance();
        c.setTime(trainSearchModel.date);
        c.add(Calendar.DATE, 2);
        trainSearchModel.date = c.getTime();
        trainSearchModel.tanggal = Tools.getFormattedSimpleDateTrain(trainSearchModel.date);
        // Default route used until the user picks stations.
        ModelStation origin = new ModelStation();
        origin.code = "GMR";
        origin.name = "GAMBIR";
        ModelStation destination = new ModelStation();
        destination.code = "BD";
        destination.name = "BANDUNG";
        trainSearchModel.origin = origin;
        trainSearchModel.destination = destination;

        // Must run after the model is filled, since initComponent writes the model's stations and
        // date into the views.
        initToolbar();
        initComponent();
    }

    private void initComponent() {
        tv_origin = findViewById(R.id.tv_origin);
        tv_destination = findViewById(R.id.tv_destination);
        tv_date = findViewById(R.id.tv_date);
        tv_passenger = findViewById(R.id.tv_passenger);
        swipe = findViewById(R.id.swipe);


        tv_origin.setText(Tools.getFormattedStation(trainSearchModel.origin));
        tv_destination.setText(Tools.getFormattedStation(trainSearchModel.destination));
        tv_date.setText(Tools.getFormattedDateIndonesia(trainSearchModel.date));

        // set the bottom sheets
        bottom_sheet = findViewById(R.id.bottom_sheet);

        // set behaviour of bottom sheet
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        // The station codes are copied into asal and tujuan only here, so they reflect whatever
        // stations were picked last before the search is sent.
        findViewById(R.id.bt_search).setOnClickListener(v -> {
            trainSearchModel.asal = trainSearchModel.origin.code;
            trainSearchModel.tujuan = trainSearchModel.destination.code;
            ActivitySearchResult.navigate(ActivitySearchTrain.this, trainSearchModel);
        });
    }


    /**
     * Shows the date picker as a fragment over the whole content area and puts it on the back
     * stack, so Back also closes it.
     */
    private void showDialogDepartureDate() {
        fragmentManager = getSupportFragmentManager();
        FragmentDialogDate dialogDepartureDate = new FragmentDialogDate();
        dialogDepartureDate.setTitle("Tanggal Keberangkatan");
        dialogDepartureDate.setRequestCode(0);
        dialogDepartureDate.setDate(trainSearchModel.date);

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.add(android.R.id.content, dialogDepartureDate).addToBackStack(null).commit();

        // Request code 0 marks the departure date; on a match, date, tanggal and the label are
        // updated together so they never disagree.
        dialogDepartureDate.setOnCallbackResult((requestCode, date) -> {
            if (requestCode == 0) {
                trainSearchModel.date = date;
                trainSearchModel.tanggal = Tools.getFormattedSimpleDateTrain(date);
                tv_date.setText(Tools.getFormattedDateIndonesia(trainSearchModel.date));
            }
        });


        dialogDepartureDate.setOnCallbackDismiss(this::dismissFragment);
    }

    /**
     * A fresh sheet is built on every open from the model's saved counts, so counts changed and
     * then closed without Done are discarded.
     */
    private void showBottomSheetPassenger() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        View view = getLayoutInflater().inflate(R.layout.bottomsheet_pessager_train, null);

        TextView tv_adult = view.findViewById(R.id.tv_adult);
        TextView tv_infant = view.findViewById(R.id.tv_infant);
        tv_adult.setText(trainSearchModel.adult + "");
        tv_infant.setText(trainSearchModel.infant + "");

        // If lowering adults leaves infants above adults, for example adults 2 to 1 with infants
        // 2, infants are set to 1.
        view.findViewById(R.id.img_dec_adult).setOnClickListener(v -> {
            Tools.decrementPassenger(tv_adult, true);
            // infants go down with the adults, so they never outnumber them
            if (Integer.parseInt(tv_infant.getText().toString()) > Integer.parseInt(tv_adult.getText().toString()))
                tv_infant.setText(tv_adult.getText());
        });

        // Adults can only be raised while below 5, so the count tops out at 5.
        view.findViewById(R.id.img_inc_adult).setOnClickListener(v -> {
            if (Integer.parseInt(tv_adult.getText().toString()) < 5)
                Tools.incrementPassenger(tv_adult);
        });


        view.findViewById(R.id.img_dec_infant).setOnClickListener(v -> Tools.decrementPassenger(tv_infant, false));

        // infants may not outnumber adults
        view.findViewById(R.id.img_inc_infant).setOnClickListener(v -> {
            // Infants can only be raised while below the adult count; with 3 adults the infant
            // count stops at 3.
            if (Integer.parseInt(tv_infant.getText().toString()) < Integer.parseInt(tv_adult.getText().toString()))
                Tools.incrementPassenger(tv_infant);
        });

        // close action
        view.findViewById(R.id.img_close).setOnClickListener(v -> mBottomSheetDialog.dismiss());

        // Only Done copies the counts from the labels into the model and refreshes the passenger
        // summary.
        view.findViewById(R.id.img_done).setOnClickListener(v -> {
            trainSearchModel.adult = Integer.parseInt(tv_adult.getText().toString());
            trainSearchModel.infant = Integer.parseInt(tv_infant.getText().toString());
            tv_passenger.setText(Tools.getFormattedPassenger(trainSearchModel));
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);

        if (Build.VERSION.SDK_INT >= 21) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();
        // Clears the field when the sheet closes, so the next open builds a new dialog.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);

    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Tiket Kereta API");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The primary colour comes from preferences as a colour string; Color.parseColor throws
        // IllegalArgumentException if it cannot be parsed.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this,SharePref.getInstance().getColorPrimary());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_flight_home, menu);
        Tools.changeMenuIconColor(menu, getResources().getColor(R.color.white));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes back and the history action opens the booking history; both still fall through
        // to the superclass.
        if (item.getItemId()==android.R.id.home)
            onBackPressed();
        if (id == R.id.action_histori){
            ActivityTrainbookHistory.navigate(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Dispatches on the tapped view's id; request code 1000 means origin and 2000 means
     * destination, and ids not listed do nothing.
     */
    public void onFieldClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_origin:
                showDialogStation(1000);
                break;
            case R.id.tv_destination:
                showDialogStation(2000);
                break;
            case R.id.tv_date:
                showDialogDepartureDate();
                break;
            case R.id.tv_passenger:
                showBottomSheetPassenger();
                break;
        }
    }

    private void showDialogStation(int requestCode) {
        fragmentManager = getSupportFragmentManager();
        FragmentDialogStation dialogStation = new FragmentDialogStation();
        dialogStation.setRequestCode(requestCode);

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.add(android.R.id.content, dialogStation).addToBackStack(null).commit();

        // The request code sent back tells which end of the route the picked station replaces; any
        // other code is ignored.
        dialogStation.setOnCallbackResult((requestCode1, station) -> {
            if (requestCode1 == 1000) {
                    trainSearchModel.origin = station;
                tv_origin.setText(Tools.getFormattedStation(trainSearchModel.origin));
            } else if (requestCode1 == 2000) {
                    trainSearchModel.destination = station;
                tv_destination.setText(Tools.getFormattedStation(trainSearchModel.destination));
            }
        });

        dialogStation.setOnCallbackDismiss(this::dismissFragment);
    }

    /**
     * Returns false if no dialog has set fragmentManager yet or no fragments are attached;
     * otherwise it detaches the first fragment the manager lists and returns true.
     */
    private boolean dismissFragment() {
        if (fragmentManager == null)
            return false;
        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments != null && fragments.size() != 0) {
            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
            transaction.detach(fragments.get(0)).commit();
            return true;
        } else {
            return false;
        }
    }



}
