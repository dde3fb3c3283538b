/*
 * Activity for the first step of adding a product: the user picks a category from a dialog
 * fragment and types a name, and the screen passes both on to TambahProdukSecond. onCreate starts
 * a ProductAddRequest holding the signed-in user's id and the stored server id. The Next menu item
 * and the lanjut button each add the category id, category name and product name to that request
 * before moving on. The chosen category lives in a field that only the dialog's callback sets, and
 * both forward paths do nothing while it is still null.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import irs.mobile.app.marketplace.fragment.fragment_dialog_category;
import irs.mobile.app.marketplace.model.Category;
import irs.mobile.app.marketplace.model.ProductAddRequest;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.List;

public class TambahProdukToko extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.app_bar)
  AppBarLayout appBar;
  @BindView(R.id.txt_category)
  EditText txtCategory;
  @BindView(R.id.lay_namaproduk)
  LinearLayout layNamaproduk;
  @BindView(R.id.kembali)
  Button kembali;
  @BindView(R.id.lanjut)
  Button lanjut;
  @BindView(R.id.txt_nama)
  TextInputEditText txtNama;
  @BindView(R.id.toolbartext)
  TextView toolbartext;

  /**
   * Null until the dialog reports a choice; both forward paths check it.
   */
  Category category = null;
  ProductAddRequest productAddRequest;
  private FragmentManager fragmentManager;
  private FragmentTransaction transaction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the slide transition used as this screen enters.
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    setContentView(R.layout.activity_tambah_produk_toko);

    // Binding must follow setContentView, since the binding reads the window's decor view.
    ButterKnife.bind(this);

    productAddRequest = new ProductAddRequest();
    // Requires a signed-in user, because getCurrentUser() is dereferenced directly.
    productAddRequest.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    productAddRequest.app_code = SharePref.getInstance().getServer_id();

    initToolbar();
  }

  /**
   * Started for a result, so the outcome comes back to the caller's onActivityResult under request
   * code 1010.
   */
  public static void navigate(Activity activity) {
    Intent i = new Intent(activity, TambahProdukToko.class);
    activity.startActivityForResult(i, 1010);
  }

  private void initToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar));
    if (getSupportActionBar() != null) {
      // The title is cleared so only the custom toolbartext view could show one, and initToolbar
      // leaves that view blank too.
      getSupportActionBar().setTitle(null);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    toolbartext.setText("");
    Tools.systemBarLolipop(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_tambah_produk, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    } else if (id == R.id.next && category != null) {
      productAddRequest.category_id = category.id;
      productAddRequest.category_name = category.name;
      productAddRequest.product_name = txtNama.getText().toString();
      TambahProdukSecond.navigate(this, productAddRequest);
    }

    // Also reached after Next, so that selection is still passed to the superclass.
    return super.onOptionsItemSelected(item);
  }

  /**
   * While the category dialog is on the back stack, Back pops that entry first; only with an empty
   * back stack does it finish the activity.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @OnClick(R.id.txt_category)
  void showDialogcategory() {
    // Kept in a field so dismissFragment can pop the same manager later; it stays null until the
    // dialog is first opened.
    fragmentManager = getSupportFragmentManager();
    fragment_dialog_category dialogFragment = new fragment_dialog_category();
    dialogFragment.setRequestCode(0);
    transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
    // The dialog is added over the whole content area and pushed on the back stack, so either Back
    // or dismissFragment can remove it.
    transaction.add(android.R.id.content, dialogFragment).addToBackStack(null).commit();

    // Callbacks are set right after commit. commit runs the transaction later on the main thread,
    // so both callbacks are in place before the dialog can call them.
    dialogFragment.setOnCallbackResult(new fragment_dialog_category.CallbackResult() {
      @Override
      public void sendResult(int requestCode, Category category) {
        // A new pick overwrites any earlier one, both on screen and in the field.
        txtCategory.setText(category.name);
        TambahProdukToko.this.category = category;
      }
    });
    dialogFragment.setOnCallbackDismiss(new fragment_dialog_category.CallbackDismiss() {
      @Override
      public void dismiss() {
        dismissFragment();
      }
    });
  }

  /**
   * Returns false when the dialog was never opened or no fragment is listed. Otherwise it pops the
   * dialog's back stack entry, so the next Back leaves the screen.
   */
  private boolean dismissFragment() {
    if (fragmentManager == null) return false;
    List<Fragment> fragments = fragmentManager.getFragments();
    if (fragments == null || fragments.size() == 0) return false;
    fragmentManager.popBackStack();
    return true;
  }

  @OnClick(R.id.lanjut)
  void lanjut() {
    // Without a category the tap is silently ignored.
    if (category != null) {
      productAddRequest.category_id = category.id;
      productAddRequest.category_name = category.name;
      productAddRequest.product_name = txtNama.getText().toString();
      TambahProdukSecond.navigate(this, productAddRequest);
    }

  }

}
