/*
 * Connects the annotated fields of AddPessanger to the views of its layout and routes two clicks
 * to its methods. The constructor looks up every view by id and fails if one is absent or has the
 * wrong type. It then attaches click listeners that call setdate and next. unbind clears all those
 * fields and detaches the listeners, and it may be called only once.
 */
package irs.mobile.app.flight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class AddPessanger_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AddPessanger target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View viewTxtTglLhr;

  private View viewBtnNext;

  public AddPessanger_ViewBinding(AddPessanger target) {
    // This constructor uses the window's decor view as the lookup root, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddPessanger_ViewBinding(final AddPessanger target, View source) {
    this.target = target;

    View view;
    target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'spinnerTitle'", Spinner.class);
    target.txtFirstname = Utils.findRequiredViewAsType(source, R.id.txt_firstname, "field 'txtFirstname'", EditText.class);
    target.txtLastname = Utils.findRequiredViewAsType(source, R.id.txt_lastname, "field 'txtLastname'", EditText.class);
    // The birth-date view is looked up once and then cast, so the field and its click handler
    // share the same view.
    view = Utils.findRequiredView(source, R.id.txt_tgl_lhr, "field 'txtTglLhr' and method 'setdate'");
    target.txtTglLhr = Utils.castView(view, R.id.txt_tgl_lhr, "field 'txtTglLhr'", EditText.class);
    viewTxtTglLhr = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setdate();
      }
    });
    target.spinnerNasionality = Utils.findRequiredViewAsType(source, R.id.spinner_nasionality, "field 'spinnerNasionality'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.layTgllhr = Utils.findRequiredViewAsType(source, R.id.lay_tgllhr, "field 'layTgllhr'", LinearLayout.class);
    target.layLoyalty = Utils.findRequiredViewAsType(source, R.id.lay_loyalty, "field 'layLoyalty'", LinearLayout.class);
    target.layNegara = Utils.findRequiredViewAsType(source, R.id.lay_negara, "field 'layNegara'", LinearLayout.class);
    target.layGender = Utils.findRequiredViewAsType(source, R.id.lay_gender, "field 'layGender'", LinearLayout.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinnerGender'", Spinner.class);
    target.txtLoyaltyId = Utils.findRequiredViewAsType(source, R.id.txt_loyalty_id, "field 'txtLoyaltyId'", EditText.class);
    target.loadingAv = Utils.findRequiredViewAsType(source, R.id.loading_av, "field 'loadingAv'", AVLoadingIndicatorView.class);
    target.layUtama = Utils.findRequiredViewAsType(source, R.id.lay_utama, "field 'layUtama'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddPessanger target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTitle = null;
    target.txtFirstname = null;
    target.txtLastname = null;
    target.txtTglLhr = null;
    target.spinnerNasionality = null;
    target.btnNext = null;
    target.layTgllhr = null;
    target.layLoyalty = null;
    target.layNegara = null;
    target.layGender = null;
    target.spinnerGender = null;
    target.txtLoyaltyId = null;
    target.loadingAv = null;
    target.layUtama = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewTxtTglLhr.setOnClickListener(null);
    viewTxtTglLhr = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
