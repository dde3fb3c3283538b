/*
 * Binds ListBooking's recyclerview field from the layout, by default searching from the window's
 * decor view, and clears it again in unbind. A missing view fails at bind time, and a second
 * unbind throws because target is set to null first.
 */
package irs.mobile.app.flight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class ListBooking_ViewBinding implements Unbinder {
  private ListBooking target;

  public ListBooking_ViewBinding(ListBooking target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListBooking_ViewBinding(ListBooking target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
