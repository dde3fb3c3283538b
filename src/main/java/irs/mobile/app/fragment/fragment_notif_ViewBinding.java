/*
 * Connects fragment_notif's four annotated view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each id in the source view, requiring it to exist with the
 * given type, and writes it straight into the target's fields. unbind sets those fields to null
 * and may be called only once.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class fragment_notif_ViewBinding implements Unbinder {
  private fragment_notif target;

  public fragment_notif_ViewBinding(fragment_notif target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    fragment_notif target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.noItemMessage = null;
  }
}
