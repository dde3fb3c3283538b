/*
 * Connects each IsiPenumpang field to its view in the layout and routes btnBook's clicks to book,
 * then undoes all of it in unbind. The one-argument constructor searches from the activity
 * window's decor view, and the two-argument one resolves every id against the given root. unbind
 * clears every field and the button's listener so the activity no longer holds views, and it may
 * run only once.
 */
package irs.mobile.app.flight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class IsiPenumpang_ViewBinding implements Unbinder {
  private IsiPenumpang target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View viewBtnBook;

  public IsiPenumpang_ViewBinding(IsiPenumpang target) {
    // The decor view holds the content only after setContentView has run, which onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public IsiPenumpang_ViewBinding(final IsiPenumpang target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another type, so a layout that drops one of these views breaks at bind time rather than
    // later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtKelas = Utils.findRequiredViewAsType(source, R.id.txt_kelas, "field 'txtKelas'", TextView.class);
    target.txtCodeOrigin = Utils.findRequiredViewAsType(source, R.id.txt_code_origin, "field 'txtCodeOrigin'", TextView.class);
    target.txtCodeDestination = Utils.findRequiredViewAsType(source, R.id.txt_code_destination, "field 'txtCodeDestination'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtwaktuperjalanan = Utils.findRequiredViewAsType(source, R.id.txtwaktuperjalanan, "field 'txtwaktuperjalanan'", TextView.class);
    target.txttransit = Utils.findRequiredViewAsType(source, R.id.txttransit, "field 'txttransit'", TextView.class);
    target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtKontakName = Utils.findRequiredViewAsType(source, R.id.txt_kontak_name, "field 'txtKontakName'", EditText.class);
    target.txtKontakEmail = Utils.findRequiredViewAsType(source, R.id.txt_kontak_email, "field 'txtKontakEmail'", EditText.class);
    target.txtKontakPhone = Utils.findRequiredViewAsType(source, R.id.txt_kontak_phone, "field 'txtKontakPhone'", EditText.class);
    target.layoutPassanger = Utils.findRequiredViewAsType(source, R.id.layout_passanger, "field 'layoutPassanger'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtTotalharga = Utils.findRequiredViewAsType(source, R.id.txt_totalharga, "field 'txtTotalharga'", TextView.class);
    // The button is looked up once and used for both the field and the listener, which is why the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'book'");
    target.btnBook = Utils.castView(view, R.id.btnBook, "field 'btnBook'", Button.class);
    viewBtnBook = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a fast
    // double tap reaches book only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.book();
      }
    });
  }

  @Override
  public void unbind() {
    IsiPenumpang target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtKelas = null;
    target.txtCodeOrigin = null;
    target.txtCodeDestination = null;
    target.icon = null;
    target.txtDepartTime = null;
    target.txtOrigin = null;
    target.txtwaktuperjalanan = null;
    target.txttransit = null;
    target.txtArriveTime = null;
    target.txtDestination = null;
    target.txtKontakName = null;
    target.txtKontakEmail = null;
    target.txtKontakPhone = null;
    target.layoutPassanger = null;
    target.searchBtn = null;
    target.recyclerview = null;
    target.txtTotalharga = null;
    target.btnBook = null;

    // The listener is removed so the button no longer refers to the activity through book.
    viewBtnBook.setOnClickListener(null);
    viewBtnBook = null;
  }
}
