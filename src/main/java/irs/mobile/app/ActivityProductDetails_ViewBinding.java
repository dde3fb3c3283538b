/*
 * Does by hand what ButterKnife.bind does for ActivityProductDetails. The constructor looks up
 * each bound view in source by id, casts it into the target's field and attaches click listeners
 * that call showImages, showSeller and addToCart. findRequiredView and castView throw when an id
 * is absent or the view has another type, naming the field in the message. unbind clears every
 * field and listener and may run only once.
 */
package irs.mobile.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the product screen's views by id and its three taps: the image, the shop and add to cart.
 */
public class ActivityProductDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ActivityProductDetails target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View viewImage;
  private View viewLytSeller;
  private View viewBtnAddCart;

  public ActivityProductDetails_ViewBinding(ActivityProductDetails target) {
    // This form binds against the activity's window decor view, so it has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProductDetails_ViewBinding(final ActivityProductDetails target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.nestedContent = Utils.findRequiredViewAsType(source, R.id.nested_content, "field 'nestedContent'", NestedScrollView.class);
    // A clickable view is found untyped first and then cast, because the same view both fills a
    // field and gets a listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'showImages'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImages();
      }
    });
    target.txtImages = Utils.findRequiredViewAsType(source, R.id.txt_images, "field 'txtImages'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_seller, "field 'lytSeller' and method 'showSeller'");
    target.lytSeller = Utils.castView(view, R.id.lyt_seller, "field 'lytSeller'", LinearLayout.class);
    viewLytSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSeller();
      }
    });
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", TextView.class);
    target.sellerCity = Utils.findRequiredViewAsType(source, R.id.seller_city, "field 'sellerCity'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'addToCart'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    viewBtnAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart();
      }
    });
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityProductDetails target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbartext = null;
    target.nestedContent = null;
    target.image = null;
    target.txtImages = null;
    target.title = null;
    target.price = null;
    target.stock = null;
    target.weight = null;
    target.lytSeller = null;
    target.sellerName = null;
    target.sellerCity = null;
    target.description = null;
    target.btnAddCart = null;
    target.loadingav = null;
    target.parentView = null;

    // Removing the listeners drops their references to the activity along with the views.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewLytSeller.setOnClickListener(null);
    viewLytSeller = null;
    viewBtnAddCart.setOnClickListener(null);
    viewBtnAddCart = null;
  }
}
