/*
 * Binds ActivityTokoSaya's view fields and click handlers to views found in a layout, and undoes
 * that binding later. The constructor looks up every view by id from the source view, casts it to
 * the field's type and stores it on the target activity. Eight of those views also get a debounced
 * click listener that calls a method on the target. unbind must run after the constructor and only
 * once: it nulls every target field, then removes those listeners.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class ActivityTokoSaya_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ActivityTokoSaya target;

  /**
   * Each of these eight View fields keeps a view that received a click listener, so unbind can
   * still reach it after the target's fields are cleared.
   */
  private View txtstatustokoView;

  private View statisticView;

  private View lytViewbarangView;

  private View lytViewKurirView;

  private View lytRiwayatView;

  private View btnBukatokoView;

  private View edittokoView;

  private View laySaldotokoView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must be set before
   * this runs, or every required lookup fails.
   */
  public ActivityTokoSaya_ViewBinding(ActivityTokoSaya target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTokoSaya_ViewBinding(final ActivityTokoSaya target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source,
    // and puts the quoted description in the message. The binding therefore fails on the first
    // missing view rather than leaving a field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.imageToko = Utils.findRequiredViewAsType(source, R.id.image_toko, "field 'imageToko'", RoundedImageView.class);
    target.txtnamatoko = Utils.findRequiredViewAsType(source, R.id.txtnamatoko, "field 'txtnamatoko'", TextView.class);
    target.txttagline = Utils.findRequiredViewAsType(source, R.id.txttagline, "field 'txttagline'", TextView.class);
    target.txtKota = Utils.findRequiredViewAsType(source, R.id.txt_kota, "field 'txtKota'", TextView.class);
    // Views with a click handler are fetched untyped first, so the same View can be cast into the
    // field, kept in the local field and given the listener. The description names both the field
    // and the method for error messages.
    view = Utils.findRequiredView(source, R.id.txtstatustoko, "field 'txtstatustoko' and method 'setstatustoko'");
    target.txtstatustoko = Utils.castView(view, R.id.txtstatustoko, "field 'txtstatustoko'", TextView.class);
    txtstatustokoView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a double tap does not run setstatustoko twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setstatustoko();
      }
    });
    target.txtSaldo = Utils.findRequiredViewAsType(source, R.id.txt_saldo, "field 'txtSaldo'", TextView.class);
    target.txtJmljual = Utils.findRequiredViewAsType(source, R.id.txt_jmljual, "field 'txtJmljual'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.txtOrderbaru = Utils.findRequiredViewAsType(source, R.id.txt_orderbaru, "field 'txtOrderbaru'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.txtSiapkirim = Utils.findRequiredViewAsType(source, R.id.txt_siapkirim, "field 'txtSiapkirim'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.txtSedangdikirim = Utils.findRequiredViewAsType(source, R.id.txt_sedangdikirim, "field 'txtSedangdikirim'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.txtSampaitujuan = Utils.findRequiredViewAsType(source, R.id.txt_sampaitujuan, "field 'txtSampaitujuan'", TextView.class);
    // Tapping the statistics block calls riwayatSellerx, a different method from riwayatSeller,
    // which the history row at lyt_riwayat calls.
    view = Utils.findRequiredView(source, R.id.statistic, "field 'statistic' and method 'riwayatSellerx'");
    target.statistic = Utils.castView(view, R.id.statistic, "field 'statistic'", LinearLayout.class);
    statisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riwayatSellerx();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_viewbarang, "field 'lytViewbarang' and method 'viewbarang'");
    target.lytViewbarang = Utils.castView(view, R.id.lyt_viewbarang, "field 'lytViewbarang'", MaterialRippleLayout.class);
    lytViewbarangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewbarang();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_viewKurir, "field 'lytViewKurir' and method 'infokurir'");
    target.lytViewKurir = Utils.castView(view, R.id.lyt_viewKurir, "field 'lytViewKurir'", MaterialRippleLayout.class);
    lytViewKurirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infokurir();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_riwayat, "field 'lytRiwayat' and method 'riwayatSeller'");
    target.lytRiwayat = Utils.castView(view, R.id.lyt_riwayat, "field 'lytRiwayat'", MaterialRippleLayout.class);
    lytRiwayatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riwayatSeller();
      }
    });
    // lytUlasan, and addProduct further down, are only looked up here; this binding sets no click
    // listener on them.
    target.lytUlasan = Utils.findRequiredViewAsType(source, R.id.lyt_ulasan, "field 'lytUlasan'", MaterialRippleLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layViewToko = Utils.findRequiredViewAsType(source, R.id.lay_view_toko, "field 'layViewToko'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bukatoko, "field 'btnBukatoko' and method 'bukatoko'");
    target.btnBukatoko = Utils.castView(view, R.id.btn_bukatoko, "field 'btnBukatoko'", Button.class);
    btnBukatokoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bukatoko();
      }
    });
    target.layRegtoko = Utils.findRequiredViewAsType(source, R.id.lay_regtoko, "field 'layRegtoko'", LinearLayout.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", LinearLayout.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", FloatingActionButton.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edittoko, "field 'edittoko' and method 'edittoko'");
    target.edittoko = Utils.castView(view, R.id.edittoko, "field 'edittoko'", ImageView.class);
    edittokoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edittoko();
      }
    });
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    // The balance block calls cashout when tapped; it is the last of the eight listeners.
    view = Utils.findRequiredView(source, R.id.lay_saldotoko, "field 'laySaldotoko' and method 'cashout'");
    target.laySaldotoko = Utils.castView(view, R.id.lay_saldotoko, "field 'laySaldotoko'", LinearLayout.class);
    laySaldotokoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashout();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing an already-cleared activity.
    ActivityTokoSaya target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.imageToko = null;
    target.txtnamatoko = null;
    target.txttagline = null;
    target.txtKota = null;
    target.txtstatustoko = null;
    target.txtSaldo = null;
    target.txtJmljual = null;
    target.img1 = null;
    target.txtOrderbaru = null;
    target.img2 = null;
    target.txtSiapkirim = null;
    target.img3 = null;
    target.txtSedangdikirim = null;
    target.img4 = null;
    target.txtSampaitujuan = null;
    target.statistic = null;
    target.lytViewbarang = null;
    target.lytViewKurir = null;
    target.lytRiwayat = null;
    target.lytUlasan = null;
    target.swipeRefreshLayout = null;
    target.layViewToko = null;
    target.btnBukatoko = null;
    target.layRegtoko = null;
    target.loadingav = null;
    target.layLoading = null;
    target.addProduct = null;
    target.parentView = null;
    target.edittoko = null;
    target.toolbartext = null;
    target.laySaldotoko = null;

    // Listeners are removed through the kept views, not through target's fields, because those
    // fields were just nulled. Dropping each listener also releases its reference to the target.
    txtstatustokoView.setOnClickListener(null);
    txtstatustokoView = null;
    statisticView.setOnClickListener(null);
    statisticView = null;
    lytViewbarangView.setOnClickListener(null);
    lytViewbarangView = null;
    lytViewKurirView.setOnClickListener(null);
    lytViewKurirView = null;
    lytRiwayatView.setOnClickListener(null);
    lytRiwayatView = null;
    btnBukatokoView.setOnClickListener(null);
    btnBukatokoView = null;
    edittokoView.setOnClickListener(null);
    edittokoView = null;
    laySaldotokoView.setOnClickListener(null);
    laySaldotokoView = null;
  }
}
