/*
 * Shows the trains that run between the chosen stations on the chosen date and lets the user pick
 * one to book. getSchedule sends the search model to the train API, fills the adapter, shows the
 * schedule count and switches between the list and an empty view. Tapping a row opens a bottom
 * sheet with fares, and its button passes a TrainBook on to ActivityFillDetail. The date sheet's
 * calendar changes searchModel in place and runs the search again. All sheets share the
 * slideDialog field, and searchModel is shared by reference with the adapter and trainBook.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.train.api.CallbackTrain.Callback_KAI_Search;
import irs.mobile.app.train.model.TrainSchedule;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the calendar listener so that the calendar inside the date sheet reports day taps
 * back to this activity through onDayClick.
 */
public class ActivitySearchResult extends AppCompatActivity implements RobotoCalendarView.RobotoCalendarListener {

    /**
     * Holds whichever bottom sheet was opened last. Each opener overwrites it, and cancel buttons
     * and onDayClick dismiss through this field, so they always act on the most recent sheet.
     */
    Dialog slideDialog;
    LinearLayout filter_linear;
    LinearLayout date_linear;
    LinearLayout sort_linear;
    ImageView cancel;
    TextView jmlschedule;

    /**
     * Created in initcomponent before any request starts; onResume, getSchedule and
     * showNoItemViewNew all depend on it being set.
     */
    private AdapterSearchResult adapterSearchResult;

    AVLoadingIndicatorView indicatorView;
    private RecyclerView recyclerView;
    /**
     * Read from the launching intent and never replaced. The adapter and trainBook hold this same
     * object, so later date changes also reach the booking that is passed on.
     */
    private TrainSearchModel searchModel;
    /**
     * Created once per screen; its trainSchedule is overwritten each time a train is confirmed, so
     * only the last choice is sent on.
     */
    private TrainBook trainBook;
    /** The schedule request under way; a new one cancels it, so only the latest date's trains are listed. */
    private Call<Callback_KAI_Search> scheduleCall;
    /**
     * The same key carries the incoming TrainSearchModel and the outgoing TrainBook to
     * ActivityFillDetail.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    /**
     * The only way shown to supply the search; the model goes in as a Serializable extra and is
     * read back with getSerializableExtra.
     */
    public static void navigate(Activity activity, TrainSearchModel obj) {
        Intent intent = new Intent(activity, ActivitySearchResult.class);
        intent.putExtra(EXTRA_OBJECT, obj);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Must be set before initcomponent, which reads origin and destination and starts the
        // first search. Without the extra it is null and those reads fail.
        searchModel = (TrainSearchModel) getIntent().getSerializableExtra(EXTRA_OBJECT);
        // Sets the app-wide penumpang_index_select_seat value to 0 when a new result screen opens.
        BaseApp.getInstance().penumpang_index_select_seat = 0;
        initToolbar();

        initcomponent();
        trainBook = new TrainBook();
        trainBook.searchModel = searchModel;

        BaseApp.getInstance().saveCustomLogEvent("SEARCH_TRAIN", "", "");
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves exactly like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        // Redraws the rows when the user returns, for example from ActivityFillDetail. The adapter
        // is always set because onCreate runs before onResume.
        adapterSearchResult.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Clears the current rows and shows the spinner before the request, so stale trains never
     * appear under a new date. Retrofit delivers both callbacks on the main thread, so they can
     * touch views directly.
     */
    private void getSchedule() {
        findViewById(R.id.lyt_no_item).setVisibility(View.GONE);
        indicatorView.setVisibility(View.VISIBLE);

        adapterSearchResult.resetData();
        // The header joins the formatted date and the passenger summary with " - ", and it is
        // rebuilt on every search so it follows date changes.
        String dateText = Tools.getFormattedDateIndonesia(searchModel.date)+
                " - "+Tools.getFormattedPassenger(searchModel);
        ((TextView) findViewById(R.id.tv_details)).setText(dateText);
        jmlschedule.setText("");
        // Cancelling the earlier call makes it end in onFailure with isCanceled true. Its results
        // are then dropped, so they cannot mix with the new date's list.
        if (scheduleCall != null) scheduleCall.cancel();
        scheduleCall = RestAdapter.createAPI_Train().getSearchTrain(searchModel);
        scheduleCall.enqueue(new Callback<Callback_KAI_Search>() {
            @Override
            public void onResponse(Call<Callback_KAI_Search> call, Response<Callback_KAI_Search> response) {
                // Retrofit gives a null body for non-2xx responses. That case and success == false
                // both leave the list empty, and the empty view then shows.
                Callback_KAI_Search resp = response.body();
                indicatorView.setVisibility(View.GONE);
                if (resp != null && resp.success) {
                    // The count comes from the returned list; for 5 trains the label starts with
                    // "5". It is cleared to "" at the start of each search.
                    jmlschedule.setText(String.format("%d Jadwal Tersedia", resp.data.size()));
                    adapterSearchResult.insertData(resp.data);
                }
                // Runs for every response, successful or not, so the list or the empty view always
                // matches the adapter's item count.
                showNoItemViewNew();
            }

            @Override
            public void onFailure(Call<Callback_KAI_Search> call, Throwable t) {
                // A cancelled request was replaced by a newer one, which ends the loading.
                if (call.isCanceled()) return;
                // The adapter was already reset, so after a failed request showNoItemViewNew shows
                // the empty view.
                indicatorView.setVisibility(View.GONE);
                showNoItemViewNew();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Color.parseColor throws IllegalArgumentException if the stored primary colour is not a
        // valid colour string.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void initcomponent() {
        // Result list
        adapterSearchResult = new AdapterSearchResult(this, new ArrayList<>(), searchModel);
        adapterSearchResult.setOnItemClickListener(new AdapterSearchResult.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TrainSchedule obj, int pos) {
                selectSchedule(obj);
            }
        });
        jmlschedule = findViewById(R.id.txt_jumlah_schedule);
        indicatorView = findViewById(R.id.loadingav);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterSearchResult);

        // Origin and destination
        TextView txt_or = findViewById(R.id.txt_origin);
        TextView txt_dest = findViewById(R.id.txt_destination);
        ((TextView) findViewById(R.id.tv_origin)).setText(searchModel.origin.name);
        ((TextView) findViewById(R.id.tv_destination)).setText(searchModel.destination.name);

        // Placed after the adapter, spinner, count label and RecyclerView are bound, because
        // getSchedule uses all of them. Its callbacks cannot run before onCreate returns, so the
        // listeners below are ready in time.
        getSchedule();

        // Filter dialog
        filter_linear = findViewById(R.id.filter_linear);
        filter_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filter sheet: a new Dialog each tap, anchored to the bottom and sized to 80% of
                // the screen height. On a 2000 px tall screen that is (int)(2000 × 0.80) = 1600
                // px. Only its cancel button is wired.
                slideDialog = new Dialog(ActivitySearchResult.this, R.style.CustomDialogAnimation);
                slideDialog.setContentView(R.layout.filter_popup);
                slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                slideDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The animation is set on the window's own attributes before copyFrom, so lp keeps
                // it when it is applied later.
                slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                lp.copyFrom(slideDialog.getWindow().getAttributes());
                int displayWidth = getResources().getDisplayMetrics().widthPixels;
                double displayHeight = getResources().getDisplayMetrics().heightPixels * 0.80;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = (int) displayHeight;
                lp.gravity = Gravity.BOTTOM;
                cancel = slideDialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slideDialog.dismiss();
                    }
                });
                // Applying lp here replaces the MATCH_PARENT size set earlier with setLayout; this
                // call fixes the final height and bottom gravity.
                slideDialog.getWindow().setAttributes(lp);
                slideDialog.setCancelable(true);
                slideDialog.setCanceledOnTouchOutside(true);
                slideDialog.show();
            }
        });

        // sort By Dialog
        sort_linear = findViewById(R.id.sort_linear);
        // Sort sheet: built like the filter sheet, but its height wraps its content instead of
        // taking a fraction of the screen.
        sort_linear.setOnClickListener(v -> {
            slideDialog = new Dialog(ActivitySearchResult.this, R.style.CustomDialogAnimation);
            slideDialog.setContentView(R.layout.sort_by_popup);
            slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            slideDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            lp.copyFrom(slideDialog.getWindow().getAttributes());
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            cancel = slideDialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideDialog.dismiss();
                }
            });
            slideDialog.getWindow().setAttributes(lp);
            slideDialog.setCancelable(true);
            slideDialog.setCanceledOnTouchOutside(true);
            slideDialog.show();
        });

        // change date Dialog
        date_linear = findViewById(R.id.date_linear);
        // Date sheet at 70% of the screen height. The calendar always opens on today, not on the
        // date being searched.
        date_linear.setOnClickListener(v -> {
            slideDialog = new Dialog(ActivitySearchResult.this, R.style.CustomDialogAnimation);
            slideDialog.setContentView(R.layout.popupdate);
            slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            slideDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            lp.copyFrom(slideDialog.getWindow().getAttributes());
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            double displayHeight = getResources().getDisplayMetrics().heightPixels * 0.70;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) displayHeight;
            lp.gravity = Gravity.BOTTOM;
            RobotoCalendarView robotoCalendarView = slideDialog.findViewById(R.id.robotoCalendarPicker);
            // Inside the lambda, this is the activity, so day taps go to onDayClick below.
            robotoCalendarView.setRobotoCalendarListener(this);
            robotoCalendarView.setShortWeekDays(false);
            robotoCalendarView.showDateTitle(true);
            final Date today = new Date();
            robotoCalendarView.setDate(today);
            slideDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideDialog.dismiss();
                }
            });
            slideDialog.getWindow().setAttributes(lp);
            slideDialog.setCancelable(true);
            slideDialog.setCanceledOnTouchOutside(true);
            slideDialog.show();
        });
    }

    /**
     * Shows the empty view when the adapter has no rows or does not exist yet, and the list
     * otherwise. It also sets the empty-view message on every call.
     */
    private void showNoItemViewNew() {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        ((TextView) findViewById(R.id.no_item_message)).setText("Rute tidak tersedia");
        if (adapterSearchResult != null) {
            if (adapterSearchResult.getItemCount() == 0) {
                lyt_no_item.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                lyt_no_item.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            lyt_no_item.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a result from a screen started with request code 5050. The "date" extra must be a
     * Date; a missing one changes nothing.
     */
    private static final int ReqCodeDate = 5050;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == ReqCodeDate){
            Date date = (Date) data.getSerializableExtra("date");
            if(date!=null){
                searchModel.date = date;
                // date and tanggal are always updated together, so the model's Date and its
                // formatted form agree before getSchedule sends it.
                searchModel.tanggal = Tools.getFormattedSimpleDateTrain(date);
                Log.v("IRS_DATE", date.toString());
                getSchedule();
            }
        }
    }

    /**
     * Opens a bottom sheet at 55% of the screen height with one schedule's details. Nothing is
     * stored until the select button is pressed.
     */
    private void selectSchedule(TrainSchedule obj)
    {
        // Open hidden dialog
        slideDialog = new Dialog(ActivitySearchResult.this,
                R.style.CustomDialogAnimation);
        slideDialog.setContentView(R.layout.hidden_info_popup_train);

        slideDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        slideDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        lp.copyFrom(slideDialog.getWindow().getAttributes());

        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        double displayHeight = getResources().getDisplayMetrics().heightPixels * 0.55;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) displayHeight;
        lp.gravity = Gravity.BOTTOM;
        ImageView dismiss = slideDialog.findViewById(R.id.cancel);
        dismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slideDialog.dismiss();
            }
        });
        TextView totalpriceview = slideDialog.findViewById(R.id.txttotalprice);
        DecimalFormat format = new DecimalFormat("#,###,###");
        // The grouped number's commas become dots. For amount 150000, "Rp 150,000" becomes "Rp
        // 150.000".
        totalpriceview.setText(("Rp " + format.format(obj.amount)).replaceAll(",", "."));

        ((TextView) slideDialog.findViewById(R.id.txt_origin)).setText(Tools.getFormattedStation(searchModel.origin));
        ((TextView) slideDialog.findViewById(R.id.txt_destination)).setText(Tools.getFormattedStation(searchModel.destination));

        ((TextView) slideDialog.findViewById(R.id.txt_depart_time)).setText(obj.departdatetime);
        ((TextView) slideDialog.findViewById(R.id.txt_arrive_time)).setText(obj.arrivaldatetime);
        ((TextView) slideDialog.findViewById(R.id.title)).setText(obj.trainname+" (" +obj.noka+")");
        ((TextView) slideDialog.findViewById(R.id.txt_kelas)).setText(String.format("%s (%s)", obj.wagonclasscode, obj.subclass));
        ((TextView) slideDialog.findViewById(R.id.price_item)).setText(format.format(obj.amount * searchModel.adult)
                .replaceAll(",","."));
        ((TextView) slideDialog.findViewById(R.id.info_jumlah)).setText(searchModel.adult + "x Dewasa");
        ((TextView) slideDialog.findViewById(R.id.price_total)).setText(format.format(obj.amount * searchModel.adult)
                .replaceAll(",","."));
        // Saves the chosen schedule into the shared trainBook before starting ActivityFillDetail
        // with it, then closes the sheet. This activity stays on the back stack.
        slideDialog.findViewById(R.id.btnSelectTrain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trainBook.trainSchedule = obj;
                Intent intent = new Intent(ActivitySearchResult.this, ActivityFillDetail.class);
                intent.putExtra(EXTRA_OBJECT, trainBook);
                startActivity(intent);
                slideDialog.dismiss();
            }
        });

        slideDialog.getWindow().setAttributes(lp);
        slideDialog.setCancelable(true);
        slideDialog.setCanceledOnTouchOutside(true);
        slideDialog.show();
    }

    @Override
    public void onDayClick(Date daySelectedDate) {
        searchModel.date = daySelectedDate;
        searchModel.tanggal = Tools.getFormattedSimpleDateTrain(daySelectedDate);
        slideDialog.dismiss();
        getSchedule();
    }

    @Override
    public void onDayLongClick(Date daySelectedDate) {

    }

    @Override
    public void onRightButtonClick() { }

    @Override
    public void onLeftButtonClick() { }

}
