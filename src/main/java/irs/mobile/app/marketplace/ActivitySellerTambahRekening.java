/*
 * Lets a seller register a bank account for payouts: the user picks a bank from a spinner seeded
 * with four names or from a bank-list dialog, types the account number and holder name, and sends
 * them to the marketplace API. A pick in the dialog adds the bank to the spinner's list when
 * absent and selects it, so adddatabank reads the bank from the spinner alone. The dialog is added
 * as a fragment on the back stack, and onBackPressed and dismissFragment use that stack to decide
 * whether Back closes the dialog or the screen.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.kaspro.fragment.Fragment_Dialog_Banks;
import irs.mobile.app.kaspro.model.Banks;
import irs.mobile.app.marketplace.model.RekeningSeller;
import irs.mobile.app.marketplace.model.Seller;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySellerTambahRekening extends AppCompatActivity {
   private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

   @BindView(R.id.toolbartext)
   TextView toolbartext;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.appbar_layout)
   AppBarLayout appbarLayout;
   @BindView(R.id.spinner)
   Spinner spinner;
   @BindView(R.id.txt_norek)
   EditText txtNorek;
   @BindView(R.id.txt_nama_rekening)
   EditText txtNamaRekening;
   @BindView(R.id.txt_catatan)
   EditText txtCatatan;
   @BindView(R.id.txt_bank)
   EditText txtBank;
   @BindView(R.id.lay_inq)
   LinearLayout layInq;
   @BindView(R.id.btn_addrekening)
   Button btnAddrekening;

   /**
    * Backed by listbanks itself, so bankAdapter.add also grows listbanks, which showDialogBanks
    * relies on for contains and indexOf.
    */
   private ArrayAdapter<String> bankAdapter;
   private FragmentManager fragmentManager;
   private FragmentTransaction transaction;
   private Banks mybanks;
   IRS irsHelper;
   /**
    * Holds the four names added in onCreate, then any bank picked in the dialog that was not there
    * yet.
    */
   List<String> listbanks = new ArrayList<>();

   public static void navigate(Activity activity, Seller object) {
      Intent i = new Intent(activity, ActivitySellerTambahRekening.class);
      i.putExtra(EXTRA_OBJECT, object);
      activity.startActivity(i);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_seller_tambah_rekening);
      ButterKnife.bind(this);
      irsHelper = new IRS(this,this);
      initToolbar();
      listbanks.add("BCA");
      listbanks.add("MANDIRI");
      listbanks.add("BRI");
      listbanks.add("BNI");
      bankAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, R.id.spinner_text,listbanks);
      // Makes each bankAdapter.add refresh the spinner at once.
      bankAdapter.setNotifyOnChange(true);
      spinner.setAdapter(bankAdapter);
   }

   private void initToolbar() {
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle(null);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      toolbartext.setText("Tambah Rekening");
      Tools.systemBarLolipop(this);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      if (id == android.R.id.home) {
         // This calls the superclass Back handling directly, so the dialog check in this class's
         // onBackPressed is skipped for Up.
         super.onBackPressed();
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onBackPressed() {
      // With the bank dialog open, Back only takes it off the back stack; the form stays.
      boolean dialogShown = getSupportFragmentManager().getBackStackEntryCount() > 0;
      // The count is read before this call pops the entry; read after it, the dialog would already
      // be gone and the screen would close too.
      super.onBackPressed();
      if (!dialogShown) finish();
   }



   @OnClick(R.id.btn_addrekening)
   void adddatabank(){
      // No field is checked first; an empty account number or holder name is sent as an empty
      // string.
      RekeningSeller req = new RekeningSeller();
      req.app_code = SharePref.getInstance().getServer_id();
      req.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
      // The bank comes from the spinner, which also holds a bank picked in the dialog.
      req.bank = spinner.getSelectedItem().toString();
      req.norekening = txtNorek.getText().toString();
      req.atasnama = txtNamaRekening.getText().toString();
      // The wait dialog cannot be cancelled, so the same account is not sent twice while a request
      // is pending.
      final AlertDialog d = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
      d.setMessage("Mohon tunggu...");
      d.show();
      Call<CallBackGeneral> callBackAddRekening = RestAdapter.createAPI_Marketplace().addRekeningbank(req);
      callBackAddRekening.enqueue(new Callback<CallBackGeneral>() {
         @Override
         public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
            CallBackGeneral res = response.body();
            d.dismiss();
            // Retrofit gives a null body for a non-2xx reply, which lands in the else branch with
            // the generic failed text.
            if (res != null && res.success==true){
               irsHelper.infosukses(res.msg);
            }else {
               irsHelper.infoGagal(res != null ? res.msg : getString(R.string.failed_text));
            }
         }
         @Override
         public void onFailure(Call<CallBackGeneral> call, Throwable t) {
            // On a network failure only the wait dialog closes; no message is shown and the form
            // keeps its input.
            d.dismiss();
         }
      });
   }

   @OnClick(R.id.lay_inq)
   void showDialogBanks() {
      // Stored in a field so dismissFragment later pops the back stack of this same manager.
      fragmentManager = getSupportFragmentManager();
      Fragment_Dialog_Banks newFragment = new Fragment_Dialog_Banks();
      newFragment.setRequestCode(0);
      transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
      // The dialog covers the whole content area, and its back stack entry is what onBackPressed
      // counts.
      transaction.add(android.R.id.content, newFragment).addToBackStack(null).commit();
      // commit only schedules the transaction, so these listeners are set before the fragment is
      // shown.
      newFragment.setOnCallbackResult(new Fragment_Dialog_Banks.CallbackResult() {
         @Override
         public void sendResult(int requestCode, Banks obj) {
            mybanks = obj;
            txtBank.setText(obj.bank_name);
            // The picked bank becomes the spinner's choice, so the last pick is the one saved.
            if (!listbanks.contains(obj.bank_name)) bankAdapter.add(obj.bank_name);
            // Example: picking BRI selects index 2 without adding anything, while picking a bank
            // not among the four adds it at index 4 and selects index 4.
            spinner.setSelection(listbanks.indexOf(obj.bank_name));
         }
      });
      newFragment.setOnCallbackDismiss(new Fragment_Dialog_Banks.CallbackDismiss() {
         @Override
         public void dismiss() {
            // The dialog asks the activity to close it through this callback.
            dismissFragment();
         }
      });
   }

   /**
    * Pops the bank dialog's back stack entry, so the next Back leaves the form. Returns false when
    * there is no manager or no fragment.
    */
   private boolean dismissFragment() {
      // fragmentManager stays null until showDialogBanks has run.
      if (fragmentManager == null) return false;
      List<Fragment> fragments = fragmentManager.getFragments();
      if (fragments == null) return false;
      if (fragments.size() == 0) return false;
      // Pops the newest entry, which is the dialog added in showDialogBanks; the pop is applied
      // asynchronously.
      fragmentManager.popBackStack();
      return true;
   }
}
