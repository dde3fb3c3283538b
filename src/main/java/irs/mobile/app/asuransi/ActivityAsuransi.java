/*
 * Opens the insurance application screen. It builds a back-arrow toolbar tinted with the stored
 * primary colour, tints the system bar the same way, and places fragmentPengajualPolis in the
 * container.
 */
package irs.mobile.app.asuransi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import irs.mobile.app.R;
import irs.mobile.app.asuransi.fragment.fragmentPengajualPolis;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * Hosts the insurance policy application (fragmentPengajualPolis). The toolbar is not made the
 * action bar: the region pickers take that over while they are open.
 */
public class ActivityAsuransi extends AppCompatActivity {

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityAsuransi.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asuransi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Pengajuan Polis Asuransi");
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The colour string from SharePref goes through Color.parseColor, which throws on a value
        // it cannot parse.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
        // Only on first creation: after recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new fragmentPengajualPolis()).commit();
        }
    }
}
