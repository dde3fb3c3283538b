/*
 * Connects fragment_kirimuang_kebank's annotated fields to views in its inflated layout and routes
 * two clicks into it: the bank field calls showbank() and the transfer button calls proses().
 * ButterKnife.bind(this, Fview) in the fragment constructs this class, and the fragment's
 * onDestroyView later calls unbind(). unbind() nulls all eight view fields and clears both
 * listeners. Each lookup throws IllegalStateException naming the field when the id is absent, so a
 * layout lacking any of these ids fails at bind time.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class fragment_kirimuang_kebank_ViewBinding implements Unbinder {
  private fragment_kirimuang_kebank target;

  private View txtBankView;

  private View btnTrfView;

  public fragment_kirimuang_kebank_ViewBinding(final fragment_kirimuang_kebank target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same object serves as the EditText field and as
    // txtBankView, which unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.txt_bank, "field 'txtBank' and method 'showbank'");
    target.txtBank = Utils.castView(view, R.id.txt_bank, "field 'txtBank'", EditText.class);
    txtBankView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap opens one bank picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showbank();
      }
    });
    target.txtNorek = Utils.findRequiredViewAsType(source, R.id.txt_norek, "field 'txtNorek'", EditText.class);
    target.txtNamaRekening = Utils.findRequiredViewAsType(source, R.id.txt_nama_rekening, "field 'txtNamaRekening'", EditText.class);
    target.viewNamaRekening = Utils.findRequiredViewAsType(source, R.id.view_nama_rekening, "field 'viewNamaRekening'", LinearLayout.class);
    target.txtJumlah = Utils.findRequiredViewAsType(source, R.id.txt_jumlah, "field 'txtJumlah'", EditText.class);
    target.txtCatatan = Utils.findRequiredViewAsType(source, R.id.txt_catatan, "field 'txtCatatan'", EditText.class);
    // Same pattern as the bank field: one lookup feeds both the Button field and btnTrfView, and
    // clicks reach proses() only through this listener.
    view = Utils.findRequiredView(source, R.id.btn_trf, "field 'btnTrf' and method 'proses'");
    target.btnTrf = Utils.castView(view, R.id.btn_trf, "field 'btnTrf'", Button.class);
    btnTrfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proses();
      }
    });
    target.layInq = Utils.findRequiredViewAsType(source, R.id.lay_inq, "field 'layInq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    fragment_kirimuang_kebank target = this.target;
    // The first call clears this.target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBank = null;
    target.txtNorek = null;
    target.txtNamaRekening = null;
    target.viewNamaRekening = null;
    target.txtJumlah = null;
    target.txtCatatan = null;
    target.btnTrf = null;
    target.layInq = null;

    txtBankView.setOnClickListener(null);
    txtBankView = null;
    btnTrfView.setOnClickListener(null);
    btnTrfView = null;
  }
}
