/*
 * Binds the marketplace fragment's toolbar, app bar, tab layout, pager and linear layout by id,
 * and unbind sets them back to null; no click listeners are wired here.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import irs.mobile.app.R;

public class fragment_warto_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws IllegalStateException.
   */
  private fragment_warto target;

  public fragment_warto_ViewBinding(fragment_warto target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or has another widget
    // class, so fragment_warto must keep these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tabpasar = Utils.findRequiredViewAsType(source, R.id.tabpasar, "field 'tabpasar'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    fragment_warto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.tabpasar = null;
    target.mViewPager = null;
    target.linearLayout = null;
  }
}
