/*
 * Connects the seat screen's fields to its layout views and wires its select button. The
 * constructor looks up each view by id in the given root view, or in the window's decor view by
 * default, and assigns it to the matching activity field. The select button gets a debouncing
 * click listener that calls changeSeatMap. unbind reverses this, and it can only be called once.
 */
package irs.mobile.app.train;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

import me.relex.circleindicator.CircleIndicator;

public class ActivitySelectSeat_ViewBinding implements Unbinder {
  private ActivitySelectSeat target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btnSelectSeatView;

  public ActivitySelectSeat_ViewBinding(ActivitySelectSeat target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectSeat_ViewBinding(final ActivitySelectSeat target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txt_nama, "field 'txtNama'", TextView.class);
    target.txtIdnumber = Utils.findRequiredViewAsType(source, R.id.txt_idnumber, "field 'txtIdnumber'", TextView.class);
    target.txtTicketnum = Utils.findRequiredViewAsType(source, R.id.txt_ticketnum, "field 'txtTicketnum'", TextView.class);
    target.txtKursi = Utils.findRequiredViewAsType(source, R.id.txt_kursi, "field 'txtKursi'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The button is looked up as a plain view first because it is used both for the field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_select_seat, "field 'btnSelectSeat' and method 'changeSeatMap'");
    target.btnSelectSeat = Utils.castView(view, R.id.btn_select_seat, "field 'btnSelectSeat'", Button.class);
    btnSelectSeatView = view;
    // Calls changeSeatMap, with repeated clicks in quick succession ignored by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSeatMap();
      }
    });
    target.laySeat = Utils.findRequiredViewAsType(source, R.id.lay_seat, "field 'laySeat'", LinearLayout.class);
    target.avloading = Utils.findRequiredViewAsType(source, R.id.avloading, "field 'avloading'", AVLoadingIndicatorView.class);
    target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySelectSeat target = this.target;
    // The null target marks bindings already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.toolbar = null;
    target.appBar = null;
    target.txtNama = null;
    target.txtIdnumber = null;
    target.txtTicketnum = null;
    target.txtKursi = null;
    target.viewpager = null;
    target.indicator = null;
    target.linearLayout = null;
    target.btnSelectSeat = null;
    target.laySeat = null;
    target.avloading = null;
    target.layLoading = null;

    // Removes the listener so the button no longer refers back to the activity.
    btnSelectSeatView.setOnClickListener(null);
    btnSelectSeatView = null;
  }
}
