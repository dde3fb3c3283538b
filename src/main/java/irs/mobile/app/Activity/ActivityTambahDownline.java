/*
 * Collects a downline registration form (name, address, phone, the txtSelisih number, and a
 * province, city and district chosen through stacked picker fragments) and posts it with Retrofit.
 * onCreate binds the views, colours the toolbar from SharePref and pre-fills the address from
 * GPSLocation. The pickers must be used in order: the city picker needs a chosen province and the
 * kecamatan picker needs a chosen city, and each new pick clears the levels below it. Submitting
 * runs the text checks in CekValid and asks for confirmation. RegisterDownline then checks the
 * three picks, sends the request and opens a success or warning dialog from the reply.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.fragment.Fragment_city;
import irs.mobile.app.fragment.Fragment_kecamatan;
import irs.mobile.app.fragment.Fragment_province;
import irs.mobile.app.model.City;
import irs.mobile.app.model.DeviceLocation;
import irs.mobile.app.model.District;
import irs.mobile.app.model.Province;
import irs.mobile.app.model.RegDownline;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.GPSLocation;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTambahDownline extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.txt_nama)
    EditText txtNama;
    @BindView(R.id.txt_alamat)
    EditText txtAlamat;
    @BindView(R.id.txt_nohp)
    EditText txtNohp;
    @BindView(R.id.txt_selisih)
    EditText txtSelisih;
    @BindView(R.id.btn_daftarkan)
    Button btnDaftarkan;
    @BindView(R.id.tv_propinsi)
    TextView tvPropinsi;
    @BindView(R.id.tv_kota)
    TextView tvKota;
    @BindView(R.id.tv_kecamatan)
    TextView tvKecamatan;

    Spinner spinnerKecamatan;


    /**
     * Current picks. Each stays null until its picker returns, and a pick at a higher level resets
     * the lower ones to null.
     */
    private Province fprovince;
    private City fcity;
    private District fdistrict;

    /**
     * Starts this screen from the given activity with no extras and no result request.
     */
    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, ActivityTambahDownline.class);
        activity.startActivity(i);
    }

    /**
     * Root content view that showFailedView anchors its Snackbar to; it is set in onCreate.
     */
    private View parent_view;
    /**
     * Holds the latest info or warning dialog so that the button callbacks in infosukses and
     * infoGagal can dismiss it. Each call to either method replaces it.
     */
    Dialog dialog_info =null;

    /**
     * Shared by the three showDialog methods and dismissFragment, so dismissFragment works through
     * whichever manager the last picker used.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    DeviceLocation deviceLocation;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_downline);
        // Must run before initToolbar and any field access, because the @BindView fields stay null
        // until this call.
        ButterKnife.bind(this);
        parent_view = findViewById(android.R.id.content);
        initToolbar();
        initcomponent();


        // The address field starts with the device's address line, which the user can still edit.
        // CekValid later requires it to be longer than three characters.
        GPSLocation gpsLocation = new GPSLocation(this);
        deviceLocation = gpsLocation.getLocation();
        txtAlamat.setText(deviceLocation.getAddressLine1());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The toolbar's up arrow takes the same path as the Back key, so it also only closes an
        // open picker.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // While a picker shows, Back only closes the picker and the form stays.
        boolean picker = !getSupportFragmentManager().getFragments().isEmpty();
        // super pops the picker's back-stack entry first, and finish runs only when no fragment
        // was attached.
        super.onBackPressed();
        if (!picker) finish();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Daftarkan Downline");
        }
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException for
        // any other text, so the stored primary colour must be in that form.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    @OnClick(R.id.btn_daftarkan)
    public void onViewClicked() {
        // Only the text fields are checked here. The province, city and district picks are checked
        // after the user confirms, in RegisterDownline.
        if (CekValid()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("yakin akan mendaftarkan?");
            builder.setTitle("Register Downline");
            // Only Yes leads to the request; No does nothing beyond the dialog's default close.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    RegisterDownline();
                }
            })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();

        } else {
            showFailedView("data belum lengkap");
        }
    }

    /**
     * Lengths count the raw text without trimming, so spaces count. A four-character name passes
     * and a three-character one fails. The phone needs at least ten characters, and txtSelisih
     * only has to be non-empty.
     */
    private Boolean CekValid() {
        Boolean bvalid = false;

        if (txtNama.getText().toString().length() > 3 &&
                txtAlamat.getText().toString().length() > 3 &&
                txtNohp.getText().toString().length() > 9 &&
                txtSelisih.getText().toString().length() > 0
        ) {
            bvalid = true;
        }

        return bvalid;
    }

    private void RegisterDownline(){
        // The picks are checked in province, city, district order, so only the first missing one
        // is reported.
        if (fprovince == null){
            showFailedView("Provinsi belum diisi");
            return;
        }

        if (fcity == null){
            showFailedView("Kabupaten/kota belum diisi");
            return;
        }

        if (fdistrict ==null){
            showFailedView("Kecamatan belum diisi");
            return;
        }

        // The progress dialog cannot be cancelled, so the form cannot be sent again while the
        // request runs. Both callbacks dismiss it.
        final android.app.AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
        dialog.setMessage("Mohon tunggu...");
        dialog.show();
        // The three ids and the txtSelisih text are turned into numbers with Integer.valueOf,
        // which accepts only whole-number text such as 15 and otherwise throws
        // NumberFormatException.
        Call<CallBackGeneral> call = RestAdapter.createAPI().registerDownline(new RegDownline(
                txtNama.getText().toString(),
                txtAlamat.getText().toString(),
                txtNohp.getText().toString(),
                Integer.valueOf(fprovince.province_id),
                Integer.valueOf(fcity.city_id),
                Integer.valueOf(fdistrict.subdistrict_id),
                Integer.valueOf(txtSelisih.getText().toString())
        ));

        // On Android, enqueue runs the call in the background and delivers both callbacks on the
        // main thread, so views and dialogs can be touched inside them.
        call.enqueue(new Callback<CallBackGeneral>() {
            @Override
            public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                CallBackGeneral resp = response.body();
                dialog.dismiss();
                // A parsed body with success false shows its msg in the warning dialog. A null
                // body, which Retrofit gives for a non-2xx status, only closes the progress
                // dialog.
                if (resp != null && resp.success) {
                    // Records a REG_DOWNLINE event under the chosen province's name.
                    BaseApp.getInstance().saveCustomLogEvent("REG_DOWNLINE", "PROVINSI",ActivityTambahDownline.this.fprovince.province );
                    infosukses(resp.msg);
                }
                else if (resp != null) {
                    infoGagal(resp.msg);
                }
            }

            @Override
            public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                dialog.dismiss();
                // Network and conversion failures show the throwable's message in the warning
                // dialog.
                infoGagal(t.getMessage());
            }
        });
    }

    /**
     * OK closes both the dialog and this screen. The other button closes only the dialog.
     */
    private void infosukses(String pesan) {

        DialogUtils dialogUtils = new DialogUtils(this,this);
        dialog_info = dialogUtils.buildDialogInfo("Informasi",pesan ,
                "OK",R.drawable.img_about,
                new CallbackDialog() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog_info.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {

                        dialog_info.dismiss();
                    }
                });
        // The animation and transparent background are set on the window before show so the dialog
        // opens with them.
        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }

    /**
     * Works like infosukses but builds a warning dialog with a null second label. Both buttons
     * only close the dialog, which leaves the form open for another try.
     */
    private void infoGagal(String pesan) {

        DialogUtils dialogUtils = new DialogUtils(this,this);
        dialog_info = dialogUtils.buildDialogWarning("Informasi",pesan ,
                "OK",null,R.drawable.img_about,
                new CallbackDialog() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog_info.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {

                        dialog_info.dismiss();
                    }
                });

        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_info.show();

    }

    /**
     * Adds the province picker over the whole content view and pushes it onto the back stack,
     * which is what lets onBackPressed pop it.
     */
    private void showDialogProvince(int requestCode){
        fragmentManager = getSupportFragmentManager();

        Fragment_province ft = new Fragment_province();
        ft.setRequestCode(requestCode);
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.add(android.R.id.content, ft).addToBackStack(null).commit();

        // The callbacks are set after commit; because commit is asynchronous, they are in place
        // before the fragment can report a pick.
        ft.setOnCallbackResult(new Fragment_province.CallbackResult() {
            @Override
            public void sendResult(int requestCode, Province obj) {
                // Only request code 1000 is acted on, and onClick passes 1000 to every picker.
                if (requestCode==1000){
                    ActivityTambahDownline.this.fprovince = obj;
                    ActivityTambahDownline.this.tvPropinsi.setText(obj.province);
                    // The city and district of another province no longer hold.
                    ActivityTambahDownline.this.fcity = null;
                    ActivityTambahDownline.this.tvKota.setText("");
                    ActivityTambahDownline.this.fdistrict = null;
                    ActivityTambahDownline.this.tvKecamatan.setText("");
                }
            }
        });

        ft.setOnCallbackDismiss(new Fragment_province.CallbackDismiss() {
            @Override
            public void dismiss() {
                dismissFragment();
            }
        });
    }

    private void showDialogCity(int requestCode){
        // Without a province there is no id to filter cities by, so the tap does nothing.
        if (fprovince == null) return;
        fragmentManager = getSupportFragmentManager();

        Fragment_city ft = new Fragment_city();
        ft.setRequestCode(requestCode);
        ft.setProvinceid(fprovince.province_id);
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.add(android.R.id.content, ft).addToBackStack(null).commit();

        ft.setOnCallbackResult(new Fragment_city.CallbackResult() {
            @Override
            public void sendResult(int requestCode, City obj) {
                if (requestCode==1000){
                    ActivityTambahDownline.this.fcity = obj;
                    ActivityTambahDownline.this.tvKota.setText(obj.city_name);
                    // The district of another city no longer holds.
                    ActivityTambahDownline.this.fdistrict = null;
                    ActivityTambahDownline.this.tvKecamatan.setText("");
                }
            }
        });

        ft.setOnCallbackDismiss(new Fragment_city.CallbackDismiss() {
            @Override
            public void dismiss() {

                dismissFragment();
            }
        });
    }

    /**
     * Needs a chosen city. Its city_id goes in through setCityId as the picker's filter.
     */
    private void showDialogKecamatan(int requestCode){
        if (fcity == null) return;
        fragmentManager = getSupportFragmentManager();

        Fragment_kecamatan ft = new Fragment_kecamatan();
        ft.setRequestCode(requestCode);
        // The district list depends on this city_id, which is why picking a new city clears
        // fdistrict.
        ft.setCityId(fcity.city_id);
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.add(android.R.id.content, ft).addToBackStack(null).commit();

        ft.setOnCallbackResult(new Fragment_kecamatan.CallbackResult() {
            @Override
            public void sendResult(int requestCode, District obj) {
                if (requestCode==1000){
                    ActivityTambahDownline.this.fdistrict = obj;
                    ActivityTambahDownline.this.tvKecamatan.setText(obj.subdistrict_name);
                }
            }
        });

        ft.setOnCallbackDismiss(new Fragment_kecamatan.CallbackDismiss() {
            @Override
            public void dismiss() {

                dismissFragment();
            }
        });
    }

    /**
     * Detaches the first fragment the manager lists and returns true. It returns false when no
     * picker has been opened or the manager lists none. The detach is a separate transaction, so
     * the earlier add stays on the back stack.
     */
    private boolean dismissFragment(){
        if (fragmentManager ==null) return false;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments==null) return false;
        if (fragments.size()==0) return false;

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.detach(fragments.get(0)).commit();
        return true;
    }

    /**
     * Routes taps on the three location labels to their pickers, and a tap on the close button id
     * ends the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kota:
                showDialogCity(1000);
                break;
            case R.id.tv_kecamatan:
                showDialogKecamatan(1000);
                break;
            case R.id.tv_propinsi:
                showDialogProvince(1000);
                break;
            case R.id.btn_close_reg_kaspro:
                finish();
                break;
        }
    }

    /**
     * A LENGTH_INDEFINITE Snackbar stays until its OK action is tapped or another Snackbar
     * replaces it; the empty listener is only there so the OK action shows.
     */
    private void showFailedView(String message) {
        Snackbar snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.OK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        snackbar.show();
    }

    private void initcomponent() {


    }
}
