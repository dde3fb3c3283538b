/*
 * Shows the signed-in user's referral link as a QR code and lets them share it. onCreate binds the
 * views and immediately requests a link through initcomponnent (getLink). The generate button asks
 * again through getgenerateLink, using the current title and description texts. Both requests hide
 * the controls behind the loader while they run. A successful response stores its short link in
 * referral_link, which share() later sends. The server id, the Firebase uid of the current user
 * and the package name go with every request.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.DynamiclinkCallback;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReferral extends AppCompatActivity {

    /**
     * Intent extra key whose value onCreate reads into idupline.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    // extra obj
    String idupline;
    /**
     * Last short link from a successful response; share() sends it, and an unsuccessful response
     * leaves the previous value in place.
     */
    String referral_link;

    // activity transition
    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, MyReferral.class);
        activity.startActivity(i);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.txtjudul)
    EditText txtjudul;
    @BindView(R.id.txt_deskripsi)
    EditText txtDeskripsi;
    @BindView(R.id.btn_generate)
    Button btnGenerate;
    @BindView(R.id.lay_btn)
    LinearLayout layBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_referral);
        // Binding must come after setContentView because the generated binding searches the
        // window's decor view; initcomponnent uses the bound fields right after.
        ButterKnife.bind(this);
        idupline = getIntent().getStringExtra(EXTRA_OBJECT);
        initToolbar();
        // Starts the first link request at once, while the title and description fields still hold
        // their layout values.
        initcomponnent();
    }

    /**
     * Hides the share button, QR code and button row behind the loader, then calls getLink with
     * server id, uid, package name, title text and description text.
     */
    private void initcomponnent() {
        loadingav.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.GONE);
        qrcode.setVisibility(View.GONE);
        layBtn.setVisibility(View.GONE);

        Call<DynamiclinkCallback> callbackCall;
        callbackCall = RestAdapter.createAPI().getLink(SharePref.getInstance()
                        .getServer_id()
                , FirebaseAuth.getInstance().getCurrentUser().getUid()
                , getPackageName(), txtjudul.getText().toString(), txtDeskripsi.getText().toString());
        // enqueue is asynchronous; on Android, Retrofit delivers these callbacks on the main
        // thread, so they can change views directly.
        callbackCall.enqueue(new Callback<DynamiclinkCallback>() {
            @Override
            public void onResponse(Call<DynamiclinkCallback> call, Response<DynamiclinkCallback> response) {
                DynamiclinkCallback resp = response.body();
                // Any HTTP response, even an error or an unsuccessful body, shows the controls
                // again; only a successful body replaces the link and the QR image.
                loadingav.setVisibility(View.GONE);
                btnShare.setVisibility(View.VISIBLE);
                qrcode.setVisibility(View.VISIBLE);
                layBtn.setVisibility(View.VISIBLE);
                if (resp != null && resp.success) {
                    referral_link = resp.shortLink;
                    try {
                        BarcodeEncoder encoder = new BarcodeEncoder();
                        // Encodes the link as a 500 by 500 pixel QR bitmap; if encoding throws,
                        // the exception is swallowed and the image view keeps what it showed
                        // before.
                        Bitmap bitmap = encoder.encodeBitmap(referral_link, BarcodeFormat.QR_CODE, 500, 500);
                        qrcode.setImageBitmap(bitmap);
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onFailure(Call<DynamiclinkCallback> call, Throwable t) {
                // The loader stops and the buttons come back, so the user can generate again.
                loadingav.setVisibility(View.GONE);
                layBtn.setVisibility(View.VISIBLE);
                Toast.makeText(MyReferral.this, R.string.failed_text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as initcomponnent, but calls getgenerateLink with an empty string as a sixth
     * argument; the response is handled identically.
     */
    @OnClick(R.id.btn_generate)
    void generate() {
        loadingav.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.GONE);
        qrcode.setVisibility(View.GONE);
        layBtn.setVisibility(View.GONE);

        Call<DynamiclinkCallback> callbackCall;
        callbackCall = RestAdapter.createAPI().getgenerateLink(SharePref.getInstance()
                        .getServer_id()
                , FirebaseAuth.getInstance().getCurrentUser().getUid()
                , getPackageName(), txtjudul.getText().toString(), txtDeskripsi.getText().toString(), "");
        callbackCall.enqueue(new Callback<DynamiclinkCallback>() {
            @Override
            public void onResponse(Call<DynamiclinkCallback> call, Response<DynamiclinkCallback> response) {
                DynamiclinkCallback resp = response.body();
                loadingav.setVisibility(View.GONE);
                btnShare.setVisibility(View.VISIBLE);
                qrcode.setVisibility(View.VISIBLE);
                layBtn.setVisibility(View.VISIBLE);
                if (resp != null && resp.success) {
                    referral_link = resp.shortLink;
                    try {
                        BarcodeEncoder encoder = new BarcodeEncoder();
                        Bitmap bitmap = encoder.encodeBitmap(referral_link, BarcodeFormat.QR_CODE, 500, 500);
                        qrcode.setImageBitmap(bitmap);
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onFailure(Call<DynamiclinkCallback> call, Throwable t) {
                // The loader stops and the buttons come back, so the user can generate again.
                loadingav.setVisibility(View.GONE);
                layBtn.setVisibility(View.VISIBLE);
                Toast.makeText(MyReferral.this, R.string.failed_text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends referral_link as plain text through the system chooser with a fixed subject, so the
     * text is whatever the last successful request stored.
     */
    @OnClick(R.id.btn_share)
    void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Applikasinya");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, referral_link);
        startActivity(Intent.createChooser(sharingIntent, "Share Link"));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Link Referral");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // parseColor needs a color string such as #1E88E5 and throws IllegalArgumentException
        // otherwise; the same stored primary color also tints the status bar.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this,SharePref.getInstance().getColorPrimary());
}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Main menu
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_setting) {
            // After opening Settings this branch falls through to super, so the return value is
            // whatever the superclass reports for the item.
            Settings.navigate(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows the default back handling; on an activity that is already finishing it
        // has no further effect.
        finish();
    }

}
