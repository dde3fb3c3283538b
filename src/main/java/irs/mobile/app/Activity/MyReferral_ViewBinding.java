/*
 * Fills MyReferral's bound view fields from a view tree, wires its share and generate buttons, and
 * undoes both on unbind. The one-argument constructor searches the activity's decor view, so the
 * activity's content must already be set. Each required lookup throws if its id is missing or has
 * the wrong view type. The two button views are kept so unbind can drop their listeners. unbind
 * clears the target first, so a second call throws IllegalStateException.
 */
package irs.mobile.app.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;

public class MyReferral_ViewBinding implements Unbinder {
  private MyReferral target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewBtnShare;

  private View viewBtnGenerate;

  public MyReferral_ViewBinding(MyReferral target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReferral_ViewBinding(final MyReferral target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    // The debouncing listener forwards a click to share() and suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.loadingav = Utils.findRequiredViewAsType(source, R.id.loadingav, "field 'loadingav'", AVLoadingIndicatorView.class);
    target.txtjudul = Utils.findRequiredViewAsType(source, R.id.txtjudul, "field 'txtjudul'", EditText.class);
    target.txtDeskripsi = Utils.findRequiredViewAsType(source, R.id.txt_deskripsi, "field 'txtDeskripsi'", EditText.class);
    // Same lookup-then-cast pattern as the share button; the message names both the field and the
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_generate, "field 'btnGenerate' and method 'generate'");
    target.btnGenerate = Utils.castView(view, R.id.btn_generate, "field 'btnGenerate'", Button.class);
    viewBtnGenerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate();
      }
    });
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of unbind still clear the
    // activity's fields.
    MyReferral target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.qrcode = null;
    target.btnShare = null;
    target.loadingav = null;
    target.txtjudul = null;
    target.txtDeskripsi = null;
    target.btnGenerate = null;
    target.layBtn = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer reach
    // the activity through them.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnGenerate.setOnClickListener(null);
    viewBtnGenerate = null;
  }
}
