/*
 * Shows flight search results for the Flight passed in the launching intent, and lets the user
 * filter, sort and change the travel date through bottom dialogs. onCreate reads the Flight, sets
 * up the toolbar, header texts and a RecyclerView adapter, then runs getScheduleData. That method
 * sends one schedule request per airline code, all built from the same Flight object, and appends
 * each successful answer to the adapter. Every answer, good or failed, adds 20 to a progress bar;
 * a Handler polls that bar and, at 100, hides it and chooses between the list and the no-item
 * layout. Picking a day in the date dialog updates the Flight and reruns the whole search,
 * cancelling any calls not yet answered.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackFlightSearch;
import irs.mobile.app.flight.model.FilterFlight;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.train.RobotoCalendarView;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the calendar listener in gantitanggal; of the listener methods, only onDayClick
 * changes any state here.
 */
public class ActivitySearchFlightResult extends AppCompatActivity implements RobotoCalendarView.RobotoCalendarListener{

    /**
     * Intent key written by navigate and read in onCreate; both sides must use this same constant.
     */
    public static final String EXTRA_OBJECT = "extra.data.FLIGHT";

    // extra obj
    private Flight flight;

    /**
     * Anchor view for the failure snackbar built in showFailedView.
     */
    private View parent_view;
    @BindView(R.id.filter_linear)
    LinearLayout filterLinear;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    @BindView(R.id.date_linear)
    LinearLayout dateLinear;

    private RecyclerView recyclerView;
    private ProgressBar progress_bar;

    /**
     * Holds the merged results of every airline request; getScheduleData clears it at the start of
     * each search.
     */
    private FlightResultListAdapter mAdapter;

    /**
     * Keeps the most recent failure snackbar; each showFailedView call replaces it with a new one.
     */
    private Snackbar failed_snackbar = null;

    /**
     * Shared by the filter, sort and date dialogs and holds whichever was opened last. onDayClick
     * relies on this to dismiss the date dialog.
     */
    Dialog slideDialog;
    ImageView cancel;
    /**
     * Outlives each filter dialog, so the transit choice made in one opening is still held when
     * the dialog is built again.
     */
    FilterFlight filterFlight = new FilterFlight();
    // The calls of the search under way: a new date cancels them, and their answers are dropped.
    private final List<Call<CallbackFlightSearch>> calls = new ArrayList<>();

    /**
     * Starts this screen with the given Flight as a Serializable extra; onCreate expects that
     * extra to be present.
     */
    public static void navigate(Activity activity, Flight flight) {
        Intent i = new Intent(activity, ActivitySearchFlightResult.class);
        i.putExtra(EXTRA_OBJECT, flight);
        activity.startActivity(i);
    }
    /**
     * Found in initComponent; startAnim and stopAnim swap its visibility with the result list's.
     */
    AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * Hides the list and shows the loading indicator; stopAnim reverses this.
     */
    private void startAnim(){
        recyclerView.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
    }
    /**
     * Called by every answer callback, so it runs up to five times per search; repeated calls
     * leave the same visibility.
     */
    private void stopAnim(){
        avLoadingIndicatorView.hide();
        avLoadingIndicatorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flight_result);
        // Must come before any use of the @BindView fields; it also wires the @OnClick handlers
        // for the filter, sort and date bars.
        ButterKnife.bind(this);
        parent_view = findViewById(R.id.parent_view);

        // getSerializableExtra returns null when the extra is missing, and the next line would
        // then throw, so callers must go through navigate.
        flight = (Flight) getIntent().getSerializableExtra(EXTRA_OBJECT);
        // datestring is derived from date and must be refreshed whenever date changes, as
        // onDayClick does.
        flight.datestring = Tools.getFormattedSimpleDateTrain(flight.date);
        BaseApp.getInstance().saveCustomLogEvent("SEARCH_FLIGHT","","");
        initToolbar();
        initComponent();
    }

    private void initComponent()
    {
        progress_bar = findViewById(R.id.progress_bar);
        // Starts from 0 because getScheduleData counts answers by adding to this bar.
        progress_bar.setProgress(0);

        avLoadingIndicatorView=findViewById(R.id.loadingav);
        ((TextView) findViewById(R.id.tv_origin)).setText(flight.origin.city);
        ((TextView) findViewById(R.id.tv_destination)).setText(flight.destination.city);
        ((TextView) findViewById(R.id.tv_details)).setText(Tools.getFlightDetails(flight));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's size does not depend on its content, so RecyclerView can skip relayout when
        // items are inserted.
        recyclerView.setHasFixedSize(true);

        // create an Object for Adapter
        mAdapter = new FlightResultListAdapter(this, flight, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // on item list clicked
        mAdapter.setOnItemClickListener((v, obj, position) -> IsiPenumpang.navigate(this, obj, flight));

        // Runs last because its callbacks and poller use mAdapter, progress_bar, recyclerView and
        // avLoadingIndicatorView, which are all set above.
        getScheduleData();
    }

    @OnClick(R.id.filter_linear)
    void setfilter(){
        // A new dialog is built on every opening, so option highlights from an earlier opening are
        // not carried over.
        slideDialog = new Dialog(this, R.style.CustomDialogAnimation);
        slideDialog.setContentView(R.layout.filter_flight);
        slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        slideDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        // windowAnimations is set on the window's attributes before copyFrom, so lp carries the
        // animation when it is applied below.
        lp.copyFrom(slideDialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        int width= getResources().getDisplayMetrics().widthPixels;
        // The dialog takes 80% of the screen height; for example, a 2000 px tall screen gives 1600
        // px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels*0.8);
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        cancel = slideDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slideDialog.dismiss();
            }

        });
        // Looked up again on each opening so the fields point at this dialog's views, not those of
        // an earlier one.
        txt1 = slideDialog.findViewById(R.id.txt1);
        txt2 = slideDialog.findViewById(R.id.txt2);
        txt3 = slideDialog.findViewById(R.id.txt3);
        txt4 = slideDialog.findViewById(R.id.txt4);
        txt5 = slideDialog.findViewById(R.id.txt5);
        txt6 = slideDialog.findViewById(R.id.txt6);
        txt7 = slideDialog.findViewById(R.id.txt7);
        txt8 = slideDialog.findViewById(R.id.txt8);
        txt9 = slideDialog.findViewById(R.id.txt9);
        // txt1 to txt4 form one group: the clicked option gets #126ddc and the semibold font, and
        // the other three get #919ca5 and the medium font.
        txt1.setOnClickListener(v -> {
            txt1.setTextColor(Color.parseColor("#126ddc"));
            txt2.setTextColor(Color.parseColor("#919ca5"));
            txt3.setTextColor(Color.parseColor("#919ca5"));
            txt4.setTextColor(Color.parseColor("#919ca5"));

            Typeface typeface = ResourcesCompat.getFont(this, R.font.sf_pro_display_semibold);
            txt1.setTypeface(typeface);
            Typeface typeface2 = ResourcesCompat.getFont(this, R.font.sf_pro_display_medium);
            txt2.setTypeface(typeface2);
            txt3.setTypeface(typeface2);
            txt4.setTypeface(typeface2);
        });
        txt2.setOnClickListener(v -> {
            txt1.setTextColor(Color.parseColor("#919ca5"));
            txt2.setTextColor(Color.parseColor("#126ddc"));
            txt3.setTextColor(Color.parseColor("#919ca5"));
            txt4.setTextColor(Color.parseColor("#919ca5"));

            Typeface typeface = ResourcesCompat.getFont(this, R.font.sf_pro_display_semibold);
            txt2.setTypeface(typeface);
            Typeface typeface2 = ResourcesCompat.getFont(this, R.font.sf_pro_display_medium);
            txt1.setTypeface(typeface2);
            txt3.setTypeface(typeface2);
            txt4.setTypeface(typeface2);
        });

        txt3.setOnClickListener(v -> {
            txt1.setTextColor(Color.parseColor("#919ca5"));
            txt2.setTextColor(Color.parseColor("#919ca5"));
            txt3.setTextColor(Color.parseColor("#126ddc"));
            txt4.setTextColor(Color.parseColor("#919ca5"));

            Typeface typeface = ResourcesCompat.getFont(this, R.font.sf_pro_display_semibold);
            txt3.setTypeface(typeface);
            Typeface typeface2 = ResourcesCompat.getFont(this, R.font.sf_pro_display_medium);
            txt1.setTypeface(typeface2);
            txt2.setTypeface(typeface2);
            txt4.setTypeface(typeface2);
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt1.setTextColor(Color.parseColor("#919ca5"));
                txt2.setTextColor(Color.parseColor("#919ca5"));
                txt3.setTextColor(Color.parseColor("#919ca5"));
                txt4.setTextColor(Color.parseColor("#126ddc"));

                Typeface typeface = ResourcesCompat.getFont(ActivitySearchFlightResult.this, R.font.sf_pro_display_semibold);
                txt4.setTypeface(typeface);
                Typeface typeface2 = ResourcesCompat.getFont(ActivitySearchFlightResult.this, R.font.sf_pro_display_medium);
                txt1.setTypeface(typeface2);
                txt2.setTypeface(typeface2);
                txt3.setTypeface(typeface2);
            }
        });
        // txt5 to txt7 form a second group that only changes colors, with no font change.
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt5.setTextColor(Color.parseColor("#126ddc"));
                txt6.setTextColor(Color.parseColor("#919ca5"));
                txt7.setTextColor(Color.parseColor("#919ca5"));
            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt5.setTextColor(Color.parseColor("#919ca5"));
                txt6.setTextColor(Color.parseColor("#126ddc"));
                txt7.setTextColor(Color.parseColor("#919ca5"));
            }
        });
        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt5.setTextColor(Color.parseColor("#919ca5"));
                txt6.setTextColor(Color.parseColor("#919ca5"));
                txt7.setTextColor(Color.parseColor("#126ddc"));
            }
        });
        // txt8 and txt9 form a pair that also stores the choice in filterFlight.transit as the
        // literal text shown.
        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt8.setTextColor(Color.parseColor("#126ddc"));
                txt9.setTextColor(Color.parseColor("#919ca5"));
                filterFlight.transit = "Langsung";
            }
        });
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt9.setTextColor(Color.parseColor("#126ddc"));
                txt8.setTextColor(Color.parseColor("#919ca5"));
                filterFlight.transit = "1 transit";
            }
        });

        // lp is applied only after its width, height and bottom gravity are filled in, and before
        // show.
        slideDialog.getWindow().setAttributes(lp);
        slideDialog.setCancelable(true);
        slideDialog.setCanceledOnTouchOutside(true);
        slideDialog.show();
    }
    /**
     * Refilled by setfilter on every opening of the filter dialog.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9;
    @OnClick(R.id.sort_linear)
    void sortFlight(){
        // Builds a new sort dialog on every opening, in the same way as setfilter.
        slideDialog = new Dialog(this, R.style.CustomDialogAnimation);
        slideDialog.setContentView(R.layout.sort_by_popup);
        slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        slideDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        lp.copyFrom(slideDialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        int width= getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Button btnSort = slideDialog.findViewById(R.id.btnsort);
        btnSort.setOnClickListener(v -> {

            try {
                RadioGroup rg = slideDialog.findViewById(R.id.sortradio);
                // Returns -1 when no option is checked; findViewById(-1) then gives null and the
                // sort is skipped.
                int radioButtonID = rg.getCheckedRadioButtonId();
                AppCompatRadioButton radioButton = slideDialog.findViewById(radioButtonID);
                if (radioButton != null){
                    // The radio button's label text is the key passed to the adapter, so changing
                    // the labels in the layout changes what sortby receives.
                    mAdapter.sortby(radioButton.getText().toString());
                }

            } catch (Exception e) {
                // Any exception is only printed; the dialog below is dismissed in every case.
                e.printStackTrace();
            }
            slideDialog.dismiss();
        });

        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        // Unlike the other two dialogs, this one wraps its content instead of taking a fixed share
        // of the screen.
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        cancel = slideDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slideDialog.dismiss();
            }

        });


        slideDialog.getWindow().setAttributes(lp);
        slideDialog.setCancelable(true);
        slideDialog.setCanceledOnTouchOutside(true);
        slideDialog.show();
    }
    @OnClick(R.id.date_linear)
    void gantitanggal(){
        // Opens a calendar dialog showing the current search date; a day click arrives in
        // onDayClick.
        slideDialog = new Dialog(this, R.style.CustomDialogAnimation);
        slideDialog.setContentView(R.layout.popupdate);
        slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        slideDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        lp.copyFrom(slideDialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        int width= getResources().getDisplayMetrics().widthPixels;
        // 70% of the screen height; for example, a 2000 px tall screen gives 1400 px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels*0.7);

        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        RobotoCalendarView robotoCalendarView = slideDialog.findViewById(R.id.robotoCalendarPicker);
        // Routes day clicks to this activity's onDayClick, which reruns the search.
        robotoCalendarView.setRobotoCalendarListener(this);
        robotoCalendarView.setShortWeekDays(false);
        robotoCalendarView.showDateTitle(true);
        robotoCalendarView.setDate(flight.date);
        slideDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slideDialog.dismiss();
            }

        });


        slideDialog.getWindow().setAttributes(lp);
        slideDialog.setCancelable(true);
        slideDialog.setCanceledOnTouchOutside(true);
        slideDialog.show();
    }

    /**
     * Requests the schedules of five airlines; each answer adds 20 to the progress bar.
     */
    private void getScheduleData() {
        // Cancels the previous search's requests first, so their late answers cannot add progress
        // or results to this search.
        for (Call<CallbackFlightSearch> c : calls) c.cancel();
        calls.clear();
        // Old results are removed because every answer below only appends.
        mAdapter.resetListData();
        // The poller waits for this bar to reach 100, so it must start again from 0 for each
        // search.
        progress_bar.setProgress(0);
        progress_bar.setVisibility(View.VISIBLE);
        API api = RestAdapter.createAPI();
        // Every request is built from the shared flight object right after its airline field is
        // set, so this set-then-call order is what gives each request its own airline code.
        flight.airline="AIR";
        Call<CallbackFlightSearch> call = api.getFlightSchedule(flight);
        calls.add(call);
        call.enqueue(new Callback<CallbackFlightSearch>() {
            @Override
            public void onResponse(Call<CallbackFlightSearch> call, Response<CallbackFlightSearch> response) {
                // Cancelled calls return here without touching progress or results, so only the
                // current search's five answers count toward 100.
                if (call.isCanceled()) return;
                CallbackFlightSearch resp = response.body();
                // Each of the five answers adds 100/5 = 20, so all five together reach exactly
                // 100; after three answers the bar is at 60 and the poller keeps waiting.
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
                stopAnim();
                if (resp != null) {
                    if (resp.success) {
                        // Appends this airline's flights to the adapter; the data is shown once
                        // the poller calls notifyDataSetChanged.
                        displayResult(resp.data);
                    } else {
                        showNoItemView();
                    }
                } else {
                    showNoItemView();
                }

            }

            @Override
            public void onFailure(Call<CallbackFlightSearch> call, Throwable t) {
                // A failed request still adds 20 below, so one unreachable airline does not stop
                // the poller from finishing.
                if (call.isCanceled()) return;
                stopAnim();
                showNoItemView();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
            }
        });
        // A new API instance is made for this request, and the LIO, CIT and SRI requests reuse it.
        api = RestAdapter.createAPI();
        flight.airline="GAR";
        call = api.getFlightSchedule(flight);
        calls.add(call);
        call.enqueue(new Callback<CallbackFlightSearch>() {
            @Override
            public void onResponse(Call<CallbackFlightSearch> call, Response<CallbackFlightSearch> response) {
                if (call.isCanceled()) return;
                CallbackFlightSearch resp = response.body();
                stopAnim();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
                if (resp != null) {
                    if (resp.success) {
                        displayResult(resp.data);
                    } else {
                        showNoItemView();
                    }
                } else {
                    showNoItemView();
                }

            }

            @Override
            public void onFailure(Call<CallbackFlightSearch> call, Throwable t) {
                if (call.isCanceled()) return;
                stopAnim();
                showNoItemView();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
            }
        });
        // Same pattern for each remaining code: set the airline, build the call, track it in
        // calls, then enqueue.
        flight.airline="LIO";
        call = api.getFlightSchedule(flight);
        calls.add(call);
        call.enqueue(new Callback<CallbackFlightSearch>() {
            @Override
            public void onResponse(Call<CallbackFlightSearch> call, Response<CallbackFlightSearch> response) {
                if (call.isCanceled()) return;
                CallbackFlightSearch resp = response.body();
                stopAnim();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
                if (resp != null) {
                    if (resp.success) {
                        displayResult(resp.data);
                    } else {
                        showNoItemView();
                    }
                } else {
                    showNoItemView();
                }

            }

            @Override
            public void onFailure(Call<CallbackFlightSearch> call, Throwable t) {
                if (call.isCanceled()) return;
                stopAnim();
                showNoItemView();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
            }
        });

        flight.airline="CIT";
        call = api.getFlightSchedule(flight);
        calls.add(call);
        call.enqueue(new Callback<CallbackFlightSearch>() {
            @Override
            public void onResponse(Call<CallbackFlightSearch> call, Response<CallbackFlightSearch> response) {
                if (call.isCanceled()) return;
                CallbackFlightSearch resp = response.body();
                stopAnim();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
                if (resp != null) {
                    if (resp.success) {
                        displayResult(resp.data);
                    } else {
                        showNoItemView();
                    }
                } else {
                    showNoItemView();
                }

            }

            @Override
            public void onFailure(Call<CallbackFlightSearch> call, Throwable t) {
                if (call.isCanceled()) return;
                stopAnim();
                showNoItemView();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
            }
        });

        flight.airline="SRI";
        call = api.getFlightSchedule(flight);
        calls.add(call);
        call.enqueue(new Callback<CallbackFlightSearch>() {
            @Override
            public void onResponse(Call<CallbackFlightSearch> call, Response<CallbackFlightSearch> response) {
                if (call.isCanceled()) return;
                CallbackFlightSearch resp = response.body();
                stopAnim();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
                if (resp != null) {
                    if (resp.success) {
                        displayResult(resp.data);
                    } else {
                        showNoItemView();
                    }
                } else {
                    showNoItemView();
                }

            }

            @Override
            public void onFailure(Call<CallbackFlightSearch> call, Throwable t) {
                if (call.isCanceled()) return;
                stopAnim();
                showNoItemView();
                int progressStatus = progress_bar.getProgress()+(100/5);
                progress_bar.setProgress(progressStatus);
            }
        });

        // Check every 500 ms until all requests have answered
        final Handler mHandler = new Handler();
        // Runs on the main thread and re-posts itself every 500 ms. It reads the shared progress
        // bar, which each search resets to 0, so a poller still pending from an earlier search
        // also waits for the new search's answers.
        mHandler.post(new Runnable() {
            public void run() {
                // Uses >= rather than == so the check still ends if the bar goes past 100.
                if (progress_bar.getProgress() >= 100) {
                    showNoItemViewNew();
                    progress_bar.setVisibility(View.GONE);
                    // Refreshes the list once, after all the results have been appended.
                    mAdapter.notifyDataSetChanged();
                } else {
                    mHandler.postDelayed(this, 500);
                }
            }
        });
    }

    /**
     * Adds one airline's results to those already in the adapter.
     */
    private void displayResult(List<FlightResult> result){
        mAdapter.insertData(result);
    }

    /**
     * Clears the title and shows the up arrow, then colors the toolbar and system bar from the
     * saved primary color.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Color.parseColor throws IllegalArgumentException if the saved string is not a valid
        // color.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the message by connectivity: the generic failure text when connected, otherwise the
     * no-internet text.
     */
    private void onFailRequest() {
        if (NetworkCheck.isConnect(this)) {
            showFailedView(getString(R.string.failed_text));
        } else {
            showFailedView(getString(R.string.no_internet_text));
        }
    }

    private void showFailedView(String message) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or replaced.
        failed_snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        failed_snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        failed_snackbar.show();
    }

    private void showNoItemView() {


    }
    /**
     * Called by the poller after every answer is in. It shows the no-item layout when the adapter
     * is null or empty, and the list otherwise.
     */
    private void showNoItemViewNew() {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        if(mAdapter!=null){
            if (mAdapter.getItemCount() == 0) {
                lyt_no_item.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                lyt_no_item.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }else{
            lyt_no_item.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }
    /**
     * Ends this screen, so the search shown here is dropped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    /**
     * Changes the search date and refreshes the derived datestring and the header details line.
     */
    @Override
    public void onDayClick(Date date) {
        flight.date = date;
        flight.datestring = Tools.getFormattedSimpleDateTrain(date);


        ((TextView) findViewById(R.id.tv_details)).setText(Tools.getFlightDetails(flight));
        // slideDialog is the date dialog here, since only that dialog registers this listener.
        slideDialog.dismiss();
        // Starts a fresh search for the new date, which cancels the calls from the previous date.
        getScheduleData();
    }

    /**
     * Long presses on a day leave the search unchanged.
     */
    @Override
    public void onDayLongClick(Date date) {

    }
}
