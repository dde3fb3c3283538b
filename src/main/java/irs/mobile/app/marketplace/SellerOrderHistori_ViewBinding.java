/*
 * ButterKnife binder for SellerOrderHistori. It looks up the single toolbartext view from the
 * window's decor view and clears it again on unbind. findRequiredViewAsType fails with an
 * exception if the id is absent or the view has the wrong type.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class SellerOrderHistori_ViewBinding implements Unbinder {
  private SellerOrderHistori target;

  public SellerOrderHistori_ViewBinding(SellerOrderHistori target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerOrderHistori_ViewBinding(SellerOrderHistori target, View source) {
    this.target = target;

    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerOrderHistori target = this.target;
    // target is set to null below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
  }
}
