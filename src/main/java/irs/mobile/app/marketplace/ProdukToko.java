package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.marketplace.adapter.AdapterSellerPage;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The products of the user's shop, newest first; one opens its editor. Reloaded on every return. */
public class ProdukToko extends AppCompatActivity {
    private RecyclerView recyclerView;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ProdukToko.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Tools.setupToolbar(this, "Barang Toko");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.no_item_message)).setText("Belum ada barang. Tambahkan dari Toko Saya.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        RestAdapter.createAPI_Marketplace().getSellerProducts(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackProduct>() {
                    @Override
                    public void onResponse(Call<CallbackProduct> call, Response<CallbackProduct> response) {
                        CallbackProduct resp = response.body();
                        if (resp == null || !resp.success) return;
                        AdapterSellerPage adapter = new AdapterSellerPage(ProdukToko.this, recyclerView, resp.products);
                        adapter.setOnItemClickListener((view, obj, pos) -> ActivityEditProdukSeller.navigate(ProdukToko.this, obj));
                        recyclerView.setAdapter(adapter);
                        findViewById(R.id.lyt_no_item).setVisibility(resp.products.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CallbackProduct> call, Throwable t) {
                        Log.v("produktoko", String.valueOf(t.getMessage()));
                    }
                });
    }
}
