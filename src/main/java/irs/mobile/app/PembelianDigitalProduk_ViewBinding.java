/*
 * Assigns each view field of PembelianDigitalProduk from the view tree by id, and throws at bind
 * time if a view is missing or of another type. unbind nulls the same fields. The one-argument
 * constructor searches the activity window's decor view, so the content view must be set before
 * binding.
 */
package irs.mobile.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PembelianDigitalProduk_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to refuse a second call.
   */
  private PembelianDigitalProduk target;

  public PembelianDigitalProduk_ViewBinding(PembelianDigitalProduk target) {
    // The decor view holds the content view, so every id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public PembelianDigitalProduk_ViewBinding(PembelianDigitalProduk target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is absent or
    // not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txttujuan = Utils.findRequiredViewAsType(source, R.id.txttujuan, "field 'txttujuan'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.lytNoItem = Utils.findRequiredViewAsType(source, R.id.lyt_no_item, "field 'lytNoItem'", LinearLayout.class);
    target.lytVoucherCode = Utils.findRequiredViewAsType(source, R.id.lyt_voucher_code, "field 'lytVoucherCode'", LinearLayout.class);
    target.rvVoucherCode = Utils.findRequiredViewAsType(source, R.id.rv_voucher_code, "field 'rvVoucherCode'", RecyclerView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PembelianDigitalProduk target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references from the activity to the views.
    target.toolbar = null;
    target.txttujuan = null;
    target.recyclerView = null;
    target.loadingav = null;
    target.lytNoItem = null;
    target.lytVoucherCode = null;
    target.rvVoucherCode = null;
    target.parentView = null;
  }
}
