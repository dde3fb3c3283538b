/*
 * Binds the layout's views to the fragment's annotated fields by id, and routes clicks on btn_trf
 * to inq through a DebouncingOnClickListener, which ignores a rapid second click. unbind clears
 * those fields and removes the click listener. Once cleared, a second unbind throws
 * IllegalStateException.
 */
package irs.mobile.app.kaspro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class fragment_kaspro_toBank_ViewBinding implements Unbinder {
  private fragment_kaspro_toBank target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewBtnTrf;

  public fragment_kaspro_toBank_ViewBinding(final fragment_kaspro_toBank target, View source) {
    this.target = target;

    View view;
    target.txtNorek = Utils.findRequiredViewAsType(source, R.id.txt_norek, "field 'txtNorek'", EditText.class);
    target.txtNamaRekening = Utils.findRequiredViewAsType(source, R.id.txt_nama_rekening, "field 'txtNamaRekening'", EditText.class);
    target.viewNamaRekening = Utils.findRequiredViewAsType(source, R.id.view_nama_rekening, "field 'viewNamaRekening'", LinearLayout.class);
    target.txtJumlah = Utils.findRequiredViewAsType(source, R.id.txt_jumlah, "field 'txtJumlah'", EditText.class);
    target.txtCatatan = Utils.findRequiredViewAsType(source, R.id.txt_catatan, "field 'txtCatatan'", EditText.class);
    // findRequiredView throws if the id is missing from the layout. The description names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.btn_trf, "field 'btnTrf' and method 'inq'");
    target.btnTrf = Utils.castView(view, R.id.btn_trf, "field 'btnTrf'", Button.class);
    viewBtnTrf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inq();
      }
    });
    target.layInq = Utils.findRequiredViewAsType(source, R.id.lay_inq, "field 'layInq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    fragment_kaspro_toBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks the binding as cleared, so any later unbind hits the
    // check above.
    this.target = null;

    target.txtNorek = null;
    target.txtNamaRekening = null;
    target.viewNamaRekening = null;
    target.txtJumlah = null;
    target.txtCatatan = null;
    target.btnTrf = null;
    target.layInq = null;

    viewBtnTrf.setOnClickListener(null);
    viewBtnTrf = null;
  }
}
