/*
 * Shows a seller's store balance, the payout accounts registered for the signed-in user and the
 * balance history, and sends withdrawal requests. The Seller passed in through navigate supplies
 * the shown balance and goes with each withdrawal. The account list and history come from the
 * marketplace API, keyed by the stored server id and the Firebase user's uid. Tapping an account
 * row stores it in selectedRekening, which doCashout sends as the bank data. Swiping an account
 * row asks the server to delete it. The account list is fetched again on each resume, so an
 * account added on the add-account screen shows on return.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.adapter.AdapterHistoriSaldoSeller;
import irs.mobile.app.marketplace.adapter.AdapterRekeningSeller;
import irs.mobile.app.marketplace.api.Callback.CallbackHistoriSaldoSeller;
import irs.mobile.app.marketplace.api.Callback.CallbackRekeningSeller;
import irs.mobile.app.marketplace.model.CashoutSellerModel;
import irs.mobile.app.marketplace.model.Historisaldosellermodel;
import irs.mobile.app.marketplace.model.RekeningSeller;
import irs.mobile.app.marketplace.model.Seller;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;
import irs.mobile.app.widget.SwipeToDeleteCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySaldoToko extends AppCompatActivity implements SwipeToDeleteCallback.RecyclerItemTouchHelperListener{
   /**
    * Intent key under which navigate stores the Seller and onCreate reads it back; both sides must
    * use the same key.
    */
   private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

   @BindView(R.id.toolbartext)
   TextView toolbartext;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.appbar_layout)
   AppBarLayout appbarLayout;
   @BindView(R.id.btn_tariksaldo)
   Button btnTariksaldo;
   @BindView(R.id.recyclerviewriwayat)
   RecyclerView recyclerviewriwayat;
   @BindView(R.id.no_item_message)
   TextView noItemMessage;
   @BindView(R.id.lay_view_toko)
   LinearLayout layViewToko;
   @BindView(R.id.txtsaldo)
   TextView txtsaldo;
   @BindView(R.id.txtjmltarik)
   EditText txtjmltarik;
   @BindView(R.id.recyclerviewselectrekening)
   RecyclerView recyclerviewselectrekening;
   @BindView(R.id.btn_addrekening)
   Button btnAddrekening;

   private View parent_view;
   /**
    * Holds the latest history request, which getDataHistoriSaldo creates and enqueues.
    */
   private Call <CallbackHistoriSaldoSeller> callbackHistoriSaldoSeller;
   private AdapterRekeningSeller rekAdapter;
   private IRS irsHelper;
   private Snackbar failed_snackbar = null;
   private AdapterHistoriSaldoSeller mAdapter;
   /**
    * Null until the user taps a row in the account list; each tap replaces it, and doCashout sends
    * whatever it holds at that moment.
    */
   public RekeningSeller selectedRekening;
   private Seller seller;

   /**
    * The Seller goes in as a Serializable extra, which is why onCreate reads it with
    * getSerializableExtra and casts it back.
    */
   public static void navigate(Activity activity, Seller object) {
      Intent i = new Intent(activity, ActivitySaldoToko.class);
      i.putExtra(EXTRA_OBJECT, object);
      activity.startActivity(i);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_saldo_toko);
      // Binding must come after setContentView so the annotated views exist, and before
      // initToolbar and initComponnent, which use them.
      ButterKnife.bind(this);
      // Read before initComponnent, which formats seller.toko_saldo and so needs this extra to be
      // present.
      seller = (Seller) getIntent().getSerializableExtra(EXTRA_OBJECT);
      irsHelper = new IRS(this, this);
      initToolbar();
      initComponnent();

   }


   private void initComponnent() {
      parent_view = findViewById(android.R.id.content);
      // The balance shown is the one carried in the Seller extra, not a fresh value from the
      // server.
      txtsaldo.setText(String.format("Rp %s",Tools.getFormattedPrice(seller.toko_saldo,this)));
      // Swipe handling is attached only to the account list; each swipe there ends in onSwiped
      // with the row's position.
      SwipeToDeleteCallback itemTouchHelperCallback = new SwipeToDeleteCallback(this, this);
      new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerviewselectrekening);
      // Starts empty; getDataHistoriSaldo fills it when its reply arrives.
      mAdapter = new AdapterHistoriSaldoSeller(this, recyclerviewriwayat, new ArrayList<Historisaldosellermodel>());
      recyclerviewriwayat.setLayoutManager(new LinearLayoutManager(this));
      recyclerviewriwayat.setAdapter(mAdapter);
      recyclerviewriwayat.setNestedScrollingEnabled(false);
      recyclerviewselectrekening.setNestedScrollingEnabled(false);
      ViewCompat.setNestedScrollingEnabled(recyclerviewriwayat,false);
      ViewCompat.setNestedScrollingEnabled(recyclerviewselectrekening,false);
      rekAdapter = new AdapterRekeningSeller(this,new ArrayList<RekeningSeller>());
      rekAdapter.setOnItemClickListener(new AdapterRekeningSeller.OnItemClickListener() {
         @Override
         public void onItemClick(View view, RekeningSeller obj) {
            selectedRekening = obj;
         }
      });
      recyclerviewselectrekening.setLayoutManager(new LinearLayoutManager(this));
      recyclerviewselectrekening.setAdapter(rekAdapter);
      // Both requests are in flight at once, and their replies may arrive in either order; each
      // touches only its own list.
      getRekening();
      getDataHistoriSaldo();
   }

   @Override protected void onResume() {
      super.onResume();
      // On first start this repeats the request made in initComponnent, so two replies arrive and
      // each one resets the list.
      getRekening();
   }

   @OnClick(R.id.btn_addrekening)
   void addrek(){
      ActivitySellerTambahRekening.navigate(this,seller);
   }

   @OnClick(R.id.btn_tariksaldo)
   void doCashout(){
      // The check uses the balance that came with the seller, not the amount typed in txtjmltarik;
      // an empty amount is below the minimum too.
      if (seller.toko_saldo<10000 || txtjmltarik.length()==0){
         showsnekbar();
         return;
      }
      // The wait dialog cannot be cancelled, so no second request starts while one is pending;
      // both callbacks dismiss it.
      final AlertDialog d = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
      d.setMessage("Mohon tunggu...");
      d.show();
      // The request carries the server id, the uid, the whole Seller, the typed amount and the
      // chosen account.
      CashoutSellerModel model = new CashoutSellerModel();
      model.app_code= SharePref.getInstance().getServer_id();
      model.uuid= FirebaseAuth.getInstance().getCurrentUser().getUid();
      model.seller = seller;
      // The field takes digits only and is not empty here. "50000" becomes 50000.0.
      model.jumlah = Double.valueOf(txtjmltarik.getText().toString());
      model.bankdata = selectedRekening;
      Call<CallBackGeneral> callCashout = RestAdapter.createAPI_Marketplace().doCashout(model);
      callCashout.enqueue(new Callback<CallBackGeneral>() {
         @Override
         public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
            CallBackGeneral res = response.body();
            d.dismiss();
            // Retrofit gives a null body for a non-2xx reply, so that case falls to the else
            // branch with the generic failed text.
            if (res != null && res.success==true){
               irsHelper.infosukses(res.msg);
            }else {
               irsHelper.infoGagal(res != null ? res.msg : getString(R.string.failed_text));
            }
         }
         @Override
         public void onFailure(Call<CallBackGeneral> call, Throwable t) {
            // On a network or parsing failure only the wait dialog closes and the error is logged;
            // no message is shown.
            d.dismiss();
            Log.v("Errcashout",String.valueOf(t.getMessage()));
         }
      });
   }

   /**
    * A reply that is null or not successful leaves the current list as it is.
    */
   private void getRekening(){
      Call<CallbackRekeningSeller> callRekening = RestAdapter.createAPI_Marketplace().getRekeningSeller(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid());
      callRekening.enqueue(new Callback<CallbackRekeningSeller>() {
         @Override
         public void onResponse(Call<CallbackRekeningSeller> call, Response<CallbackRekeningSeller> response) {
            CallbackRekeningSeller resp = response.body();
            if (resp != null && resp.success==true){
               // The rows of this answer replace the list, so it matches the server.
               rekAdapter.resetdata();
               rekAdapter.addData(resp.data);
            }
         }
         @Override
         public void onFailure(Call<CallbackRekeningSeller> call, Throwable t) {
            Log.v("OKE",String.valueOf(t.getMessage()));
         }
      });
   }

   /**
    * Loads the history once, from initComponnent; unlike the accounts it is not reloaded on
    * resume.
    */
   private void getDataHistoriSaldo(){
      callbackHistoriSaldoSeller = RestAdapter.createAPI_Marketplace().getHistoriSaldoSeller(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid());
      callbackHistoriSaldoSeller.enqueue(new Callback<CallbackHistoriSaldoSeller>() {
         @Override
         public void onResponse(Call<CallbackHistoriSaldoSeller> call, Response<CallbackHistoriSaldoSeller> response) {
            CallbackHistoriSaldoSeller res = response.body();
            if (res != null && res.success==true){
               displayAPI(res.data);
            }
         }

         @Override
         public void onFailure(Call<CallbackHistoriSaldoSeller> call, Throwable t) {

         }
      });
   }

   /**
    * Hands the rows to the adapter; an empty reply switches to the "No Data" view, while a
    * non-empty one leaves visibility as it is.
    */
   private void displayAPI(List<Historisaldosellermodel> obj) {
      mAdapter.insertData(obj);
      if (obj.size() == 0) showNoItemView(true);
   }

   private void showsnekbar(){
      // LENGTH_INDEFINITE keeps it on screen until the user taps OK; the empty listener is enough,
      // because a Snackbar action dismisses the bar itself.
      failed_snackbar = Snackbar.make(parent_view, "Mininum Cashout adalah Rp 50.000", Snackbar.LENGTH_INDEFINITE);
      failed_snackbar.setAction("OK", new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      });
      failed_snackbar.show();
   }

   /**
    * Looks the empty-state views up on each call and sets the message to "No Data" whether showing
    * or hiding.
    */
   private void showNoItemView(boolean show) {
      View lyt_no_item = findViewById(R.id.lyt_no_item);
      TextView no_item_message = findViewById(R.id.no_item_message);
      no_item_message.setText("No Data");
      if (show) {
         recyclerviewriwayat.setVisibility(View.GONE);
         lyt_no_item.setVisibility(View.VISIBLE);
      } else {
         recyclerviewriwayat.setVisibility(View.VISIBLE);
         lyt_no_item.setVisibility(View.GONE);
      }
   }


   private void initToolbar() {
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         // The action bar title is cleared so only toolbartext shows the screen name.
         actionBar.setTitle(null);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      toolbartext.setText(R.string.saldo_toko);
      Tools.systemBarLolipop(this);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      finish();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      if (id == android.R.id.home) {
         // Up goes through the same Back handling before the default menu handling runs.
         super.onBackPressed();
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
      // The account id is looked up from the swiped position before the request; when an HTTP
      // reply arrives the row at that same position is removed, and on a network failure it stays.
      Call<CallBackGeneral> call = RestAdapter.createAPI_Marketplace().deleteSellerBank(String.valueOf(rekAdapter.getItems(position).id), SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid());
      call.enqueue(new Callback<CallBackGeneral>() {
         @Override
         public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
            rekAdapter.removeData(position);
         }
         @Override
         public void onFailure(Call<CallBackGeneral> call, Throwable t) {

         }
      });
   }

}
