/*
 * Binds AlamatPengiriman's views by id in ButterKnife's generated style. The constructor assigns
 * each field and attaches click handlers to the province, city and district fields and the save
 * button. unbind clears those fields and handlers, and it may run only once.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import irs.mobile.app.R;

/**
 * Lookups throw at bind time if a required id is absent, and the description strings become part
 * of that error.
 */
public class AlamatPengiriman_ViewBinding implements Unbinder {
  private AlamatPengiriman target;

  /**
   * Held only so unbind can remove the click listeners these views were given.
   */
  private View viewTxtProvinsi;
  private View viewTxtKota;
  private View viewTxtKecamatan;
  private View viewBtnSave;

  /**
   * Binds against the activity's whole window decor view, so setContentView must already have run.
   */
  public AlamatPengiriman_ViewBinding(AlamatPengiriman target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlamatPengiriman_ViewBinding(final AlamatPengiriman target, View source) {
    this.target = target;

    View view;
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.txtAlamatLengkap = Utils.findRequiredViewAsType(source, R.id.txt_alamat_lengkap, "field 'txtAlamatLengkap'", TextInputEditText.class);
    // The province field is both a bound field and a click target, so one lookup serves both. The
    // cast to EditText fails at bind time if the layout has another type there.
    view = Utils.findRequiredView(source, R.id.txt_provinsi, "field 'txtProvinsi' and method 'showDialogProvince'");
    target.txtProvinsi = Utils.castView(view, R.id.txt_provinsi, "field 'txtProvinsi'", EditText.class);
    viewTxtProvinsi = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one has
    // been handled, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kota, "field 'txtKota' and method 'showDialogCity'");
    target.txtKota = Utils.castView(view, R.id.txt_kota, "field 'txtKota'", EditText.class);
    viewTxtKota = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kecamatan, "field 'txtKecamatan' and method 'showDialogKecamatan'");
    target.txtKecamatan = Utils.castView(view, R.id.txt_kecamatan, "field 'txtKecamatan'", EditText.class);
    viewTxtKecamatan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogKecamatan();
      }
    });
    target.txtPenerima = Utils.findRequiredViewAsType(source, R.id.txt_penerima, "field 'txtPenerima'", TextInputEditText.class);
    target.txtTelpPenerima = Utils.findRequiredViewAsType(source, R.id.txt_telp_penerima, "field 'txtTelpPenerima'", TextInputEditText.class);
    // The save button binds the same way, and its click calls save.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Clears target first so a second call throws instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    AlamatPengiriman target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayout = null;
    target.toolbar = null;
    target.toolbartext = null;
    target.txtAlamatLengkap = null;
    target.txtProvinsi = null;
    target.txtKota = null;
    target.txtKecamatan = null;
    target.txtPenerima = null;
    target.txtTelpPenerima = null;
    target.btnSave = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous handlers.
    viewTxtProvinsi.setOnClickListener(null);
    viewTxtProvinsi = null;
    viewTxtKota.setOnClickListener(null);
    viewTxtKota = null;
    viewTxtKecamatan.setOnClickListener(null);
    viewTxtKecamatan = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
