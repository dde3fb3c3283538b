/*
 * Connects Fragment_tokosaya's annotated view fields and click methods to the views of an inflated
 * layout. The constructor finds each id in source, checks its type and stores it in the fragment's
 * field. For four clickable views it also attaches a debouncing listener that calls the matching
 * fragment method. unbind reverses all of this: it nulls the fields, detaches the four listeners
 * and drops the target.
 */
package irs.mobile.app.marketplace.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import irs.mobile.app.R;

public class Fragment_tokosaya_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private Fragment_tokosaya target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View viewBtnBukatoko;

  private View viewLytViewbarang;

  private View viewLytViewKurir;

  private View viewEdittoko;

  public Fragment_tokosaya_ViewBinding(final Fragment_tokosaya target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is absent from source or the view has a
    // different type.
    target.txtSaldo = Utils.findRequiredViewAsType(source, R.id.txt_saldo, "field 'txtSaldo'", TextView.class);
    target.txtJmljual = Utils.findRequiredViewAsType(source, R.id.txt_jmljual, "field 'txtJmljual'", TextView.class);
    target.txtOrderbaru = Utils.findRequiredViewAsType(source, R.id.txt_orderbaru, "field 'txtOrderbaru'", TextView.class);
    target.txtSiapkirim = Utils.findRequiredViewAsType(source, R.id.txt_siapkirim, "field 'txtSiapkirim'", TextView.class);
    target.txtSedangdikirim = Utils.findRequiredViewAsType(source, R.id.txt_sedangdikirim, "field 'txtSedangdikirim'", TextView.class);
    target.txtSampaitujuan = Utils.findRequiredViewAsType(source, R.id.txt_sampaitujuan, "field 'txtSampaitujuan'", TextView.class);
    target.lytRiwayat = Utils.findRequiredViewAsType(source, R.id.lyt_riwayat, "field 'lytRiwayat'", MaterialRippleLayout.class);
    target.lytUlasan = Utils.findRequiredViewAsType(source, R.id.lyt_ulasan, "field 'lytUlasan'", MaterialRippleLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layViewToko = Utils.findRequiredViewAsType(source, R.id.lay_view_toko, "field 'layViewToko'", LinearLayout.class);
    // Finding and casting are separate steps because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_bukatoko, "field 'btnBukatoko' and method 'bukatoko'");
    target.btnBukatoko = Utils.castView(view, R.id.btn_bukatoko, "field 'btnBukatoko'", Button.class);
    viewBtnBukatoko = view;
    // A debouncing listener drops further clicks until the main thread has handled the first, so a
    // double tap starts BukaToko once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bukatoko();
      }
    });
    target.layRegtoko = Utils.findRequiredViewAsType(source, R.id.lay_regtoko, "field 'layRegtoko'", LinearLayout.class);
    target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", LinearLayout.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", FloatingActionButton.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    target.txtnamatoko = Utils.findRequiredViewAsType(source, R.id.txtnamatoko, "field 'txtnamatoko'", TextView.class);
    target.txttagline = Utils.findRequiredViewAsType(source, R.id.txttagline, "field 'txttagline'", TextView.class);
    target.txtstatustoko = Utils.findRequiredViewAsType(source, R.id.txtstatustoko, "field 'txtstatustoko'", TextView.class);
    target.txtKota = Utils.findRequiredViewAsType(source, R.id.txt_kota, "field 'txtKota'", TextView.class);
    // Same pattern as the open-shop button: the field is stored and the tap calls viewbarang.
    view = Utils.findRequiredView(source, R.id.lyt_viewbarang, "field 'lytViewbarang' and method 'viewbarang'");
    target.lytViewbarang = Utils.castView(view, R.id.lyt_viewbarang, "field 'lytViewbarang'", MaterialRippleLayout.class);
    viewLytViewbarang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewbarang();
      }
    });
    // The tap calls infokurir, which opens the courier screen.
    view = Utils.findRequiredView(source, R.id.lyt_viewKurir, "field 'lytViewKurir' and method 'infokurir'");
    target.lytViewKurir = Utils.castView(view, R.id.lyt_viewKurir, "field 'lytViewKurir'", MaterialRippleLayout.class);
    viewLytViewKurir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infokurir();
      }
    });
    // Field and method share the name edittoko; the tap passes the fragment's current seller to
    // the edit screen.
    view = Utils.findRequiredView(source, R.id.edittoko, "field 'edittoko' and method 'edittoko'");
    target.edittoko = Utils.castView(view, R.id.edittoko, "field 'edittoko'", ImageView.class);
    viewEdittoko = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edittoko();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other work makes a repeated call
    // fail on the check instead of touching cleared views.
    Fragment_tokosaya target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, fragment code must not touch these views, which is why
    // setLoading checks layLoading.
    target.txtSaldo = null;
    target.txtJmljual = null;
    target.txtOrderbaru = null;
    target.txtSiapkirim = null;
    target.txtSedangdikirim = null;
    target.txtSampaitujuan = null;
    target.lytRiwayat = null;
    target.lytUlasan = null;
    target.swipeRefreshLayout = null;
    target.layViewToko = null;
    target.btnBukatoko = null;
    target.layRegtoko = null;
    target.layLoading = null;
    target.addProduct = null;
    target.parentView = null;
    target.txtnamatoko = null;
    target.txttagline = null;
    target.txtstatustoko = null;
    target.txtKota = null;
    target.lytViewbarang = null;
    target.lytViewKurir = null;
    target.edittoko = null;

    // Removing the listeners stops the views from holding callbacks into the fragment after
    // unbinding.
    viewBtnBukatoko.setOnClickListener(null);
    viewBtnBukatoko = null;
    viewLytViewbarang.setOnClickListener(null);
    viewLytViewbarang = null;
    viewLytViewKurir.setOnClickListener(null);
    viewLytViewKurir = null;
    viewEdittoko.setOnClickListener(null);
    viewEdittoko = null;
  }
}
