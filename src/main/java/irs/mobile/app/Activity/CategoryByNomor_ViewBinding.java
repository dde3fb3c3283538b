/*
 * Fills CategoryByNomor's annotated view fields and wires its contact button when constructed,
 * then clears them on unbind. The constructor looks up each id under the source view and stops
 * with an exception naming the field when a view is missing or of the wrong type. The contact
 * button's clicks go to kontak() through a debouncing listener. unbind nulls every field and
 * detaches that listener, and a second unbind throws.
 */
package irs.mobile.app.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.utils.CustomEditText;

public class CategoryByNomor_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  private CategoryByNomor target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View btnkontakView;

  public CategoryByNomor_ViewBinding(CategoryByNomor target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryByNomor_ViewBinding(final CategoryByNomor target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.txttujuan = Utils.findRequiredViewAsType(source, R.id.txttujuan, "field 'txttujuan'", CustomEditText.class);
    target.tlpin = Utils.findRequiredViewAsType(source, R.id.tlpin, "field 'tlpin'", TextInputLayout.class);
    // Found as a plain View first because the same view serves both the button field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.btnkontak, "field 'btnkontak' and method 'kontak'");
    target.btnkontak = Utils.castView(view, R.id.btnkontak, "field 'btnkontak'", Button.class);
    btnkontakView = view;
    // The debouncing listener drops a repeat click that arrives right after another, so kontak()
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kontak();
      }
    });
    target.viewinputnomor = Utils.findRequiredViewAsType(source, R.id.viewinputnomor, "field 'viewinputnomor'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CategoryByNomor target = this.target;
    // Calling unbind twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.txttujuan = null;
    target.tlpin = null;
    target.btnkontak = null;
    target.viewinputnomor = null;
    target.recyclerView = null;
    target.loadingav = null;
    target.noItemMessage = null;
    target.parentView = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnkontakView.setOnClickListener(null);
    btnkontakView = null;
  }
}
