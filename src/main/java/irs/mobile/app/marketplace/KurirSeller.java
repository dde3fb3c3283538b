package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.api.Callback.CallbackSellerKurir;
import irs.mobile.app.marketplace.model.Kurir;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The couriers the user's shop ships with (those checkout offers its buyers): tick them, then "Simpan". */
public class KurirSeller extends AppCompatActivity {
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<Kurir> couriers = new ArrayList<>();
    private IRS irsHelper;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, KurirSeller.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kurir_seller);
        Tools.setupToolbar(this, "Kurir Pengiriman");
        irsHelper = new IRS(this, this);
        LinearLayout list = findViewById(R.id.lay_kurir);
        RestAdapter.createAPI_Marketplace().getAllKurir(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackSellerKurir>() {
                    @Override
                    public void onResponse(Call<CallbackSellerKurir> call, Response<CallbackSellerKurir> response) {
                        CallbackSellerKurir resp = response.body();
                        if (resp == null || !resp.success) {
                            irsHelper.infoGagal(resp != null ? resp.msg : getString(R.string.failed_text));
                            return;
                        }
                        for (Kurir k : resp.kurir) {
                            CheckBox box = new CheckBox(KurirSeller.this);
                            box.setText(k.name);
                            box.setChecked(k.aktif);
                            list.addView(box);
                            boxes.add(box);
                            couriers.add(k);
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackSellerKurir> call, Throwable t) {
                        irsHelper.infoGagal(getString(R.string.failed_text));
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kurir_seller, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) return super.onOptionsItemSelected(item);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < boxes.size(); i++) if (boxes.get(i).isChecked()) ids.append(ids.length() > 0 ? "," : "").append(couriers.get(i).id);
        RestAdapter.createAPI_Marketplace().saveKurir(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid(), ids.toString())
                .enqueue(new Callback<CallBackGeneral>() {
                    @Override
                    public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                        CallBackGeneral resp = response.body();
                        if (resp != null && resp.success) irsHelper.infosukses(resp.msg);
                        else irsHelper.infoGagal(resp != null ? resp.msg : getString(R.string.failed_text));
                    }

                    @Override
                    public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                        irsHelper.infoGagal(getString(R.string.failed_text));
                    }
                });
        return true;
    }
}
