/*
 * Shows the linked wallet's name and phone from SharePref, a three-column grid of entries and the
 * balance. The balance is fetched through KasproClass.Account on every onResume, so coming back
 * from a transfer or top-up shows a fresh figure. Account also returns the app's merchant id,
 * which is kept in BaseApp and later used as the destination of a top-up request. open maps a grid
 * position to the transfer screen on its wallet tab, the top-up screen or the history screen.
 */
package irs.mobile.app.kaspro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.kaspro.adapter.dashKasproAdapter;
import irs.mobile.app.kaspro.model.MerchantPaymentRequest;
import irs.mobile.app.model.DashModel;
import irs.mobile.app.model.KasPro;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The Kaspro wallet's dashboard: the linked wallet, its balance (reloaded whenever the screen shows), and
 * its entries: transfer to a bank, top up the app balance, the wallet's history.
 */
public class KasproDashboard extends AppCompatActivity {
    /**
     * Grid positions: the menu list is filled at these indexes and open switches on them, so
     * values and order must match.
     */
    static final int MENU_TRANSFER = 0, MENU_TOPUP = 1, MENU_HISTORI = 2;

    TextView txtSaldo;
    TextView txtAccount;
    RecyclerView recyclerView;
    private KasproClass kasproClass;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, KasproDashboard.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaspro_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Kaspro");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        txtSaldo = findViewById(R.id.txt_saldo_kaspro);
        txtAccount = findViewById(R.id.txt_account_kaspro);
        recyclerView = findViewById(R.id.recyclerView);
        kasproClass = new KasproClass(this, this);

        // Null when no wallet is stored; the label then keeps its layout text.
        KasPro account = SharePref.getInstance().getKasproAccount();
        if (account != null) txtAccount.setText(account.accountname + " - " + account.phone);

        ArrayList<DashModel> menu = new ArrayList<>();
        // add(index, item) inserts at that index, which works only while the constants are added
        // in ascending order from 0 with no gap.
        menu.add(MENU_TRANSFER, new DashModel("Transfer ke Bank", R.drawable.ic_dash_transfer));
        menu.add(MENU_TOPUP, new DashModel("Isi Saldo", R.drawable.ic_dash_topup));
        menu.add(MENU_HISTORI, new DashModel("Riwayat", R.drawable.ic_dash_histori));
        dashKasproAdapter adapter = new dashKasproAdapter(this, menu);
        adapter.setClickListener((view, position) -> open(position));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called here rather than in onCreate so the balance reloads each time the screen comes
        // back to the front.
        loadBalance();
    }

    private void loadBalance() {
        kasproClass.Account(resp -> {
            // The merchant id is taken even when success is false, whenever the answer carries
            // one.
            if (resp.merchant != null) BaseApp.getInstance().kaspro_merchant = resp.merchant;
            if (resp.success) {
                // The balance is formatted with Tools.getFormattedPrice and prefixed with Rp.
                txtSaldo.setText("Rp " + Tools.getFormattedPrice(resp.data.balance, this));
            } else {
                txtSaldo.setText("-");
                kasproClass.infoGagal(resp.msg);
            }
        }, t -> txtSaldo.setText("-"));
    }

    private void open(int position) {
        switch (position) {
            case MENU_TRANSFER:
                ActivityTransferBank.navigate(this, ActivityTransferBank.TAB_KASPRO);
                break;
            case MENU_TOPUP:
                // The amount starts empty for the user to fill; the destination is the merchant id
                // that the last Account or Login answer stored in BaseApp.
                MerchantPaymentRequest req = new MerchantPaymentRequest();
                req.amount = "";
                req.destination = BaseApp.getInstance().kaspro_merchant;
                ActivityTopupSerpul.navigate(this, req);
                break;
            case MENU_HISTORI:
                KasproHistori.navigate(this);
                break;
        }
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
