/*
 * Connects PaymentBooking's annotated fields and its pay-button handler to views in a layout, and
 * releases them again. ButterKnife.bind(this) in PaymentBooking.onCreate reaches the one-argument
 * constructor, which passes the window's decor view to the two-argument one. That constructor
 * assigns every field by resource ID and attaches a click listener to the pay button. unbind
 * reverses both and may run only once per instance.
 */
package irs.mobile.app.flight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class PaymentBooking_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is how a second unbind call is detected.
   */
  private PaymentBooking target;

  /**
   * Kept apart from target.btnbayar so that unbind can still detach the listener after the
   * target's fields have been cleared.
   */
  private View btnbayarView;

  /**
   * Reads the decor view, so setContentView must already have run, or every required lookup fails.
   */
  public PaymentBooking_ViewBinding(PaymentBooking target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentBooking_ViewBinding(final PaymentBooking target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is absent
    // from source or the view has another type. Each ID must therefore exist in the inflated
    // layout with the declared type.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtKelas = Utils.findRequiredViewAsType(source, R.id.txt_kelas, "field 'txtKelas'", TextView.class);
    target.txtCodeOrigin = Utils.findRequiredViewAsType(source, R.id.txt_code_origin, "field 'txtCodeOrigin'", TextView.class);
    target.txtCodeDestination = Utils.findRequiredViewAsType(source, R.id.txt_code_destination, "field 'txtCodeDestination'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtwaktuperjalanan = Utils.findRequiredViewAsType(source, R.id.txtwaktuperjalanan, "field 'txtwaktuperjalanan'", TextView.class);
    target.txttransit = Utils.findRequiredViewAsType(source, R.id.txttransit, "field 'txttransit'", TextView.class);
    target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.layoutPergi = Utils.findRequiredViewAsType(source, R.id.layout_pergi, "field 'layoutPergi'", LinearLayout.class);
    target.titlePulang = Utils.findRequiredViewAsType(source, R.id.title_pulang, "field 'titlePulang'", TextView.class);
    target.txtKelasPulang = Utils.findRequiredViewAsType(source, R.id.txt_kelas_pulang, "field 'txtKelasPulang'", TextView.class);
    target.txtCodeOriginPulang = Utils.findRequiredViewAsType(source, R.id.txt_code_origin_pulang, "field 'txtCodeOriginPulang'", TextView.class);
    target.txtCodeDestinationPulang = Utils.findRequiredViewAsType(source, R.id.txt_code_destination_pulang, "field 'txtCodeDestinationPulang'", TextView.class);
    target.iconPulang = Utils.findRequiredViewAsType(source, R.id.icon_pulang, "field 'iconPulang'", ImageView.class);
    target.txtDepartTimePulang = Utils.findRequiredViewAsType(source, R.id.txt_depart_time_pulang, "field 'txtDepartTimePulang'", TextView.class);
    target.txtOriginPulang = Utils.findRequiredViewAsType(source, R.id.txt_origin_pulang, "field 'txtOriginPulang'", TextView.class);
    target.txtwaktuperjalananPulang = Utils.findRequiredViewAsType(source, R.id.txtwaktuperjalanan_pulang, "field 'txtwaktuperjalananPulang'", TextView.class);
    target.txttransitPulang = Utils.findRequiredViewAsType(source, R.id.txttransit_pulang, "field 'txttransitPulang'", TextView.class);
    target.txtArriveTimePulang = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time_pulang, "field 'txtArriveTimePulang'", TextView.class);
    target.txtDestinationPulang = Utils.findRequiredViewAsType(source, R.id.txt_destination_pulang, "field 'txtDestinationPulang'", TextView.class);
    target.layoutPulang = Utils.findRequiredViewAsType(source, R.id.layout_pulang, "field 'layoutPulang'", LinearLayout.class);
    target.txtHargaDewasa = Utils.findRequiredViewAsType(source, R.id.txt_harga_dewasa, "field 'txtHargaDewasa'", TextView.class);
    target.layDewasa = Utils.findRequiredViewAsType(source, R.id.lay_dewasa, "field 'layDewasa'", LinearLayout.class);
    target.txtHargaAnak = Utils.findRequiredViewAsType(source, R.id.txt_harga_anak, "field 'txtHargaAnak'", TextView.class);
    target.layAnak = Utils.findRequiredViewAsType(source, R.id.lay_anak, "field 'layAnak'", LinearLayout.class);
    target.txtHargaInfant = Utils.findRequiredViewAsType(source, R.id.txt_harga_infant, "field 'txtHargaInfant'", TextView.class);
    target.layInfant = Utils.findRequiredViewAsType(source, R.id.lay_infant, "field 'layInfant'", LinearLayout.class);
    target.txtHargaTotal = Utils.findRequiredViewAsType(source, R.id.txt_harga_total, "field 'txtHargaTotal'", TextView.class);
    target.layTotal = Utils.findRequiredViewAsType(source, R.id.lay_total, "field 'layTotal'", LinearLayout.class);
    // The button is looked up once and serves as field, listener host and stored view; its
    // description names both the field and the bayar method.
    view = Utils.findRequiredView(source, R.id.btnbayar, "field 'btnbayar' and method 'bayar'");
    target.btnbayar = Utils.castView(view, R.id.btnbayar, "field 'btnbayar'", Button.class);
    btnbayarView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset has run on the main
    // thread, so a fast double tap calls bayar once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bayar();
      }
    });
    target.txtdewasa = Utils.findRequiredViewAsType(source, R.id.txtdewasa, "field 'txtdewasa'", TextView.class);
    target.txtanak = Utils.findRequiredViewAsType(source, R.id.txtanak, "field 'txtanak'", TextView.class);
    target.txtinfant = Utils.findRequiredViewAsType(source, R.id.txtinfant, "field 'txtinfant'", TextView.class);
    target.tvBookingCode = Utils.findRequiredViewAsType(source, R.id.tv_booking_code, "field 'tvBookingCode'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentBooking target = this.target;
    // Clearing target right after this check marks the bindings as spent, so a later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbind.
    target.tvOrderId = null;
    target.title = null;
    target.txtKelas = null;
    target.txtCodeOrigin = null;
    target.txtCodeDestination = null;
    target.icon = null;
    target.txtDepartTime = null;
    target.txtOrigin = null;
    target.txtwaktuperjalanan = null;
    target.txttransit = null;
    target.txtArriveTime = null;
    target.txtDestination = null;
    target.layoutPergi = null;
    target.titlePulang = null;
    target.txtKelasPulang = null;
    target.txtCodeOriginPulang = null;
    target.txtCodeDestinationPulang = null;
    target.iconPulang = null;
    target.txtDepartTimePulang = null;
    target.txtOriginPulang = null;
    target.txtwaktuperjalananPulang = null;
    target.txttransitPulang = null;
    target.txtArriveTimePulang = null;
    target.txtDestinationPulang = null;
    target.layoutPulang = null;
    target.txtHargaDewasa = null;
    target.layDewasa = null;
    target.txtHargaAnak = null;
    target.layAnak = null;
    target.txtHargaInfant = null;
    target.layInfant = null;
    target.txtHargaTotal = null;
    target.layTotal = null;
    target.btnbayar = null;
    target.txtdewasa = null;
    target.txtanak = null;
    target.txtinfant = null;
    target.tvBookingCode = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    btnbayarView.setOnClickListener(null);
    btnbayarView = null;
  }
}
