/*
 * Looks up each widget of the second product-entry screen in a source view, stores it into the
 * matching field of a TambahProdukSecond, and wires eight of those views to the target's handler
 * methods through click listeners. The constructor does all lookups and wiring in one pass and
 * stops at the first id that is missing or holds the wrong widget type. unbind reverses this: it
 * first clears every bound field on the target, then detaches and forgets each view that got a
 * listener. The binding holds the target until unbind, and unbind may run only once.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class TambahProdukSecond_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private TambahProdukSecond target;

  /**
   * Views that got a click listener, kept only so unbind can remove those listeners. unbind has
   * already nulled the target's own fields by then, so they can't be used for this.
   */
  private View lytDeskripsiView;
  private View lytHargaProdukView;
  private View lytBeratView;
  private View lytEtalaseView;
  private View lanjutView;
  private View imageView;
  private View txtCategoryNameView;
  private View txttambahgambarView;

  public TambahProdukSecond_ViewBinding(TambahProdukSecond target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TambahProdukSecond_ViewBinding(final TambahProdukSecond target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view is not of the given class. A layout change that drops or retypes a widget
    // therefore fails here at bind time rather than later with a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.lytNamaproduk = Utils.findRequiredViewAsType(source, R.id.lyt_namaproduk, "field 'lytNamaproduk'", MaterialRippleLayout.class);
    // For clickable views the lookup and the cast are split: the plain View gets the listener,
    // while the cast result goes into the typed field. The description names both the field and
    // the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.lyt_deskripsi, "field 'lytDeskripsi' and method 'setdeskripsi'");
    target.lytDeskripsi = Utils.castView(view, R.id.lyt_deskripsi, "field 'lytDeskripsi'", MaterialRippleLayout.class);
    lytDeskripsiView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap calls
    // setdeskripsi only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setdeskripsi();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_harga_produk, "field 'lytHargaProduk' and method 'setharga'");
    target.lytHargaProduk = Utils.castView(view, R.id.lyt_harga_produk, "field 'lytHargaProduk'", MaterialRippleLayout.class);
    lytHargaProdukView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setharga();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_berat, "field 'lytBerat' and method 'setberat'");
    target.lytBerat = Utils.castView(view, R.id.lyt_berat, "field 'lytBerat'", MaterialRippleLayout.class);
    lytBeratView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setberat();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_etalase, "field 'lytEtalase' and method 'setEtlase'");
    target.lytEtalase = Utils.castView(view, R.id.lyt_etalase, "field 'lytEtalase'", MaterialRippleLayout.class);
    lytEtalaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEtlase();
      }
    });
    target.layNamaproduk = Utils.findRequiredViewAsType(source, R.id.lay_namaproduk, "field 'layNamaproduk'", LinearLayout.class);
    target.kembali = Utils.findRequiredViewAsType(source, R.id.kembali, "field 'kembali'", Button.class);
    // The lanjut button calls simpan. kembali, bound just above, gets no listener in this binding.
    view = Utils.findRequiredView(source, R.id.lanjut, "field 'lanjut' and method 'simpan'");
    target.lanjut = Utils.castView(view, R.id.lanjut, "field 'lanjut'", Button.class);
    lanjutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.simpan();
      }
    });
    // The image view itself is clickable and calls selectImage. txttambahgambar below calls a
    // separate method, tambahgambar.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'selectImage'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    // The category label is a TextView, yet it takes a click listener that calls
    // showDialogcategory on the target.
    view = Utils.findRequiredView(source, R.id.txt_category_name, "field 'txtCategoryName' and method 'showDialogcategory'");
    target.txtCategoryName = Utils.castView(view, R.id.txt_category_name, "field 'txtCategoryName'", TextView.class);
    txtCategoryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogcategory();
      }
    });
    // Plain display fields are bound by type only and have no listener, so unbind only has to null
    // them.
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txt_nama, "field 'txtNama'", TextView.class);
    target.txtDeskripsi = Utils.findRequiredViewAsType(source, R.id.txt_deskripsi, "field 'txtDeskripsi'", TextView.class);
    target.txtHarga = Utils.findRequiredViewAsType(source, R.id.txt_harga, "field 'txtHarga'", TextView.class);
    target.txtBerat = Utils.findRequiredViewAsType(source, R.id.txt_berat, "field 'txtBerat'", TextView.class);
    target.txtEtalase = Utils.findRequiredViewAsType(source, R.id.txt_etalase, "field 'txtEtalase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txttambahgambar, "field 'txttambahgambar' and method 'tambahgambar'");
    target.txttambahgambar = Utils.castView(view, R.id.txttambahgambar, "field 'txttambahgambar'", TextView.class);
    txttambahgambarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tambahgambar();
      }
    });
    // Last lookup; recyclerViewImages is bound without a listener.
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewImages, "field 'recyclerViewImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TambahProdukSecond target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops keeping the activity reachable even if a
    // later step throws.
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.lytNamaproduk = null;
    target.lytDeskripsi = null;
    target.lytHargaProduk = null;
    target.lytBerat = null;
    target.lytEtalase = null;
    target.layNamaproduk = null;
    target.kembali = null;
    target.lanjut = null;
    target.image = null;
    target.txtCategoryName = null;
    target.txtNama = null;
    target.txtDeskripsi = null;
    target.txtHarga = null;
    target.txtBerat = null;
    target.txtEtalase = null;
    target.txttambahgambar = null;
    target.recyclerViewImages = null;

    // Listeners are removed through the stored views because the target fields are already null.
    // Each anonymous listener captures the target, so leaving one attached would keep the activity
    // alive through its view.
    lytDeskripsiView.setOnClickListener(null);
    lytDeskripsiView = null;
    lytHargaProdukView.setOnClickListener(null);
    lytHargaProdukView = null;
    lytBeratView.setOnClickListener(null);
    lytBeratView = null;
    lytEtalaseView.setOnClickListener(null);
    lytEtalaseView = null;
    lanjutView.setOnClickListener(null);
    lanjutView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    txtCategoryNameView.setOnClickListener(null);
    txtCategoryNameView = null;
    txttambahgambarView.setOnClickListener(null);
    txttambahgambarView = null;
  }
}
