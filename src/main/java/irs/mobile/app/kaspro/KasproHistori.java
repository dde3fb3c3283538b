/*
 * Makes one history request when created, showing a loading indicator and an empty list meanwhile.
 * On success the list gets the returned entries, and the no-item view shows only if there are
 * none. An unsuccessful answer shows the no-item view plus the server's message. A network failure
 * or empty body shows the no-item view alone. Nothing reloads while the screen is open; reopening
 * it fetches again.
 */
package irs.mobile.app.kaspro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import irs.mobile.app.R;
import irs.mobile.app.kaspro.adapter.AdapterHistori;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/** The Kaspro wallet's history, newest first. */
public class KasproHistori extends AppCompatActivity {
    RecyclerView recyclerView;
    AVLoadingIndicatorView loading;
    View lytNoItem;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, KasproHistori.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaspro_histori);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Riwayat Kaspro");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        recyclerView = findViewById(R.id.recyclerView);
        loading = findViewById(R.id.loadingav);
        lytNoItem = findViewById(R.id.lyt_no_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts empty so the list is in place before the answer; setItems puts in the entries
        // when they arrive.
        AdapterHistori adapter = new AdapterHistori(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        KasproClass kasproClass = new KasproClass(this, this);
        // Shown before the call and hidden in whichever callback runs.
        loading.show();
        kasproClass.Histori(resp -> {
            loading.hide();
            if (resp.success) {
                adapter.setItems(resp.data);
                // An empty list of entries shows the no-item view over the empty list.
                lytNoItem.setVisibility(resp.data.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                lytNoItem.setVisibility(View.VISIBLE);
                kasproClass.infoGagal(resp.msg);
            }
        }, t -> {
            loading.hide();
            lytNoItem.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
