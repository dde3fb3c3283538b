/*
 * Shows the e-ticket for a finished train booking and lets the user download it as a PDF and open
 * it in a viewer. The launcher passes a BookingResponse through the intent extra; onCreate reads
 * it, and the toolbar and detail views are filled from it. The download menu item calls
 * downlodEtiket, which asks the REST API for the ticket as Base64. The reply is decoded by
 * getFileFromBase64AndSaveInSDCard into the public Downloads directory, using the path built by
 * getReportPathX. The saved file is then handed to a PDF viewer through an ACTION_VIEW intent.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackTrainEtiket;
import irs.mobile.app.train.model.Paxes;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EtiketTrain extends AppCompatActivity {

    /**
     * ButterKnife fills these views in onCreate. Each stays null until that bind call, so nothing
     * may read them before it runs.
     */
    @BindView(R.id.tv_origin_toolbar)
    TextView tvOriginToolbar;
    @BindView(R.id.tv_destination_toolbar)
    TextView tvDestinationToolbar;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.txt_train)
    TextView txtTrain;
    @BindView(R.id.txt_depart_date)
    TextView txtDepartDate;
    @BindView(R.id.txt_code_origin)
    TextView txtCodeOrigin;
    @BindView(R.id.txt_depart_city)
    TextView txtDepartCity;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.txt_lamaperjalanan)
    TextView txtLamaperjalanan;
    @BindView(R.id.txt_code_destination)
    TextView txtCodeDestination;
    @BindView(R.id.txt_arrive_city)
    TextView txtArriveCity;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.tv_booking_code)
    TextView tvBookingCode;

    @BindView(R.id.txt_totalharga)
    TextView txtTotalharga;

    @BindView(R.id.lay_btnShare)
    LinearLayout layBtnShare;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AdapterTrainPaxes adapterTrainPaxes;

    private AdapterTrainPassangerEticket mAdapter;

    /**
     * Starts this screen for one booking. The response must be Serializable, because onCreate
     * reads it back with getSerializableExtra under the same key.
     */
    public static void navigate(Activity activity,BookingResponse bookingResponse) {
        Intent i = new Intent(activity, EtiketTrain.class);
        i.putExtra(EXTRA_OBJECT, bookingResponse);
        activity.startActivity(i);
    }

    /**
     * Key shared by navigate and onCreate. Changing it on one side only makes onCreate read null.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private List<Passenger> passengerList = new ArrayList<>();
    /**
     * Set once in onCreate and read by both initcomponent and downlodEtiket, so it must be present
     * before either runs.
     */
    BookingResponse bookingResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etiket_train);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        // Read before initcomponent, which dereferences every field of it.
        bookingResponse = (BookingResponse) getIntent().getSerializableExtra(EXTRA_OBJECT);
        initToolbar();
        initcomponent();


    }

    /**
     * Installs the toolbar as the action bar with an up arrow, and tints the toolbar and the
     * system bar with the primary color stored in SharePref.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null title leaves room for the custom origin and destination TextViews inside the
            // toolbar.
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Color.parseColor throws IllegalArgumentException unless the stored value is a color
        // string it accepts, such as "#RRGGBB".
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the download action and tints its icons white.
        getMenuInflater().inflate(R.menu.menu_download, menu);
        Tools.changeMenuIconColor(menu, getResources().getColor(R.color.white));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item goes back and the download item starts the ticket download. Every
        // other item falls through, and super is called in all cases.
        int id_menu = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        } else if (id_menu == R.id.download) {
            downlodEtiket();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Copies booking fields into the views and lists the passengers in the RecyclerView.
     */
    private void initcomponent() {
        tvOriginToolbar.setText(String.format("E-Tiket: %s",bookingResponse.stasiunoriginname));
        tvDestinationToolbar.setText(bookingResponse.stasiundestname);
        tvOrderId.setText(String.format("Booking ID %s",bookingResponse.order_id));
        // Joins the train name and number, so the values "Argo" and "7" would show as "Argo (7)".
        txtTrain.setText(String.format("%s (%s)", bookingResponse.trainname, bookingResponse.noka));
        txtDepartDate.setText(bookingResponse.departdatetime);
        txtDepartCity.setText(bookingResponse.stasiunoriginname);
        txtArriveCity.setText(bookingResponse.stasiundestname);
        txtCodeOrigin.setText(bookingResponse.org);
        txtCodeDestination.setText(bookingResponse.des);
        // The departure time view gets the same departdatetime string as the departure date view.
        txtDepartTime.setText(bookingResponse.departdatetime);
        txtArriveTime.setText(bookingResponse.arrivaldatetime);
        tvBookingCode.setText(bookingResponse.bookingcode);
        // Tools formats the total amount, using this activity as the context.
        txtTotalharga.setText(Tools.getFormattedPrice(bookingResponse.totalamount, this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The item click listener below is empty, so tapping a passenger row does nothing.
        adapterTrainPaxes = new AdapterTrainPaxes(this, bookingResponse.paxes);
        adapterTrainPaxes.setOnItemClickListener(new AdapterTrainPaxes.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Paxes passanger, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterTrainPaxes);

    }

    /**
     * Queries the API by server id, the current Firebase user id and the order id. The call needs
     * a signed-in user, and the reply arrives asynchronously through the callback.
     */
    public void downlodEtiket() {
        Call<CallbackTrainEtiket> call = RestAdapter.createAPI().getKAITiket(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid(), bookingResponse.order_id);
        call.enqueue(new Callback<CallbackTrainEtiket>() {
            @Override
            public void onResponse(Call<CallbackTrainEtiket> call, Response<CallbackTrainEtiket> response) {
                // A null body, for example on an HTTP error status, ends in a log entry only.
                CallbackTrainEtiket resp = response.body();
                if (resp != null) {
                    if (resp.success) {
                        // The file name is "tiketKAI_" plus the current date and time as formatted
                        // by Tools, with a "pdf" extension, so each download goes to its own file.
                        GetFilePathAndStatus getFilePathAndStatus = getFileFromBase64AndSaveInSDCard(resp.tiket, "tiketKAI_" + Tools.getFormattedSimpleDateTrain(new Date()), "pdf");
                        Log.v("IRSTIKET", getFilePathAndStatus.filePath);
                        // The viewer is opened only when the file was written. Otherwise the path
                        // is just logged.
                        if (getFilePathAndStatus.filStatus) {
                            Uri fileUri = null;
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= 24) {
                                fileUri = FileProvider.getUriForFile(EtiketTrain.this,
                                        getPackageName() + ".provider", new File(getFilePathAndStatus.filePath));
                                PackageManager packageManager = getPackageManager();
                                // Grants read and write access on the URI to each package the
                                // package manager returns for the intent.
                                List<ResolveInfo> listofActivities = packageManager.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
                                for (ResolveInfo resolve : listofActivities) {
                                    String packageName = resolve.activityInfo.packageName;
                                    grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                            } else {
                                // Below API 24 a plain file URI is still accepted.
                                fileUri = Uri.fromFile(new File(getFilePathAndStatus.filePath));
                            }
                            target.setDataAndType(fileUri, "application/pdf");
                            // NEW_TASK opens the viewer in its own task, READ lets it read the
                            // content URI, and NO_HISTORY keeps the viewer out of the back stack.
                            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(target);
                        }
                    } else {
                        Log.v("IRSTIKET", "tiket false");
                    }
                } else {
                    Log.v("IRSTIKET", "NULL");
                }
            }

            @Override
            public void onFailure(Call<CallbackTrainEtiket> call, Throwable t) {
                // A network or conversion failure is only logged, and the user sees nothing.
                Log.v("IRSTIKET", t.getMessage());
            }
        });
    }

    /**
     * Pairs the target directory (file) with the full path of the file to be written (filePath).
     */
    public static class ReportPath {
        public File file;
        public String filePath;
    }

    /**
     * The result of a save: filStatus is true only when the bytes were written, and file and
     * filePath carry the directory and full path.
     */
    public static class GetFilePathAndStatus {
        public File file;
        public boolean filStatus;
        public String filePath;
    }

    /**
     * Decodes the Base64 text into bytes, then writes them to fileName.extension in Downloads and
     * returns the outcome. Only IOException is caught. By the time one can occur, the path is
     * already resolved, so filePath is filled on failure too.
     */
    public static GetFilePathAndStatus getFileFromBase64AndSaveInSDCard(String fileBase64, String fileName,
                                                                        String extension) {
        GetFilePathAndStatus getFilePath = new GetFilePathAndStatus();
        ReportPath reportPath = new ReportPath();
        try {
            // With Base64.DEFAULT the decoder accepts line breaks within the input.
            byte[] data = Base64.decode(fileBase64, Base64.DEFAULT);
            reportPath = getReportPathX(fileName, extension);
            // Passing false as the append flag overwrites any existing file of the same name.
            // Try-with-resources closes the stream even when the write fails.
            try (FileOutputStream os = new FileOutputStream(reportPath.filePath, false)) {
                os.write(data);
                os.flush();
            }
            getFilePath.filStatus = true;
            getFilePath.filePath = reportPath.filePath;
            getFilePath.file = reportPath.file;
            return getFilePath;
        } catch (IOException e) {
            e.printStackTrace();
            getFilePath.filStatus = false;
            getFilePath.filePath = reportPath.filePath;
            getFilePath.file = reportPath.file;
            return getFilePath;
        }
    }

    /**
     * Builds the output path inside the public Downloads directory and creates that directory if
     * it is missing. Nothing is written here.
     */
    public static ReportPath getReportPathX(String fileNameParam, String extension) {
        ReportPath reportPath = new ReportPath();
        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // An empty child name resolves to the Downloads directory itself.
        File dir = new File(sdCard, "");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // For example, "tiketKAI_x" and "pdf" give "<Downloads>/tiketKAI_x.pdf". The file field
        // gets the directory, not this file.
        String filePATH = dir.getAbsolutePath() + "/" + fileNameParam + "." + extension;

        reportPath.file = dir;
        reportPath.filePath = filePATH;

        return reportPath;
    }

}
