/*
 * Binds three clickable layouts of an activity and forwards their clicks to the activity's sort,
 * filter and date-change methods. Each layout is found by ID, cast, stored on the activity, and
 * remembered here so that unbind() can null the activity's fields and detach the listeners. A
 * second unbind() throws IllegalStateException.
 */
package irs.mobile.app.flight;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class ActivitySearchFlightResult_ViewBinding implements Unbinder {
  private ActivitySearchFlightResult target;

  private View viewSortLinear;

  private View viewFilterLinear;

  private View viewDateLinear;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   * Otherwise the required-view lookups throw.
   */
  public ActivitySearchFlightResult_ViewBinding(ActivitySearchFlightResult target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view must exist under source and be a LinearLayout, or the lookup or cast
   * throws, naming the field and method in the message.
   */
  public ActivitySearchFlightResult_ViewBinding(final ActivitySearchFlightResult target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sort_linear, "field 'sortLinear' and method 'sortFlight'");
    target.sortLinear = Utils.castView(view, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
    viewSortLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortFlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_linear, "field 'filterLinear' and method 'setfilter'");
    target.filterLinear = Utils.castView(view, R.id.filter_linear, "field 'filterLinear'", LinearLayout.class);
    viewFilterLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setfilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_linear, "field 'dateLinear' and method 'gantitanggal'");
    target.dateLinear = Utils.castView(view, R.id.date_linear, "field 'dateLinear'", LinearLayout.class);
    viewDateLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gantitanggal();
      }
    });
  }

  /**
   * Clears the activity's fields first, then removes the listeners through the stored views. The
   * target is nulled before this so a repeated call fails at the guard.
   */
  @Override
  public void unbind() {
    ActivitySearchFlightResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLinear = null;
    target.filterLinear = null;
    target.dateLinear = null;

    viewSortLinear.setOnClickListener(null);
    viewSortLinear = null;
    viewFilterLinear.setOnClickListener(null);
    viewFilterLinear = null;
    viewDateLinear.setOnClickListener(null);
    viewDateLinear = null;
  }
}
