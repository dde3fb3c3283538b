/*
 * ButterKnife binder for SellerPage. The constructor resolves all sixteen @BindView fields from
 * one root view, and unbind sets the same sixteen back to null. The one-argument constructor uses
 * the activity window's decor view as that root, so any id in the content layout can be found.
 * Each lookup fails with an exception naming the field if its id is absent or its view has a
 * different type. The binder holds the activity until unbind, and unbind may only run once.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class SellerPage_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; set to null in unbind to mark them cleared.
   */
  private SellerPage target;

  public SellerPage_ViewBinding(SellerPage target) {
    // The decor view is the window's root view, so it contains every view set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is looked up independently. The string argument names the field in the exception
   * thrown when its id is missing or its view has the wrong type.
   */
  public SellerPage_ViewBinding(SellerPage target, View source) {
    this.target = target;

    // The type check here must match the field's declared type in SellerPage; changing one without
    // the other makes binding fail when the screen opens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", LinearLayout.class);
    target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.imageToko = Utils.findRequiredViewAsType(source, R.id.image_toko, "field 'imageToko'", RoundedImageView.class);
    target.txtnamatoko = Utils.findRequiredViewAsType(source, R.id.txtnamatoko, "field 'txtnamatoko'", TextView.class);
    target.txttagline = Utils.findRequiredViewAsType(source, R.id.txttagline, "field 'txttagline'", TextView.class);
    target.txtKota = Utils.findRequiredViewAsType(source, R.id.txt_kota, "field 'txtKota'", TextView.class);
    target.txtstatustoko = Utils.findRequiredViewAsType(source, R.id.txtstatustoko, "field 'txtstatustoko'", TextView.class);
    target.nestedContent = Utils.findRequiredViewAsType(source, R.id.nested_content, "field 'nestedContent'", NestedScrollView.class);
    target.txtwaktuonline = Utils.findRequiredViewAsType(source, R.id.txtwaktuonline, "field 'txtwaktuonline'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerPage target = this.target;
    // Calling unbind twice fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any SellerPage code that still touches these fields, such as a Retrofit
    // callback arriving late, finds them null.
    target.toolbar = null;
    target.appbarLayout = null;
    target.recyclerview = null;
    target.loadingav = null;
    target.layLoading = null;
    target.noItemMessage = null;
    target.swipeRefreshLayout = null;
    target.parentView = null;
    target.toolbartext = null;
    target.imageToko = null;
    target.txtnamatoko = null;
    target.txttagline = null;
    target.txtKota = null;
    target.txtstatustoko = null;
    target.nestedContent = null;
    target.txtwaktuonline = null;
  }
}
