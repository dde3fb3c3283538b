/*
 * Assigns the six annotated view fields of an ActivitySemuaCategory from a source view and clears
 * them again on unbind. No listeners are attached, so unbinding only nulls fields.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class ActivitySemuaCategory_ViewBinding implements Unbinder {
  private ActivitySemuaCategory target;

  /**
   * Searches the activity's whole decor view, which holds the layout once setContentView has run.
   */
  public ActivitySemuaCategory_ViewBinding(ActivitySemuaCategory target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or the view has another type, so a layout lacking any
   * of these views fails here.
   */
  public ActivitySemuaCategory_ViewBinding(ActivitySemuaCategory target, View source) {
    this.target = target;

    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySemuaCategory target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.loadingav = null;
    target.layLoading = null;
  }
}
