/*
 * Shows a form for editing a seller's shop name, tagline and open/closed switch, pre-filled from
 * the Seller that navigate places in the launching Intent. onCreate binds the annotated views,
 * reads that Seller, sets up the toolbar and fills the form, in that order. The save menu action
 * sends the edited values, the signed-in Firebase user id and the stored server id in an
 * asynchronous Retrofit request. A non-cancelable waiting dialog covers the screen until a reply
 * or a failure arrives; only a successful reply closes the screen.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.api.API_Marketplace;
import irs.mobile.app.marketplace.model.RegSellerRequest;
import irs.mobile.app.marketplace.model.Seller;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEditToko  extends AppCompatActivity {

    /**
     * navigate stores the Seller under this key and onCreate reads it back under the same key.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    /**
     * Null when the activity was started without the extra; initComponnent then leaves the form
     * empty.
     */
    private Seller seller;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    /**
     * Not bound by annotation: these are filled by findViewById in initComponnent and stay null
     * until it runs.
     */
    TextInputEditText txtnamatoko;
    TextInputEditText txttagline;
    @BindView(R.id.switch1)
    Switch switch1;
    public static void navigate(Activity activity, Seller obj) {
        Intent i = new Intent(activity, ActivityEditToko.class);
        i.putExtra(EXTRA_OBJECT, obj);
        activity.startActivity(i);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_toko);
        // Binding must precede initToolbar and initComponnent, which write to toolbartext and
        // switch1.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
        seller = (Seller) getIntent().getSerializableExtra(EXTRA_OBJECT);
        initToolbar();
        initComponnent();

    }
    private void initComponnent(){
        txtnamatoko = findViewById (R.id.txtnamatoko);
        txttagline = findViewById (R.id.txttagline);
        if(seller!=null){
            txtnamatoko.setText(seller.toko_name);
            txttagline.setText(seller.toko_tagline);
            // the shop name can only be set while it is still empty
            if(seller.toko_name.isEmpty()){

                txtnamatoko.setEnabled(true);
            }else{

                txtnamatoko.setEnabled(false);
            }
            // Only status 1 turns the switch on; any other value, such as 0 or 2, shows the shop
            // as off.
            if(seller.toko_status==1){
                switch1.setChecked(true);
            }else{
                switch1.setChecked(false);
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kurir_seller, menu);

        return super.onCreateOptionsMenu(menu);
    }
    private void saveToko(){

        // With no signed-in Firebase user the method does nothing: no dialog, no request.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            // The dialog cannot be cancelled, so it stays until one of the two callbacks dismisses
            // it.
            final android.app.AlertDialog waitingDialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
            waitingDialog.setMessage("Mohon tunggu...");
            waitingDialog.show();



            API_Marketplace api = RestAdapter.createAPI_Marketplace();
            RegSellerRequest req = new RegSellerRequest();
            req.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            req.app_code = SharePref.getInstance().getServer_id();
            req.toko_tagline =  txttagline.getText().toString();
            req.toko_name =  txtnamatoko.getText().toString();
            // The shop id comes from the Seller passed in, not from the form.
            req.id =  seller.id;
            // Sent as a boolean, the counterpart of reading toko_status == 1 into the switch.
            req.statustoko=switch1.isChecked();
            Call<CallBackGeneral> callbackCall = api.updateToko(req);
            // enqueue returns at once; Retrofit on Android delivers the callbacks on the main
            // thread, where dismissing the dialog and finishing are allowed.
            callbackCall.enqueue(new Callback<CallBackGeneral>() {
                @Override
                public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                    // body() is null for a non-2xx response, which is why the failure branch falls
                    // back to the generic failure text.
                    CallBackGeneral resp = response.body();


                    waitingDialog.dismiss();
                    // Only a saved shop closes the screen; a refusal or an HTTP error keeps the edits.
                    if (resp != null && resp.success) {
                        finish();
                    } else {
                        new IRS(ActivityEditToko.this, ActivityEditToko.this).infoGagal(resp != null ? resp.msg : getString(R.string.failed_text));
                    }


                }


                @Override
                public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                    // On a network failure the dialog goes away, and the screen stays open with the
                    // entered values and says that nothing was saved.
                    waitingDialog.dismiss();
                    new IRS(ActivityEditToko.this, ActivityEditToko.this).infoGagal(getString(R.string.failed_text));

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and steps back; that id never equals
        // action_save, so the save check below does not fire for it.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();

        }

        // action_save comes from the menu inflated in onCreateOptionsMenu.
        if (item.getItemId() == R.id.action_save) {
            saveToko();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        return;
    }
    /**
     * The built-in title is cleared so the heading shows only in toolbartext; enabling home-as-up
     * makes the arrow send android.R.id.home to onOptionsItemSelected.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        toolbartext.setText("Koreksi TOKO");
        Tools.systemBarLolipop(this);
    }

}
