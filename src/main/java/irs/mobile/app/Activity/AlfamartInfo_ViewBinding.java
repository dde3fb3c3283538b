/*
 * Binds AlfamartInfo's continue button and three text views from a source view, and sends
 * debounced button clicks to klikbtn. Lookups throw when an id is missing or the view has the
 * wrong type. unbind works once: it clears the four fields and the click listener, and a second
 * call throws IllegalStateException.
 */
package irs.mobile.app.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class AlfamartInfo_ViewBinding implements Unbinder {
  private AlfamartInfo target;

  private View btnLanjutView;

  public AlfamartInfo_ViewBinding(AlfamartInfo target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlfamartInfo_ViewBinding(final AlfamartInfo target, View source) {
    this.target = target;

    View view;
    // Found as a plain View so that the same reference can be cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_lanjut, "field 'btnLanjut' and method 'klikbtn'");
    target.btnLanjut = Utils.castView(view, R.id.btn_lanjut, "field 'btnLanjut'", Button.class);
    btnLanjutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.klikbtn();
      }
    });
    target.txtkodebayar = Utils.findRequiredViewAsType(source, R.id.txtkodebayar, "field 'txtkodebayar'", TextView.class);
    target.nama = Utils.findRequiredViewAsType(source, R.id.nama, "field 'nama'", TextView.class);
    target.jumlahbayar = Utils.findRequiredViewAsType(source, R.id.jumlahbayar, "field 'jumlahbayar'", TextView.class);
  }

  @Override
  public void unbind() {
    AlfamartInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails the null check above.
    this.target = null;

    target.btnLanjut = null;
    target.txtkodebayar = null;
    target.nama = null;
    target.jumlahbayar = null;

    btnLanjutView.setOnClickListener(null);
    btnLanjutView = null;
  }
}
