/*
 * Connects ActivityPaymentMethod's annotated fields and click methods to the views under a given
 * root. The constructor looks up each id and stores the view on the target. For the five clickable
 * views it also attaches a DebouncingOnClickListener that calls the matching method, and keeps the
 * view so unbind can detach that listener later. unbind clears every target field and listener,
 * and it can run only once.
 */
package irs.mobile.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityPaymentMethod_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private ActivityPaymentMethod target;

  /**
   * These five views are held only so unbind can remove the listeners set on them.
   */
  private View viewLytTrfbank;

  private View viewLytOvo;

  private View viewLytKaspro;

  private View viewLytAlfa;

  private View viewTxtviewAllAlfa;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; onCreate
   * calls setContentView before binding.
   */
  public ActivityPaymentMethod_ViewBinding(ActivityPaymentMethod target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPaymentMethod_ViewBinding(final ActivityPaymentMethod target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvva, "field 'recyclerView'", RecyclerView.class);
    target.imgx = Utils.findRequiredViewAsType(source, R.id.imgx, "field 'imgx'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.labelWallet = Utils.findRequiredViewAsType(source, R.id.label_wallet, "field 'labelWallet'", TextView.class);
    target.labelAlfa = Utils.findRequiredViewAsType(source, R.id.label_alfa, "field 'labelAlfa'", TextView.class);
    target.imgid = Utils.findRequiredViewAsType(source, R.id.imgid, "field 'imgid'", ImageView.class);
    target.labelVa = Utils.findRequiredViewAsType(source, R.id.label_va, "field 'labelVa'", TextView.class);
    target.lytLocationalfa = Utils.findRequiredViewAsType(source, R.id.lyt_locationalfa, "field 'lytLocationalfa'", RelativeLayout.class);
    target.txtjumlah = Utils.findRequiredViewAsType(source, R.id.txtjumlah, "field 'txtjumlah'", TextView.class);
    // Clickable rows are found once as a plain View, cast for the field, and then the same View
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.lyt_trfbank, "field 'lytTrfbank' and method 'kliktrfbank'");
    target.lytTrfbank = Utils.castView(view, R.id.lyt_trfbank, "field 'lytTrfbank'", MaterialRippleLayout.class);
    viewLytTrfbank = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not send kliktrfbank's request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kliktrfbank();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_ovo, "field 'lytOvo' and method 'klikovo'");
    target.lytOvo = Utils.castView(view, R.id.lyt_ovo, "field 'lytOvo'", MaterialRippleLayout.class);
    viewLytOvo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.klikovo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_kaspro, "field 'lytKaspro' and method 'openkaspro'");
    target.lytKaspro = Utils.castView(view, R.id.lyt_kaspro, "field 'lytKaspro'", MaterialRippleLayout.class);
    viewLytKaspro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openkaspro();
      }
    });
    // lytCc is bound without a click handler, so tapping it does nothing here.
    target.lytCc = Utils.findRequiredViewAsType(source, R.id.lyt_cc, "field 'lytCc'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.lyt_alfa, "field 'lytAlfa' and method 'klikalfa'");
    target.lytAlfa = Utils.castView(view, R.id.lyt_alfa, "field 'lytAlfa'", MaterialRippleLayout.class);
    viewLytAlfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.klikalfa();
      }
    });
    target.txtalamatalfamart = Utils.findRequiredViewAsType(source, R.id.txtalamatalfamart, "field 'txtalamatalfamart'", TextView.class);
    // txtviewAllAlfa is wired to the method named click, which opens NearestAlfamart.
    view = Utils.findRequiredView(source, R.id.txtview_all_alfa, "field 'txtviewAllAlfa' and method 'click'");
    target.txtviewAllAlfa = Utils.castView(view, R.id.txtview_all_alfa, "field 'txtviewAllAlfa'", TextView.class);
    viewTxtviewAllAlfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPaymentMethod target = this.target;
    // Guards against a second unbind; without it the listener removal below would hit
    // already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so they are released with the
    // layout.
    target.recyclerView = null;
    target.imgx = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.appBar = null;
    target.labelWallet = null;
    target.labelAlfa = null;
    target.imgid = null;
    target.labelVa = null;
    target.lytLocationalfa = null;
    target.txtjumlah = null;
    target.lytTrfbank = null;
    target.lytOvo = null;
    target.lytKaspro = null;
    target.lytCc = null;
    target.lytAlfa = null;
    target.txtalamatalfamart = null;
    target.txtviewAllAlfa = null;

    // Removing each listener breaks the link from the view back to the target before the stored
    // view is cleared.
    viewLytTrfbank.setOnClickListener(null);
    viewLytTrfbank = null;
    viewLytOvo.setOnClickListener(null);
    viewLytOvo = null;
    viewLytKaspro.setOnClickListener(null);
    viewLytKaspro = null;
    viewLytAlfa.setOnClickListener(null);
    viewLytAlfa = null;
    viewTxtviewAllAlfa.setOnClickListener(null);
    viewTxtviewAllAlfa = null;
  }
}
