/*
 * Connects a fragment's form, confirmation and loading views to the fragment's own fields, and
 * turns clicks on seven of those views into calls to fragment methods. The constructor looks up
 * every view by ID under the given root, casts it to the field's type, and stores it on the
 * target. For each clickable view it also keeps the raw view in a field of its own. unbind()
 * reverses this by clearing the target's fields and detaching each listener. The binding is
 * created once per inflated root and unbound once; a second unbind throws.
 */
package irs.mobile.app.asuransi.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class fragmentPengajualPolis_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held until unbind(); null marks a binding that is already cleared.
   */
  private fragmentPengajualPolis target;

  /**
   * Each view<Field> field keeps a view that got a click listener, so unbind() can detach that
   * listener later.
   */
  private View viewTxtJenisAsuransi;

  private View viewBtnlanjut;

  private View viewBtnkembali;

  private View viewBtnbayar;

  private View viewTxtProvinsi;

  private View viewTxtKota;

  private View viewTxtKecamatan;

  /**
   * The source must contain every ID used here. findRequiredView throws IllegalStateException,
   * with the quoted description in its message, when an ID is absent. castView throws when the
   * view has a different type. Lookups run in order, so the first failure stops binding and leaves
   * the fields assigned before it set.
   */
  public fragmentPengajualPolis_ViewBinding(final fragmentPengajualPolis target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the uncast
    // view is also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.txt_jenis_asuransi, "field 'txtJenisAsuransi' and method 'showBottomSheetAsuransi'");
    target.txtJenisAsuransi = Utils.castView(view, R.id.txt_jenis_asuransi, "field 'txtJenisAsuransi'", EditText.class);
    viewTxtJenisAsuransi = view;
    // The fragment is reached only through this listener, which captures the final target
    // parameter. As long as the listener stays attached, the view keeps the fragment reachable.
    // The debouncing base class filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetAsuransi();
      }
    });
    // These views get no listener, so only the target field is set and no view field is kept for
    // them.
    target.txtNamaPolis = Utils.findRequiredViewAsType(source, R.id.txt_nama_polis, "field 'txtNamaPolis'", EditText.class);
    target.txtNamaRekening = Utils.findRequiredViewAsType(source, R.id.txt_nama_rekening, "field 'txtNamaRekening'", EditText.class);
    target.viewNamaRekening = Utils.findRequiredViewAsType(source, R.id.view_nama_rekening, "field 'viewNamaRekening'", LinearLayout.class);
    target.txtKtp = Utils.findRequiredViewAsType(source, R.id.txt_ktp, "field 'txtKtp'", EditText.class);
    target.txtTanggalLahir = Utils.findRequiredViewAsType(source, R.id.txt_tanggal_lahir, "field 'txtTanggalLahir'", EditText.class);
    target.txtNohp = Utils.findRequiredViewAsType(source, R.id.txt_nohp, "field 'txtNohp'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", EditText.class);
    target.txtSyarat = Utils.findRequiredViewAsType(source, R.id.txt_syarat, "field 'txtSyarat'", TextView.class);
    // The same find, cast, store and listen sequence is used for each clickable view: the
    // continue, back and pay buttons, and the region pickers below.
    view = Utils.findRequiredView(source, R.id.btnlanjut, "field 'btnlanjut' and method 'lanjut'");
    target.btnlanjut = Utils.castView(view, R.id.btnlanjut, "field 'btnlanjut'", Button.class);
    viewBtnlanjut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lanjut();
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
    target.scrolForm = Utils.findRequiredViewAsType(source, R.id.scrol_form, "field 'scrolForm'", ScrollView.class);
    target.layKonfm = Utils.findRequiredViewAsType(source, R.id.lay_konfm, "field 'layKonfm'", LinearLayout.class);
    target.layForm = Utils.findRequiredViewAsType(source, R.id.lay_form, "field 'layForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnkembali, "field 'btnkembali' and method 'kembali'");
    target.btnkembali = Utils.castView(view, R.id.btnkembali, "field 'btnkembali'", Button.class);
    viewBtnkembali = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kembali();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnbayar, "field 'btnbayar' and method 'bayar'");
    target.btnbayar = Utils.castView(view, R.id.btnbayar, "field 'btnbayar'", Button.class);
    viewBtnbayar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bayar();
      }
    });
    target.txtAlamat = Utils.findRequiredViewAsType(source, R.id.txt_alamat, "field 'txtAlamat'", EditText.class);
    // Province, city and district pickers are EditTexts that respond to clicks by calling a dialog
    // method on the fragment.
    view = Utils.findRequiredView(source, R.id.txt_provinsi, "field 'txtProvinsi' and method 'showDialogProvince'");
    target.txtProvinsi = Utils.castView(view, R.id.txt_provinsi, "field 'txtProvinsi'", EditText.class);
    viewTxtProvinsi = view;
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
    // The remaining lookups fill the confirmation and loading views that have no click handling.
    target.txtKonfmNopolis = Utils.findRequiredViewAsType(source, R.id.txt_konfm_nopolis, "field 'txtKonfmNopolis'", TextView.class);
    target.txtKonfmNamaasuransi = Utils.findRequiredViewAsType(source, R.id.txt_konfm_namaasuransi, "field 'txtKonfmNamaasuransi'", TextView.class);
    target.txtKonfmNamaPolis = Utils.findRequiredViewAsType(source, R.id.txt_konfm_nama_polis, "field 'txtKonfmNamaPolis'", TextView.class);
    target.txtKonfmNoktp = Utils.findRequiredViewAsType(source, R.id.txt_konfm_noktp, "field 'txtKonfmNoktp'", TextView.class);
    target.txtKonfmTgllhr = Utils.findRequiredViewAsType(source, R.id.txt_konfm_tgllhr, "field 'txtKonfmTgllhr'", TextView.class);
    target.txtKonfmNohp = Utils.findRequiredViewAsType(source, R.id.txt_konfm_nohp, "field 'txtKonfmNohp'", TextView.class);
    target.txtKonfmEmail = Utils.findRequiredViewAsType(source, R.id.txt_konfm_email, "field 'txtKonfmEmail'", TextView.class);
    target.txtKonfmHargaPremi = Utils.findRequiredViewAsType(source, R.id.txt_konfm_harga_premi, "field 'txtKonfmHargaPremi'", TextView.class);
    target.loadingAv = Utils.findRequiredViewAsType(source, R.id.loading_av, "field 'loadingAv'", AVLoadingIndicatorView.class);
    target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", RelativeLayout.class);
    target.txtPremi = Utils.findRequiredViewAsType(source, R.id.txt_premi, "field 'txtPremi'", TextView.class);
  }

  @Override
  public void unbind() {
    fragmentPengajualPolis target = this.target;
    // Guards against a second unbind, because the view fields below would be null by then and
    // setOnClickListener would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Nulling these fields stops the fragment from holding views after its view hierarchy goes
    // away. Any fragment code that touches these fields after unbind sees null.
    target.txtJenisAsuransi = null;
    target.txtNamaPolis = null;
    target.txtNamaRekening = null;
    target.viewNamaRekening = null;
    target.txtKtp = null;
    target.txtTanggalLahir = null;
    target.txtNohp = null;
    target.txtEmail = null;
    target.txtSyarat = null;
    target.btnlanjut = null;
    target.bottomSheet = null;
    target.scrolForm = null;
    target.layKonfm = null;
    target.layForm = null;
    target.btnkembali = null;
    target.btnbayar = null;
    target.txtAlamat = null;
    target.txtProvinsi = null;
    target.txtKota = null;
    target.txtKecamatan = null;
    target.txtKonfmNopolis = null;
    target.txtKonfmNamaasuransi = null;
    target.txtKonfmNamaPolis = null;
    target.txtKonfmNoktp = null;
    target.txtKonfmTgllhr = null;
    target.txtKonfmNohp = null;
    target.txtKonfmEmail = null;
    target.txtKonfmHargaPremi = null;
    target.loadingAv = null;
    target.layLoading = null;
    target.txtPremi = null;

    // Listeners are removed through the kept view fields, because the target's fields were just
    // nulled. Removing them also drops the listeners' captured reference to the fragment.
    viewTxtJenisAsuransi.setOnClickListener(null);
    viewTxtJenisAsuransi = null;
    viewBtnlanjut.setOnClickListener(null);
    viewBtnlanjut = null;
    viewBtnkembali.setOnClickListener(null);
    viewBtnkembali = null;
    viewBtnbayar.setOnClickListener(null);
    viewBtnbayar = null;
    viewTxtProvinsi.setOnClickListener(null);
    viewTxtProvinsi = null;
    viewTxtKota.setOnClickListener(null);
    viewTxtKota = null;
    viewTxtKecamatan.setOnClickListener(null);
    viewTxtKecamatan = null;
  }
}
