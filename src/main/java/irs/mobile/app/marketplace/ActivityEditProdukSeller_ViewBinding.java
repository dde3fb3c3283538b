/*
 * Binds the product edit layout's views into the activity's fields and wires eight clickable views
 * to the activity's handler methods. The constructor looks up each id under a root view, assigns
 * the result to the target's field and, for a clickable view, keeps the view here and attaches a
 * debouncing listener that calls the matching handler. unbind reverses this: it clears the
 * target's fields, then removes the listeners. It works once per binding, because a second call
 * finds the target already cleared and throws.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class ActivityEditProdukSeller_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ActivityEditProdukSeller target;

  /**
   * Each view* field keeps a view that got a click listener, so unbind can detach it after the
   * target's own fields are nulled.
   */
  private View viewImage;

  private View viewTxtCategoryName;

  private View viewLytNamaproduk;

  private View viewLytDeskripsi;

  private View viewLytHargaProduk;

  private View viewLytBerat;

  private View viewLytEtalase;

  private View viewTxttambahgambar;

  /**
   * Uses the window's decor view as the root, so any view the activity's layout placed in the
   * window can be found; the layout must already be set, or the required lookups find nothing and
   * throw.
   */
  @UiThread
  public ActivityEditProdukSeller_ViewBinding(ActivityEditProdukSeller target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, throws
   * IllegalStateException whose message carries the quoted field and method description.
   */
  @UiThread
  public ActivityEditProdukSeller_ViewBinding(final ActivityEditProdukSeller target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view, which is found untyped first so the same object
    // can be cast for the field, stored for unbind and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'selectImage'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // double tap runs the handler once; the handler gets no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_category_name, "field 'txtCategoryName' and method 'showDialogcategory'");
    target.txtCategoryName = Utils.castView(view, R.id.txt_category_name, "field 'txtCategoryName'", TextView.class);
    viewTxtCategoryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogcategory();
      }
    });
    // Display-only views are bound in one typed step because nothing else needs the untyped
    // reference.
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txt_nama, "field 'txtNama'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_namaproduk, "field 'lytNamaproduk' and method 'setnamaproduk'");
    target.lytNamaproduk = Utils.castView(view, R.id.lyt_namaproduk, "field 'lytNamaproduk'", MaterialRippleLayout.class);
    viewLytNamaproduk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setnamaproduk();
      }
    });
    target.txtDeskripsi = Utils.findRequiredViewAsType(source, R.id.txt_deskripsi, "field 'txtDeskripsi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_deskripsi, "field 'lytDeskripsi' and method 'setdeskripsi'");
    target.lytDeskripsi = Utils.castView(view, R.id.lyt_deskripsi, "field 'lytDeskripsi'", MaterialRippleLayout.class);
    viewLytDeskripsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setdeskripsi();
      }
    });
    target.txtHarga = Utils.findRequiredViewAsType(source, R.id.txt_harga, "field 'txtHarga'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_harga_produk, "field 'lytHargaProduk' and method 'setharga'");
    target.lytHargaProduk = Utils.castView(view, R.id.lyt_harga_produk, "field 'lytHargaProduk'", MaterialRippleLayout.class);
    viewLytHargaProduk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setharga();
      }
    });
    target.txtBerat = Utils.findRequiredViewAsType(source, R.id.txt_berat, "field 'txtBerat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_berat, "field 'lytBerat' and method 'setberat'");
    target.lytBerat = Utils.castView(view, R.id.lyt_berat, "field 'lytBerat'", MaterialRippleLayout.class);
    viewLytBerat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setberat();
      }
    });
    target.txtEtalase = Utils.findRequiredViewAsType(source, R.id.txt_etalase, "field 'txtEtalase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_etalase, "field 'lytEtalase' and method 'setEtlase'");
    target.lytEtalase = Utils.castView(view, R.id.lyt_etalase, "field 'lytEtalase'", MaterialRippleLayout.class);
    viewLytEtalase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEtlase();
      }
    });
    // kembali and lanjut are bound only as fields; no click handling for them is set up here.
    target.layNamaproduk = Utils.findRequiredViewAsType(source, R.id.lay_namaproduk, "field 'layNamaproduk'", LinearLayout.class);
    target.kembali = Utils.findRequiredViewAsType(source, R.id.kembali, "field 'kembali'", Button.class);
    target.lanjut = Utils.findRequiredViewAsType(source, R.id.lanjut, "field 'lanjut'", Button.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewImages, "field 'recyclerViewImages'", RecyclerView.class);
    // The last clickable view; its listener is set after all plain fields are already assigned.
    view = Utils.findRequiredView(source, R.id.txttambahgambar, "field 'txttambahgambar' and method 'tambahgambar'");
    target.txttambahgambar = Utils.castView(view, R.id.txttambahgambar, "field 'txttambahgambar'", TextView.class);
    viewTxttambahgambar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tambahgambar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so even a
    // partly failing unbind leaves the binding marked as cleared.
    ActivityEditProdukSeller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views, so none of them is used
    // through this activity after unbind.
    target.toolbar = null;
    target.appBar = null;
    target.image = null;
    target.txtCategoryName = null;
    target.txtNama = null;
    target.lytNamaproduk = null;
    target.txtDeskripsi = null;
    target.lytDeskripsi = null;
    target.txtHarga = null;
    target.lytHargaProduk = null;
    target.txtBerat = null;
    target.lytBerat = null;
    target.txtEtalase = null;
    target.lytEtalase = null;
    target.layNamaproduk = null;
    target.kembali = null;
    target.lanjut = null;
    target.toolbartext = null;
    target.txtRemark = null;
    target.recyclerViewImages = null;
    target.txttambahgambar = null;

    // Each anonymous listener holds the target, so removing it breaks the link from the view back
    // to the activity.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewTxtCategoryName.setOnClickListener(null);
    viewTxtCategoryName = null;
    viewLytNamaproduk.setOnClickListener(null);
    viewLytNamaproduk = null;
    viewLytDeskripsi.setOnClickListener(null);
    viewLytDeskripsi = null;
    viewLytHargaProduk.setOnClickListener(null);
    viewLytHargaProduk = null;
    viewLytBerat.setOnClickListener(null);
    viewLytBerat = null;
    viewLytEtalase.setOnClickListener(null);
    viewLytEtalase = null;
    viewTxttambahgambar.setOnClickListener(null);
    viewTxttambahgambar = null;
  }
}
