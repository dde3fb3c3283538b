/*
 * Connects the views of an ActivitySellerTambahRekening screen to that activity's fields and
 * routes two clicks to its methods. Construction looks up each required view under a source view
 * and assigns it to the target. It also attaches debounced click listeners on txt_bank and
 * btn_addrekening that call showDialogBanks and adddatabank. The two clickable views are kept here
 * so unbind can detach their listeners after nulling the target's fields.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class ActivitySellerTambahRekening_ViewBinding implements Unbinder {
  private ActivitySellerTambahRekening target;

  /**
   * Kept only so unbind can remove the click listener, since the target's own field is nulled
   * before that.
   */
  private View viewBtnAddrekening;

  private View viewTxtBank;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ActivitySellerTambahRekening_ViewBinding(ActivitySellerTambahRekening target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySellerTambahRekening_ViewBinding(final ActivitySellerTambahRekening target,
      View source) {
    this.target = target;

    View view;
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The view is fetched untyped first so the same reference can carry both the field and the
    // click listener; a missing id throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.txt_bank, "field 'txtBank' and method 'showDialogBanks'");
    target.txtBank = Utils.castView(view, R.id.txt_bank, "field 'txtBank'", EditText.class);
    viewTxtBank = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled, so a fast double tap opens the bank dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDialogBanks();
      }
    });
    target.txtNorek = Utils.findRequiredViewAsType(source, R.id.txt_norek, "field 'txtNorek'", EditText.class);
    target.txtNamaRekening = Utils.findRequiredViewAsType(source, R.id.txt_nama_rekening, "field 'txtNamaRekening'", EditText.class);
    target.txtCatatan = Utils.findRequiredViewAsType(source, R.id.txt_catatan, "field 'txtCatatan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_addrekening, "field 'btnAddrekening' and method 'adddatabank'");
    target.btnAddrekening = Utils.castView(view, R.id.btn_addrekening, "field 'btnAddrekening'", Button.class);
    viewBtnAddrekening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.adddatabank();
      }
    });
    target.layInq = Utils.findRequiredViewAsType(source, R.id.lay_inq, "field 'layInq'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ActivitySellerTambahRekening target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.txtBank = null;
    target.txtNorek = null;
    target.txtNamaRekening = null;
    target.txtCatatan = null;
    target.btnAddrekening = null;
    target.layInq = null;
    target.spinner = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer point back to the activity.
    viewTxtBank.setOnClickListener(null);
    viewTxtBank = null;
    viewBtnAddrekening.setOnClickListener(null);
    viewBtnAddrekening = null;
  }
}
