/*
 * Binds Fragment_rekap_trfsaldo's annotated view fields for ButterKnife. The constructor looks up
 * each of the six views in the inflated layout and assigns it to the matching field, and unbind
 * nulls them all so the fragment stops referring to the layout.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class Fragment_rekap_trfsaldo_ViewBinding implements Unbinder {
  private Fragment_rekap_trfsaldo target;

  public Fragment_rekap_trfsaldo_ViewBinding(Fragment_rekap_trfsaldo target, View source) {
    this.target = target;

    // The quoted field name is what the error message reports if the view is absent from the
    // layout or has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_rekaptrx, "field 'recyclerview'", RecyclerView.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
    target.txtjml = Utils.findRequiredViewAsType(source, R.id.txtjml, "field 'txtjml'", TextView.class);
    target.txttotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'txttotal'", TextView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_rekap_trfsaldo target = this.target;
    // The cleared target marks the binding as used, so a second unbind fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loadingav = null;
    target.noItemMessage = null;
    target.txtjml = null;
    target.txttotal = null;
    target.swipRefresh = null;
  }
}
