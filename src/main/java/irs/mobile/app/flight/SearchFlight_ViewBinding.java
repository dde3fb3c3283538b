/*
 * Butter Knife binding that finds a SearchFlight screen's text views, search button and
 * bottom-sheet frame by resource id, stores them in its fields, and clears them again on unbind.
 */
package irs.mobile.app.flight;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class SearchFlight_ViewBinding implements Unbinder {
  private SearchFlight target;

  /**
   * Binds against the activity's window decor view, so the layout must already be set before this
   * runs.
   */
  public SearchFlight_ViewBinding(SearchFlight target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFlight_ViewBinding(SearchFlight target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.tv_seat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tv_seat'", TextView.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchFlight target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference lets the activity be collected once its view fields are nulled below.
    this.target = null;

    target.tv_origin = null;
    target.tv_destination = null;
    target.tv_date = null;
    target.tv_passenger = null;
    target.tv_seat = null;
    target.btSearch = null;
    target.bottom_sheet = null;
  }
}
