/*
 * Binds the PaymentKAI screen's views to its fields and wires the pay and cancel buttons to the
 * target's bayar and cancelBooking methods. unbind undoes all of this. The one-argument
 * constructor searches the whole window, and the two-argument one searches under a given root.
 * Each id lookup fails at once if the view is missing or has the wrong type, and the description
 * string names the field in that failure. The two button views are also kept in this object, so
 * unbind can remove their listeners after the target's fields are cleared. unbind may run only
 * once per binding, because a second call throws.
 */
package irs.mobile.app.train;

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

public class PaymentKAI_ViewBinding implements Unbinder {
  /**
   * Screen being bound. unbind sets it to null, and a null value then marks the binding as already
   * released.
   */
  private PaymentKAI target;

  /**
   * Pay button kept here as well as in target.btnpay, so unbind can still reach it to detach its
   * click listener.
   */
  private View btnpayView;

  private View btncancelView;

  public PaymentKAI_ViewBinding(PaymentKAI target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentKAI_ViewBinding(final PaymentKAI target, View source) {
    this.target = target;

    View view;
    target.tvOriginToolbar = Utils.findRequiredViewAsType(source, R.id.tv_origin_toolbar, "field 'tvOriginToolbar'", TextView.class);
    target.tvDestinationToolbar = Utils.findRequiredViewAsType(source, R.id.tv_destination_toolbar, "field 'tvDestinationToolbar'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txt_train, "field 'txtTrain'", TextView.class);
    target.txtGerbongName = Utils.findRequiredViewAsType(source, R.id.txt_gerbong_name, "field 'txtGerbongName'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
    target.txtDepartCity = Utils.findRequiredViewAsType(source, R.id.txt_depart_city, "field 'txtDepartCity'", TextView.class);
    target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
    target.txtArriveCity = Utils.findRequiredViewAsType(source, R.id.txt_arrive_city, "field 'txtArriveCity'", TextView.class);
    target.txtJmlDewasa = Utils.findRequiredViewAsType(source, R.id.txt_jml_dewasa, "field 'txtJmlDewasa'", TextView.class);
    target.txtJmlInfant = Utils.findRequiredViewAsType(source, R.id.txt_jml_infant, "field 'txtJmlInfant'", TextView.class);
    target.txtHargaDewasa = Utils.findRequiredViewAsType(source, R.id.txt_harga_dewasa, "field 'txtHargaDewasa'", TextView.class);
    target.txtHargaBayi = Utils.findRequiredViewAsType(source, R.id.txt_harga_bayi, "field 'txtHargaBayi'", TextView.class);
    target.txtDiskon = Utils.findRequiredViewAsType(source, R.id.txt_diskon, "field 'txtDiskon'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.txtTotalharga = Utils.findRequiredViewAsType(source, R.id.txt_totalharga, "field 'txtTotalharga'", TextView.class);
    // Looked up as a plain View first because the same object is needed twice: as the typed field
    // and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.btnpay, "field 'btnpay' and method 'bayar'");
    target.btnpay = Utils.castView(view, R.id.btnpay, "field 'btnpay'", Button.class);
    btnpayView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap does not run bayar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bayar();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layoutPassanger = Utils.findRequiredViewAsType(source, R.id.layout_passanger, "field 'layoutPassanger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btncancel, "field 'btncancel' and method 'cancelBooking'");
    target.btncancel = Utils.castView(view, R.id.btncancel, "field 'btncancel'", Button.class);
    btncancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelBooking();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentKAI target = this.target;
    // A second unbind reaches here with target already null and throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginToolbar = null;
    target.tvDestinationToolbar = null;
    target.tvOrderId = null;
    target.toolbar = null;
    target.appBar = null;
    target.txtTrain = null;
    target.txtGerbongName = null;
    target.txtOrigin = null;
    target.txtDestination = null;
    target.txtDepartTime = null;
    target.txtDepartCity = null;
    target.txtArriveTime = null;
    target.txtArriveCity = null;
    target.txtJmlDewasa = null;
    target.txtJmlInfant = null;
    target.txtHargaDewasa = null;
    target.txtHargaBayi = null;
    target.txtDiskon = null;
    target.txtAdmin = null;
    target.txtTotalharga = null;
    target.btnpay = null;
    target.recyclerview = null;
    target.layoutPassanger = null;
    target.btncancel = null;

    // The anonymous listeners hold the screen object, so clearing them drops that last reference
    // from the button views.
    btnpayView.setOnClickListener(null);
    btnpayView = null;
    btncancelView.setOnClickListener(null);
    btncancelView = null;
  }
}
