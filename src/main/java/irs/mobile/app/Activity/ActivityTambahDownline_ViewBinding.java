/*
 * Wires ActivityTambahDownline's bound fields and its register button to the views under a source
 * view, and undoes that in unbind. Each lookup throws if the id is missing or the view has the
 * wrong type, so the layout must contain every id. Button clicks go through a
 * DebouncingOnClickListener to onViewClicked, which ignores rapid repeat clicks. unbind works
 * once: it clears all ten fields and the listener, and a second call throws IllegalStateException.
 */
package irs.mobile.app.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class ActivityTambahDownline_ViewBinding implements Unbinder {
  private ActivityTambahDownline target;

  /**
   * Kept so that unbind can remove the click listener after the target's button field has been
   * cleared.
   */
  private View btnDaftarkanView;

  public ActivityTambahDownline_ViewBinding(ActivityTambahDownline target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTambahDownline_ViewBinding(final ActivityTambahDownline target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txt_nama, "field 'txtNama'", EditText.class);
    target.txtAlamat = Utils.findRequiredViewAsType(source, R.id.txt_alamat, "field 'txtAlamat'", EditText.class);
    target.txtNohp = Utils.findRequiredViewAsType(source, R.id.txt_nohp, "field 'txtNohp'", EditText.class);
    target.txtSelisih = Utils.findRequiredViewAsType(source, R.id.txt_selisih, "field 'txtSelisih'", EditText.class);
    // Looked up as a plain View first, so the same reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_daftarkan, "field 'btnDaftarkan' and method 'onViewClicked'");
    target.btnDaftarkan = Utils.castView(view, R.id.btn_daftarkan, "field 'btnDaftarkan'", Button.class);
    btnDaftarkanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPropinsi = Utils.findRequiredViewAsType(source, R.id.tv_propinsi, "field 'tvPropinsi'", TextView.class);
    target.tvKota = Utils.findRequiredViewAsType(source, R.id.tv_kota, "field 'tvKota'", TextView.class);
    target.tvKecamatan = Utils.findRequiredViewAsType(source, R.id.tv_kecamatan, "field 'tvKecamatan'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTambahDownline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails the null check above.
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.txtNama = null;
    target.txtAlamat = null;
    target.txtNohp = null;
    target.txtSelisih = null;
    target.btnDaftarkan = null;
    target.tvPropinsi = null;
    target.tvKota = null;
    target.tvKecamatan = null;

    btnDaftarkanView.setOnClickListener(null);
    btnDaftarkanView = null;
  }
}
