/*
 * Binds TambahProdukToko's widgets from a source view and connects two of them to its methods:
 * tapping the category field calls showDialogcategory, and tapping lanjut calls lanjut.
 * Construction fails at the first missing or wrongly typed view. unbind clears the bound fields,
 * removes both listeners, and may be called only once.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import irs.mobile.app.R;

public class TambahProdukToko_ViewBinding implements Unbinder {
  private TambahProdukToko target;

  /**
   * Kept so unbind can detach the listeners after the target's fields are nulled.
   */
  private View txtCategoryView;
  private View lanjutView;

  public TambahProdukToko_ViewBinding(TambahProdukToko target) {
    // Looks views up under the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public TambahProdukToko_ViewBinding(final TambahProdukToko target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_category, "field 'txtCategory' and method 'showDialogcategory'");
    // The category EditText gets a click listener. Its text is filled in from the dialog's
    // callback in the activity.
    target.txtCategory = Utils.castView(view, R.id.txt_category, "field 'txtCategory'", EditText.class);
    txtCategoryView = view;
    // Debounced, so a quick double tap calls showDialogcategory once and adds one dialog rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogcategory();
      }
    });
    target.layNamaproduk = Utils.findRequiredViewAsType(source, R.id.lay_namaproduk, "field 'layNamaproduk'", LinearLayout.class);
    target.kembali = Utils.findRequiredViewAsType(source, R.id.kembali, "field 'kembali'", Button.class);
    view = Utils.findRequiredView(source, R.id.lanjut, "field 'lanjut' and method 'lanjut'");
    target.lanjut = Utils.castView(view, R.id.lanjut, "field 'lanjut'", Button.class);
    lanjutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lanjut();
      }
    });
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txt_nama, "field 'txtNama'", TextInputEditText.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  public void unbind() {
    TambahProdukToko target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.txtCategory = null;
    target.layNamaproduk = null;
    target.kembali = null;
    target.lanjut = null;
    target.txtNama = null;
    target.toolbartext = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    txtCategoryView.setOnClickListener(null);
    txtCategoryView = null;
    lanjutView.setOnClickListener(null);
    lanjutView = null;
  }
}
