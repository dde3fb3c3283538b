/*
 * Any layout a subclass returns from layout() must contain all six ids with these view types, or
 * binding throws. Binding fills the fields typed on ProductListActivity, so it serves every
 * subclass. unbind nulls the same six fields.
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

/**
 * Binds a product list's views by id; a missing or wrongly typed view throws at bind time.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to refuse a second call.
   */
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // The decor view holds the content view, so setContentView(layout()) must run before binding,
    // as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.lytNoItem = Utils.findRequiredViewAsType(source, R.id.lyt_no_item, "field 'lytNoItem'", LinearLayout.class);
    target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.loadingav = null;
    target.lytNoItem = null;
    target.noItemMessage = null;
    target.parentView = null;
  }
}
