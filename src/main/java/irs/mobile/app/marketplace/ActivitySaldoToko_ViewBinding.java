/*
 * Connects ActivitySaldoToko's annotated fields and click handlers to views found under a source
 * view, which is the window's decor view by default. The constructor looks up each required view,
 * assigns it to the matching field of the target, and attaches debounced click listeners that call
 * doCashout and addrek. unbind clears those fields and listeners and may run only once per
 * binding.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class ActivitySaldoToko_ViewBinding implements Unbinder {
    private ActivitySaldoToko target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View viewBtnTariksaldo;
    private View viewBtnAddrekening;

    public ActivitySaldoToko_ViewBinding(ActivitySaldoToko target) {
        // The decor view is used as the root so that every id in the activity's layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing view or one of the wrong type throws at once; the quoted text names the field or
     * method for that error message.
     */
    public ActivitySaldoToko_ViewBinding(final ActivitySaldoToko target, View source) {
        this.target = target;

        View view;
        target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        // One lookup serves both the field and the click handler, so both refer to the same
        // button.
        view = Utils.findRequiredView(source, R.id.btn_tariksaldo, "field 'btnTariksaldo' and method 'doCashout'");
        target.btnTariksaldo = Utils.castView(view, R.id.btn_tariksaldo, "field 'btnTariksaldo'", Button.class);
        viewBtnTariksaldo = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap does not start two cashouts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCashout();
            }
        });
        target.recyclerviewriwayat = Utils.findRequiredViewAsType(source, R.id.recyclerviewriwayat, "field 'recyclerviewriwayat'", RecyclerView.class);
        target.noItemMessage = Utils.findRequiredViewAsType(source, R.id.no_item_message, "field 'noItemMessage'", TextView.class);
        target.layViewToko = Utils.findRequiredViewAsType(source, R.id.lay_view_toko, "field 'layViewToko'", LinearLayout.class);
        target.txtsaldo = Utils.findRequiredViewAsType(source, R.id.txtsaldo, "field 'txtsaldo'", TextView.class);
        target.txtjmltarik = Utils.findRequiredViewAsType(source, R.id.txtjmltarik, "field 'txtjmltarik'", EditText.class);
        target.recyclerviewselectrekening = Utils.findRequiredViewAsType(source, R.id.recyclerviewselectrekening, "field 'recyclerviewselectrekening'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_addrekening, "field 'btnAddrekening' and method 'addrek'");
        target.btnAddrekening = Utils.castView(view, R.id.btn_addrekening, "field 'btnAddrekening'", Button.class);
        viewBtnAddrekening = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addrek();
            }
        });
    }

    @Override
    public void unbind() {
        ActivitySaldoToko target = this.target;
        // The first call clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbartext = null;
        target.toolbar = null;
        target.appbarLayout = null;
        target.btnTariksaldo = null;
        target.recyclerviewriwayat = null;
        target.noItemMessage = null;
        target.layViewToko = null;
        target.txtsaldo = null;
        target.txtjmltarik = null;
        target.recyclerviewselectrekening = null;
        target.btnAddrekening = null;

        // Listeners are removed so the buttons no longer hold the activity through them.
        viewBtnTariksaldo.setOnClickListener(null);
        viewBtnTariksaldo = null;
        viewBtnAddrekening.setOnClickListener(null);
        viewBtnAddrekening = null;
    }
}
