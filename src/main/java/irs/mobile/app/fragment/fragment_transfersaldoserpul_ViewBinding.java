/*
 * Binds the transfer fragment's views by id and wires the contact and transfer buttons to kontak
 * and inq_trf through debouncing listeners. The constructor fills the fragment's fields. unbind
 * nulls them and detaches both listeners, and it can run only once.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class fragment_transfersaldoserpul_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private fragment_transfersaldoserpul target;

  /**
   * Both button views are kept only so that unbind can remove their click listeners.
   */
  private View btnKontakView;
  private View btnTrfView;

  public fragment_transfersaldoserpul_ViewBinding(fragment_transfersaldoserpul target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class, so the layout must keep these ids and widget types.
    target.txtNorek = Utils.findRequiredViewAsType(source, R.id.txt_norek, "field 'txtNorek'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_kontak, "field 'btnKontak' and method 'kontak'");
    target.btnKontak = Utils.castView(view, R.id.btn_kontak, "field 'btnKontak'", ImageView.class);
    btnKontakView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kontak();
      }
    });
    target.txtNamaRekening = Utils.findRequiredViewAsType(source, R.id.txt_nama_rekening, "field 'txtNamaRekening'", EditText.class);
    target.viewNamaRekening = Utils.findRequiredViewAsType(source, R.id.view_nama_rekening, "field 'viewNamaRekening'", LinearLayout.class);
    target.txtJumlah = Utils.findRequiredViewAsType(source, R.id.txt_jumlah, "field 'txtJumlah'", EditText.class);
    target.txtCatatan = Utils.findRequiredViewAsType(source, R.id.txt_catatan, "field 'txtCatatan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_trf, "field 'btnTrf' and method 'inq_trf'");
    target.btnTrf = Utils.castView(view, R.id.btn_trf, "field 'btnTrf'", Button.class);
    btnTrfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inq_trf();
      }
    });
    target.layInq = Utils.findRequiredViewAsType(source, R.id.lay_inq, "field 'layInq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    fragment_transfersaldoserpul target = this.target;
    // Copying the target to a local and then nulling the field makes any repeated call fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNorek = null;
    target.btnKontak = null;
    target.txtNamaRekening = null;
    target.viewNamaRekening = null;
    target.txtJumlah = null;
    target.txtCatatan = null;
    target.btnTrf = null;
    target.layInq = null;

    btnKontakView.setOnClickListener(null);
    btnKontakView = null;
    btnTrfView.setOnClickListener(null);
    btnTrfView = null;
  }
}
