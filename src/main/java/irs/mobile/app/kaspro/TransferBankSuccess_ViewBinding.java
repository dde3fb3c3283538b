/*
 * Binds the views of the bank-transfer success screen to the fields of a TransferBankSuccess by
 * resource id, and routes the share and print buttons to its shareIt() and printStr() methods. All
 * binding happens in the constructor, so the target's layout must already be inflated when this
 * object is created. unbind() undoes the work: it nulls every bound field and removes both click
 * listeners. It can run only once, because it clears its own target reference and a second call
 * throws.
 */
package irs.mobile.app.kaspro;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class TransferBankSuccess_ViewBinding implements Unbinder {
  private TransferBankSuccess target;

  /**
   * Kept so unbind() can still detach the listener after target.shareBankresult has been nulled.
   */
  private View shareBankresultClickView;

  private View printBankresultClickView;

  public TransferBankSuccess_ViewBinding(TransferBankSuccess target) {
    // Searches the activity's window decor view, so setContentView must already have run or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public TransferBankSuccess_ViewBinding(final TransferBankSuccess target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has a different type, so a layout change surfaces here rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.txtNoreff = Utils.findRequiredViewAsType(source, R.id.txt_noreff, "field 'txtNoreff'", TextView.class);
    target.txtWaktu = Utils.findRequiredViewAsType(source, R.id.txt_waktu, "field 'txtWaktu'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
    target.txtNorek = Utils.findRequiredViewAsType(source, R.id.txt_norek, "field 'txtNorek'", TextView.class);
    target.txtNomorPengirim = Utils.findRequiredViewAsType(source, R.id.txt_nomor_pengirim, "field 'txtNomorPengirim'", TextView.class);
    target.txtNamapengirim = Utils.findRequiredViewAsType(source, R.id.txt_namapengirim, "field 'txtNamapengirim'", TextView.class);
    target.txtJumlah = Utils.findRequiredViewAsType(source, R.id.txt_jumlah, "field 'txtJumlah'", TextView.class);
    target.txtBiaya = Utils.findRequiredViewAsType(source, R.id.txt_biaya, "field 'txtBiaya'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtNamarek = Utils.findRequiredViewAsType(source, R.id.txt_namarek, "field 'txtNamarek'", TextView.class);
    // The view is fetched once as a plain View so the same instance can serve as the typed field,
    // the saved click view and the listener owner.
    view = Utils.findRequiredView(source, R.id.share_bankresult, "field 'shareBankresult' and method 'shareIt'");
    target.shareBankresult = Utils.castView(view, R.id.share_bankresult, "field 'shareBankresult'", Button.class);
    shareBankresultClickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap triggers shareIt() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareIt();
      }
    });
    view = Utils.findRequiredView(source, R.id.print_bankresult, "field 'printBankresult' and method 'printStr'");
    target.printBankresult = Utils.castView(view, R.id.print_bankresult, "field 'printBankresult'", Button.class);
    printBankresultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printStr();
      }
    });
    target.viewShare = Utils.findRequiredViewAsType(source, R.id.view_share, "field 'viewShare'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading the reference into a local and then nulling the field makes a second unbind() call
    // hit the null check and throw, instead of clearing the fields twice.
    TransferBankSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.txtNoreff = null;
    target.txtWaktu = null;
    target.txtBank = null;
    target.txtNorek = null;
    target.txtNomorPengirim = null;
    target.txtNamapengirim = null;
    target.txtJumlah = null;
    target.txtBiaya = null;
    target.txtTotal = null;
    target.txtNamarek = null;
    target.shareBankresult = null;
    target.printBankresult = null;
    target.viewShare = null;

    // The saved views are used here because the target fields that pointed to the same buttons
    // were already nulled above.
    shareBankresultClickView.setOnClickListener(null);
    shareBankresultClickView = null;
    printBankresultClickView.setOnClickListener(null);
    printBankresultClickView = null;
  }
}
