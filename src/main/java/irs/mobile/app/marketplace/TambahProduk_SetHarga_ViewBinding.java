/*
 * Binds five widgets of TambahProduk_SetHarga, including the two EditTexts txtHarga and
 * txtMinPesan, from a source view into its fields, and nulls all of them on unbind. No listeners
 * are attached, so unbind only clears fields. The one-argument form needs the content view already
 * set, and a missing or mistyped view throws at construction.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class TambahProduk_SetHarga_ViewBinding implements Unbinder {
  private TambahProduk_SetHarga target;

  public TambahProduk_SetHarga_ViewBinding(TambahProduk_SetHarga target) {
    this(target, target.getWindow().getDecorView());
  }

  public TambahProduk_SetHarga_ViewBinding(TambahProduk_SetHarga target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.txtHarga = Utils.findRequiredViewAsType(source, R.id.txt_harga, "field 'txtHarga'", EditText.class);
    target.txtMinPesan = Utils.findRequiredViewAsType(source, R.id.txt_min_pesan, "field 'txtMinPesan'", EditText.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  public void unbind() {
    TambahProduk_SetHarga target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.txtHarga = null;
    target.txtMinPesan = null;
    target.toolbartext = null;
  }
}
