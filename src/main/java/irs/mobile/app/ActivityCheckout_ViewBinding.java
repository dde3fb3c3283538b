/*
 * Fills the view fields of an ActivityCheckout from a root view, wires the btn_bayarx click to
 * submitForm, and later clears everything through unbind. Each lookup is required, so the
 * activity's layout must already be set, or construction fails at the first missing id. Only one
 * view gets a listener. That view is kept in viewBtnBayarx so unbind can detach it. unbind may run
 * once per instance: it nulls target first, so a second call finds null and throws.
 */
package irs.mobile.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityCheckout_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set to null by unbind, and that null is what marks
     * the bindings as already cleared.
     */
    private ActivityCheckout target;

    /**
     * Raw view of btn_bayarx, kept apart from target.btnBayarx. unbind nulls that field before it
     * removes the listener, so this field is the only reference left to reach the view.
     */
    private View viewBtnBayarx;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the window hierarchy are
     * found. This only works once the content view has been set.
     */
    public ActivityCheckout_ViewBinding(ActivityCheckout target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every field by id under source and casts it to the declared widget type. A missing
     * id or a wrong type throws at once, and the description string names the field in the error
     * message.
     */
    public ActivityCheckout_ViewBinding(final ActivityCheckout target, View source) {
        this.target = target;

        View view;
        target.txtNamaPenerima = Utils.findRequiredViewAsType(source, R.id.txt_nama_penerima, "field 'txtNamaPenerima'", TextView.class);
        target.txtAlamatPenerima = Utils.findRequiredViewAsType(source, R.id.txt_alamat_penerima, "field 'txtAlamatPenerima'", TextView.class);
        target.btnBayar = Utils.findRequiredViewAsType(source, R.id.btn_bayar, "field 'btnBayar'", Button.class);
        target.biayaAdmin = Utils.findRequiredViewAsType(source, R.id.biaya_admin, "field 'biayaAdmin'", TextView.class);
        target.totalBayar = Utils.findRequiredViewAsType(source, R.id.total_bayar, "field 'totalBayar'", TextView.class);
        // This lookup returns a plain View rather than a typed one, because the same view is both
        // cast into the field and given the click listener. The description names the field and
        // the method so that a missing id reports both.
        view = Utils.findRequiredView(source, R.id.btn_bayarx, "field 'btnBayarx' and method 'submitForm'");
        target.btnBayarx = Utils.castView(view, R.id.btn_bayarx, "field 'btnBayarx'", Button.class);
        viewBtnBayarx = view;
        // A debouncing listener ignores rapid repeated clicks, so a quick double tap does not
        // start submitForm twice. The anonymous class captures target, which ties the activity to
        // the view until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitForm();
            }
        });
        // The remaining lookups follow the same pattern with no listeners. Their order does not
        // matter, except that the first missing id stops the constructor and leaves later fields
        // unset.
        target.labelNamaSeller = Utils.findRequiredViewAsType(source, R.id.label_nama_Seller, "field 'labelNamaSeller'", TextView.class);
        target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.lyDelivery = Utils.findRequiredViewAsType(source, R.id.ly_delivery, "field 'lyDelivery'", CardView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", EditText.class);
        target.buyerNameLyt = Utils.findRequiredViewAsType(source, R.id.buyer_name_lyt, "field 'buyerNameLyt'", TextInputLayout.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.emailLyt = Utils.findRequiredViewAsType(source, R.id.email_lyt, "field 'emailLyt'", TextInputLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.phoneLyt = Utils.findRequiredViewAsType(source, R.id.phone_lyt, "field 'phoneLyt'", TextInputLayout.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.addressLyt = Utils.findRequiredViewAsType(source, R.id.address_lyt, "field 'addressLyt'", TextInputLayout.class);
        target.provinsi = Utils.findRequiredViewAsType(source, R.id.provinsi, "field 'provinsi'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
        target.kurir = Utils.findRequiredViewAsType(source, R.id.kurir, "field 'kurir'", TextView.class);
        target.layanankurir = Utils.findRequiredViewAsType(source, R.id.layanankurir, "field 'layanankurir'", TextView.class);
        target.dateShipping = Utils.findRequiredViewAsType(source, R.id.date_shipping, "field 'dateShipping'", TextView.class);
        target.btDateShipping = Utils.findRequiredViewAsType(source, R.id.bt_date_shipping, "field 'btDateShipping'", ImageButton.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
        target.commentLyt = Utils.findRequiredViewAsType(source, R.id.comment_lyt, "field 'commentLyt'", TextInputLayout.class);
        target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
        target.biay = Utils.findRequiredViewAsType(source, R.id.biay, "field 'biay'", TextView.class);
        target.totalFees = Utils.findRequiredViewAsType(source, R.id.total_fees, "field 'totalFees'", TextView.class);
        target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        target.lytAddCart = Utils.findRequiredViewAsType(source, R.id.lyt_add_cart, "field 'lytAddCart'", MaterialRippleLayout.class);
        target.nestedContent = Utils.findRequiredViewAsType(source, R.id.nested_content, "field 'nestedContent'", NestedScrollView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
        target.namakurirx = Utils.findRequiredViewAsType(source, R.id.namakurirx, "field 'namakurirx'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.imgDone = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'imgDone'", ImageView.class);
        target.headerbtmsheet = Utils.findRequiredViewAsType(source, R.id.headerbtmsheet, "field 'headerbtmsheet'", LinearLayout.class);
        target.listkurir = Utils.findRequiredViewAsType(source, R.id.listkurir, "field 'listkurir'", ListView.class);
        target.bottomSheetKurir = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_kurir, "field 'bottomSheetKurir'", RelativeLayout.class);
        target.totalan = Utils.findRequiredViewAsType(source, R.id.totalan, "field 'totalan'", LinearLayout.class);
        target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
        target.biayaKirim = Utils.findRequiredViewAsType(source, R.id.biaya_kirim, "field 'biayaKirim'", TextView.class);
        target.txtsaldo = Utils.findRequiredViewAsType(source, R.id.txtsaldo, "field 'txtsaldo'", TextView.class);
        target.txtcarabayar = Utils.findRequiredViewAsType(source, R.id.txtcarabayar, "field 'txtcarabayar'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below still reaches
        // the activity while any later unbind call sees null and throws.
        ActivityCheckout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so code that runs after unbind finds null rather than views
        // from a torn-down layout.
        target.txtNamaPenerima = null;
        target.txtAlamatPenerima = null;
        target.btnBayar = null;
        target.biayaAdmin = null;
        target.totalBayar = null;
        target.btnBayarx = null;
        target.labelNamaSeller = null;
        target.toolbartext = null;
        target.toolbar = null;
        target.appbarLayout = null;
        target.lyDelivery = null;
        target.recyclerView = null;
        target.buyerName = null;
        target.buyerNameLyt = null;
        target.email = null;
        target.emailLyt = null;
        target.phone = null;
        target.phoneLyt = null;
        target.address = null;
        target.addressLyt = null;
        target.provinsi = null;
        target.city = null;
        target.district = null;
        target.kurir = null;
        target.layanankurir = null;
        target.dateShipping = null;
        target.btDateShipping = null;
        target.comment = null;
        target.commentLyt = null;
        target.totalOrder = null;
        target.biay = null;
        target.totalFees = null;
        target.tvAddCart = null;
        target.lytAddCart = null;
        target.nestedContent = null;
        target.bottomSheet = null;
        target.namakurirx = null;
        target.imgClose = null;
        target.imgDone = null;
        target.headerbtmsheet = null;
        target.listkurir = null;
        target.bottomSheetKurir = null;
        target.totalan = null;
        target.tax = null;
        target.biayaKirim = null;
        target.txtsaldo = null;
        target.txtcarabayar = null;

        // Removes the listener so the view no longer holds the anonymous class and, through it,
        // the activity. Then the last view reference is dropped.
        viewBtnBayarx.setOnClickListener(null);
        viewBtnBayarx = null;
    }
}
