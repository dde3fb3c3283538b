/*
 * Receives a seller id and an item weight through its launching intent and shows a titled toolbar.
 * navigate() packs both values under the same keys that onCreate reads back, so the two methods
 * must stay in step. The weight is normalised right after it is read, so the rest of the activity
 * never sees zero.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.Kurir;
import irs.mobile.app.model.LayananKurir;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

public class SelectSellerKurir extends AppCompatActivity {

    /**
     * Keys shared by navigate() and onCreate(); if either side changes a key, the extra silently
     * falls back to null or the default.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private static final String EXTRA_OBJECT_berat = "key.EXTRA_OBJECT_berat";

    // activity extras
    public String seller_id;
    public int berat_barang;
    private Kurir SelectedKurir;
    private LayananKurir layananKurir;


    public static void navigate(Activity activity, String id_seller, int berat) {
        Intent i = new Intent(activity, SelectSellerKurir.class);
        i.putExtra(EXTRA_OBJECT, id_seller);
        i.putExtra(EXTRA_OBJECT_berat, berat);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_seller_kurir);
        seller_id = getIntent().getStringExtra(EXTRA_OBJECT);
        // If the extra is missing the default is 1000, and the next check also turns an explicit 0
        // into 1000. For example, navigate(a, "7", 0) ends with berat_barang = 1000. Negative
        // values pass through unchanged.
        berat_barang = getIntent().getIntExtra(EXTRA_OBJECT_berat, 1000);
        if (berat_barang == 0) {
            berat_barang = 1000;
        }
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Pilih Kurir");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The stored primary colour is passed on as a string; Tools decides how it is applied to
        // the status bar.
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }
}
