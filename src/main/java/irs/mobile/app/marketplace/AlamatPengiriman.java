/*
 * A shipping-address form that fills itself from the signed-in user, the device location or a
 * passed-in BuyerProfile. The user picks province, city and kecamatan from picker fragments, and
 * the form returns a new BuyerProfile to the caller. navigate starts it for a result. Each picker
 * reports back through a callback that stores the chosen object in fprovince, fcity or fdistrict,
 * and choosing a higher level clears the lower ones. save checks the text fields and those three
 * selections, then sends the profile back under the "buyer" extra with RESULT_OK. The pickers must
 * be opened in order, since city needs a province and kecamatan needs a city.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.fragment.Fragment_city;
import irs.mobile.app.fragment.Fragment_kecamatan;
import irs.mobile.app.fragment.Fragment_province;
import irs.mobile.app.model.BuyerProfile;
import irs.mobile.app.model.City;
import irs.mobile.app.model.DeviceLocation;
import irs.mobile.app.model.District;
import irs.mobile.app.model.Province;
import irs.mobile.app.utils.GPSLocation;
import irs.mobile.app.utils.Tools;

import java.util.List;

public class AlamatPengiriman extends AppCompatActivity {

    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.txt_alamat_lengkap)
    TextInputEditText txtAlamatLengkap;
    @BindView(R.id.txt_provinsi)
    EditText txtProvinsi;
    @BindView(R.id.txt_kota)
    EditText txtKota;
    @BindView(R.id.txt_kecamatan)
    EditText txtKecamatan;
    @BindView(R.id.txt_penerima)
    TextInputEditText txtPenerima;
    @BindView(R.id.txt_telp_penerima)
    TextInputEditText txtTelpPenerima;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Shared by the three pickers and dismissFragment. Each show method overwrites them, so
     * dismissFragment acts on whatever manager the last picker used.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * The picked City, Province and District objects. The text fields only show their names; save
     * reads these objects, not the text.
     */
    private City fcity;
    private Province fprovince;
    private District fdistrict;
    DeviceLocation deviceLocation;
    private BuyerProfile buyerProfile;

    /**
     * Starts the form with request code 1011, and the caller reads the result's "buyer" extra.
     * buyerProfile may be null for an empty form and is passed as a Serializable extra.
     */
    public static void navigate(Activity activity, BuyerProfile buyerProfile) {
        Intent i = new Intent(activity, AlamatPengiriman.class);

        i.putExtra(EXTRA_OBJECT, buyerProfile);
        activity.startActivityForResult(i, 1011);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alamat_pengiriman);
        ButterKnife.bind(this);
        buyerProfile = (BuyerProfile) getIntent().getSerializableExtra(EXTRA_OBJECT);

        initToolbar();

        deviceLocation = new GPSLocation(this).getLocation();

        // Any exception here is printed and the remaining defaults are skipped, for example when
        // deviceLocation is null. A name set before the failure stays.
        try {
            if (FirebaseAuth.getInstance().getCurrentUser() != null)
                txtPenerima.setText(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());

            txtAlamatLengkap.setText(deviceLocation.getAddressLine1());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An existing profile overrides the defaults above and also seeds the three selections, so
        // save passes without picking again.
        if (buyerProfile != null) {

            fcity = buyerProfile.city;
            fprovince = buyerProfile.province;
            fdistrict = buyerProfile.district;

            txtPenerima.setText(buyerProfile.name);
            txtTelpPenerima.setText(buyerProfile.phone);
            txtAlamatLengkap.setText(buyerProfile.address);
            txtProvinsi.setText(buyerProfile.province.province);
            txtKota.setText(buyerProfile.city.city_name);
            txtKecamatan.setText(buyerProfile.district.subdistrict_name);

        }

    }

    @OnClick(R.id.btn_save)
    void save() {

        if (txtAlamatLengkap.getText().toString().isEmpty()) {

            Toast.makeText(this, "Alamat belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        if (txtPenerima.getText().toString().isEmpty()) {

            Toast.makeText(this, "Nama Penerima belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        if (fprovince == null) {

            Toast.makeText(this, "Provinsi belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        if (fcity == null) {

            Toast.makeText(this, "Kabupaten/Kota belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        if (fdistrict == null) {

            Toast.makeText(this, "Kecamatan belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        if (txtTelpPenerima.getText().toString().isEmpty()) {

            Toast.makeText(this, "Nomor telepon belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        BuyerProfile buyerProfile = new BuyerProfile();

        buyerProfile.address = txtAlamatLengkap.getText().toString();
        buyerProfile.province = fprovince;
        buyerProfile.name = txtPenerima.getText().toString();
        buyerProfile.city = fcity;
        buyerProfile.district = fdistrict;
        buyerProfile.phone = txtTelpPenerima.getText().toString();
        buyerProfile.email = FirebaseAuth.getInstance().getCurrentUser().getEmail();

        Intent intent = new Intent();
        intent.putExtra("buyer", buyerProfile);
        // RESULT_OK with the "buyer" extra is the only result this form sets; leaving through Back
        // gives the caller RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbartext.setText(R.string.act_alamat_pengiriman);
        Tools.systemBarLolipop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so like the hardware Back it closes
        // an open picker first.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With a picker shown, Back closes only the picker.
        boolean picker = getSupportFragmentManager().findFragmentById(android.R.id.content) != null;
        super.onBackPressed();
        if (!picker) finish();
    }

    @OnClick(R.id.txt_provinsi)
    void showDialogProvince() {

        fragmentManager = getSupportFragmentManager();
        final Fragment_province dlg_province = new Fragment_province();
        // Request code 1000 is only echoed back; the callback below ignores results carrying any
        // other code.
        dlg_province.setRequestCode(1000);

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        // The picker is added over the whole content view and put on the back stack, so Back pops
        // it. The callbacks are registered right after the commit.
        transaction.add(android.R.id.content, dlg_province).addToBackStack(null).commit();
        dlg_province.setOnCallbackResult(new Fragment_province.CallbackResult() {
            @Override
            public void sendResult(int requestCode, Province result) {

                if (requestCode == 1000) {

                    fprovince = result;
                    txtProvinsi.setText(result.province);
                    // The city and kecamatan of another province no longer fit.
                    fcity = null;
                    txtKota.setText("");
                    fdistrict = null;
                    txtKecamatan.setText("");
                }
            }
        });

        dlg_province.setOnCallbackDismiss(new Fragment_province.CallbackDismiss() {
            @Override
            public void dismiss() {
                dismissFragment();
            }
        });

    }

    /**
     * Detaches, with the dialog animations, the first fragment the manager lists. It returns false
     * when no picker was ever opened or the manager holds no fragments, and it does not pop the
     * back stack.
     */
    private boolean dismissFragment() {

        if (fragmentManager == null) {
            return false;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() == 0)
            return false;

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.detach(fragments.get(0)).commit();

        return true;
    }

    @OnClick(R.id.txt_kota)
    void showDialogCity() {

        // Without a chosen province the tap does nothing. Otherwise the city list is filtered by
        // the province id passed through setProvinceid.
        if (fprovince != null) {

            fragmentManager = getSupportFragmentManager();
            final Fragment_city dlg_city = new Fragment_city();
            dlg_city.setRequestCode(1000);
            dlg_city.setProvinceid(fprovince.province_id);

            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
            transaction.add(android.R.id.content, dlg_city).addToBackStack(null).commit();
            dlg_city.setOnCallbackResult(new Fragment_city.CallbackResult() {
                @Override
                public void sendResult(int requestCode, City result) {

                    if (requestCode == 1000) {

                        fcity = result;

                        txtKota.setText(result.city_name);
                        // The kecamatan of another city no longer fits.
                        fdistrict = null;
                        txtKecamatan.setText("");
                    }
                }
            });

            dlg_city.setOnCallbackDismiss(new Fragment_city.CallbackDismiss() {
                @Override
                public void dismiss() {
                    dismissFragment();
                }
            });
        }

    }

    @OnClick(R.id.txt_kecamatan)
    void showDialogKecamatan() {

        // Without a chosen city the tap does nothing and no picker opens.
        if (fcity != null) {

            fragmentManager = getSupportFragmentManager();
            final Fragment_kecamatan dlg_kecamatan = new Fragment_kecamatan();
            dlg_kecamatan.setRequestCode(1000);
            // The kecamatan list is keyed by the chosen city's id, passed through setCityId.
            dlg_kecamatan.setCityId(fcity.city_id);

            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
            transaction.add(android.R.id.content, dlg_kecamatan).addToBackStack(null).commit();
            dlg_kecamatan.setOnCallbackResult(new Fragment_kecamatan.CallbackResult() {
                @Override
                public void sendResult(int requestCode, District result) {

                    if (requestCode == 1000) {

                        fdistrict = result;

                        txtKecamatan.setText(result.subdistrict_name);
                    }
                }
            });

            dlg_kecamatan.setOnCallbackDismiss(new Fragment_kecamatan.CallbackDismiss() {
                @Override
                public void dismiss() {
                    dismissFragment();
                }
            });

        }

    }
}
