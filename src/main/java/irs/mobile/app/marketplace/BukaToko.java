/*
 * Collects the name, tagline and shipping region for a new shop into one RegSellerRequest. Each
 * region field opens its picker fragment on top of the content. Each picker result writes its id
 * into the request and clears the levels below it, and a level can only be opened after the one
 * above it is set. bukaToko fills in the user, app code and text fields, marks the shop open and
 * sends it.
 */
package irs.mobile.app.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.fragment.Fragment_city;
import irs.mobile.app.fragment.Fragment_kecamatan;
import irs.mobile.app.fragment.Fragment_province;
import irs.mobile.app.marketplace.model.RegSellerRequest;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the user's shop: its name, tagline, and the province, city and district it ships from (the region
 * pickers).
 * The server opens it and the screen returns RESULT_OK; a refusal shows the server's message.
 */
public class BukaToko extends AppCompatActivity {
    /**
     * Filled in step by step by the picker callbacks and then by bukaToko. It persists for the
     * screen's lifetime, so repeated sends reuse the same object.
     */
    private final RegSellerRequest req = new RegSellerRequest();
    private TextView txtProvinsi, txtKota, txtKecamatan;
    private IRS irsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Borrows the edit-shop layout: the switch is hidden and the region fields and open button
        // are made visible.
        setContentView(R.layout.activity_edit_toko);
        Tools.setupToolbar(this, "Buka Toko");
        irsHelper = new IRS(this, this);
        findViewById(R.id.switch1).setVisibility(View.GONE);
        txtProvinsi = findViewById(R.id.txt_provinsi);
        txtKota = findViewById(R.id.txt_kota);
        txtKecamatan = findViewById(R.id.txt_kecamatan);
        View btn = findViewById(R.id.btn_bukatoko);
        for (View v : new View[]{txtProvinsi, txtKota, txtKecamatan, btn}) v.setVisibility(View.VISIBLE);
        txtProvinsi.setOnClickListener(v -> {
            Fragment_province f = new Fragment_province();
            f.setOnCallbackResult((code, p) -> {
                req.province_id = p.province_id;
                // A new province clears the city and district ids and their texts, so no district
                // from the previous province stays selected.
                req.city_id = req.subdistrict_id = null;
                txtProvinsi.setText(p.province);
                txtKota.setText("");
                txtKecamatan.setText("");
            });
            f.setOnCallbackDismiss(this::closePicker);
            openPicker(f);
        });
        txtKota.setOnClickListener(v -> {
            // A tap before a province is picked is ignored, and the same holds for the district
            // before a city.
            if (req.province_id == null) return;
            Fragment_city f = new Fragment_city();
            f.setProvinceid(req.province_id);
            f.setOnCallbackResult((code, c) -> {
                req.city_id = c.city_id;
                req.subdistrict_id = null;
                txtKota.setText(c.city_name);
                txtKecamatan.setText("");
            });
            f.setOnCallbackDismiss(this::closePicker);
            openPicker(f);
        });
        txtKecamatan.setOnClickListener(v -> {
            if (req.city_id == null) return;
            Fragment_kecamatan f = new Fragment_kecamatan();
            f.setCityId(req.city_id);
            f.setOnCallbackResult((code, d) -> {
                req.subdistrict_id = d.subdistrict_id;
                txtKecamatan.setText(d.subdistrict_name);
            });
            f.setOnCallbackDismiss(this::closePicker);
            openPicker(f);
        });
        btn.setOnClickListener(v -> bukaToko());
    }

    /**
     * Adding to the back stack lets either the back button or closePicker remove the picker.
     */
    private void openPicker(Fragment f) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
                .add(android.R.id.content, f).addToBackStack(null).commit();
    }

    private void closePicker() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The region ids are sent as the pickers left them, which may still be null, and the text
     * fields are not checked here.
     */
    private void bukaToko() {
        req.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        req.app_code = SharePref.getInstance().getServer_id();
        req.toko_name = ((EditText) findViewById(R.id.txtnamatoko)).getText().toString();
        req.toko_tagline = ((EditText) findViewById(R.id.txttagline)).getText().toString();
        req.statustoko = true;
        RestAdapter.createAPI_Marketplace().bukaToko(req).enqueue(new Callback<CallBackGeneral>() {
            @Override
            public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                CallBackGeneral resp = response.body();
                // Only a successful body closes the screen with RESULT_OK. Any other outcome stays
                // on the form with a message.
                if (resp != null && resp.success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    irsHelper.infoGagal(resp != null ? resp.msg : getString(R.string.failed_text));
                }
            }

            @Override
            public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                irsHelper.infoGagal(getString(R.string.failed_text));
            }
        });
    }
}
