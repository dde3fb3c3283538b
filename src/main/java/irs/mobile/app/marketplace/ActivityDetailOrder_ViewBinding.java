/*
 * Connects ActivityDetailOrder's annotated view fields and click methods to views under a root
 * view, and detaches them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup goes through Utils.findRequired helpers, so an id missing
 * from the layout or bound to the wrong view type fails at bind time with an error naming the
 * field. Three buttons get click listeners forwarding to UpdateNoResi, lacak and
 * KonfirmasiTerimabarang, and their views are kept so unbind can remove those listeners.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class ActivityDetailOrder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActivityDetailOrder target;

  /**
   * Held separately from the target's fields because unbind nulls those fields before it clears
   * the listeners.
   */
  private View viewBtnInputResi;
  private View viewBtnLacak;
  private View viewBtnterimabarang;

  public ActivityDetailOrder_ViewBinding(ActivityDetailOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailOrder_ViewBinding(final ActivityDetailOrder target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.labelNamaSeller = Utils.findRequiredViewAsType(source, R.id.label_nama_Seller, "field 'labelNamaSeller'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtKurir = Utils.findRequiredViewAsType(source, R.id.txt_kurir, "field 'txtKurir'", TextView.class);
    target.txtNamaPenerima = Utils.findRequiredViewAsType(source, R.id.txt_nama_penerima, "field 'txtNamaPenerima'", TextView.class);
    target.txtAlamatPenerima = Utils.findRequiredViewAsType(source, R.id.txt_alamat_penerima, "field 'txtAlamatPenerima'", TextView.class);
    target.txtNoresi = Utils.findRequiredViewAsType(source, R.id.txt_noresi, "field 'txtNoresi'", TextView.class);
    target.lyDelivery = Utils.findRequiredViewAsType(source, R.id.ly_delivery, "field 'lyDelivery'", CardView.class);
    // findRequiredView plus castView is used instead of a typed lookup so the same view can also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btnInputResi, "field 'btnInputResi' and method 'UpdateNoResi'");
    target.btnInputResi = Utils.castView(view, R.id.btnInputResi, "field 'btnInputResi'", Button.class);
    viewBtnInputResi = view;
    // A debouncing listener ignores a tap that arrives before the previous click has been fully
    // handled, so a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpdateNoResi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLacak, "field 'btnLacak' and method 'lacak'");
    target.btnLacak = Utils.castView(view, R.id.btnLacak, "field 'btnLacak'", Button.class);
    viewBtnLacak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lacak();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtStatusOrder = Utils.findRequiredViewAsType(source, R.id.txt_status_order, "field 'txtStatusOrder'", TextView.class);
    target.txtWaktuOrder = Utils.findRequiredViewAsType(source, R.id.txt_waktu_order, "field 'txtWaktuOrder'", TextView.class);
    target.txtNoOrder = Utils.findRequiredViewAsType(source, R.id.txt_no_order, "field 'txtNoOrder'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtProvinsi = Utils.findRequiredViewAsType(source, R.id.txt_provinsi, "field 'txtProvinsi'", TextView.class);
    target.txtKota = Utils.findRequiredViewAsType(source, R.id.txt_kota, "field 'txtKota'", TextView.class);
    target.txtKecamatan = Utils.findRequiredViewAsType(source, R.id.txt_kecamatan, "field 'txtKecamatan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnterimabarang, "field 'btnterimabarang' and method 'KonfirmasiTerimabarang'");
    target.btnterimabarang = Utils.castView(view, R.id.btnterimabarang, "field 'btnterimabarang'", Button.class);
    viewBtnterimabarang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.KonfirmasiTerimabarang();
      }
    });
    target.layTombol = Utils.findRequiredViewAsType(source, R.id.lay_tombol, "field 'layTombol'", LinearLayout.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDetailOrder target = this.target;
    // unbind may run only once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.toolbar = null;
    target.appbarLayout = null;
    target.labelNamaSeller = null;
    target.recyclerView = null;
    target.txtKurir = null;
    target.txtNamaPenerima = null;
    target.txtAlamatPenerima = null;
    target.txtNoresi = null;
    target.lyDelivery = null;
    target.btnInputResi = null;
    target.btnLacak = null;
    target.swipeRefresh = null;
    target.txtStatusOrder = null;
    target.txtWaktuOrder = null;
    target.txtNoOrder = null;
    target.txtPhone = null;
    target.txtProvinsi = null;
    target.txtKota = null;
    target.txtKecamatan = null;
    target.btnterimabarang = null;
    target.layTombol = null;
    target.toolbartext = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep the activity reachable.
    viewBtnInputResi.setOnClickListener(null);
    viewBtnInputResi = null;
    viewBtnLacak.setOnClickListener(null);
    viewBtnLacak = null;
    viewBtnterimabarang.setOnClickListener(null);
    viewBtnterimabarang = null;
  }
}
