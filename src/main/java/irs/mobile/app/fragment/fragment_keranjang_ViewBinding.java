/*
 * Binds the views of a fragment_keranjang's layout into that fragment's fields, wires its checkout
 * button, and later releases them. The constructor looks up each required view by id in the given
 * root and stores it on the target. The checkout button also gets a click listener that calls
 * target.chkout(). unbind() comes after the constructor and may run only once: it clears the
 * target reference, nulls every bound field and detaches the listener.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class fragment_keranjang_ViewBinding implements Unbinder {
  private fragment_keranjang target;

  private View btncheckoutView;

  public fragment_keranjang_ViewBinding(final fragment_keranjang target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
    target.priceTotal = Utils.findRequiredViewAsType(source, R.id.price_total, "field 'priceTotal'", TextView.class);
    // The button is found once as a plain View so the same object can both be cast into the field
    // and be kept in btncheckoutView. unbind needs that kept reference to remove the listener
    // after target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.btncheckout, "field 'btncheckout' and method 'chkout'");
    target.btncheckout = Utils.castView(view, R.id.btncheckout, "field 'btncheckout'", Button.class);
    btncheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chkout();
      }
    });
    target.viewTotal = Utils.findRequiredViewAsType(source, R.id.view_total, "field 'viewTotal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    fragment_keranjang target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.noItemMessage = null;
    target.priceTotal = null;
    target.btncheckout = null;
    target.viewTotal = null;

    btncheckoutView.setOnClickListener(null);
    btncheckoutView = null;
  }
}
