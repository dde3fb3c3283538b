/*
 * Binds the toolbar, app bar, the txtBerat EditText and the toolbar text of TambahProduk_SetBerat
 * into its fields, with no listeners, and nulls them on unbind. Lookups run under the window's
 * decor view, so the layout must already be set. Any missing or mistyped view throws during
 * construction.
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

public class TambahProduk_SetBerat_ViewBinding implements Unbinder {
  private TambahProduk_SetBerat target;

  public TambahProduk_SetBerat_ViewBinding(TambahProduk_SetBerat target) {
    this(target, target.getWindow().getDecorView());
  }

  public TambahProduk_SetBerat_ViewBinding(TambahProduk_SetBerat target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.txtBerat = Utils.findRequiredViewAsType(source, R.id.txt_berat, "field 'txtBerat'", EditText.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  public void unbind() {
    TambahProduk_SetBerat target = this.target;
    // Once target is null, a repeated unbind fails here rather than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.txtBerat = null;
    target.toolbartext = null;
  }
}
