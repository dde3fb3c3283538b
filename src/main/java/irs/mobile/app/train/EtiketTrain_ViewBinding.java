/*
 * Connects each annotated view field of EtiketTrain to its view, and clears the fields again.
 * ButterKnife.bind(activity) finds this class and uses the one-argument constructor, which
 * searches the activity window's decor view. The two-argument constructor then assigns every field
 * by id. unbind sets every field back to null and may run only once.
 */
package irs.mobile.app.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;

public class EtiketTrain_ViewBinding implements Unbinder {
    /**
     * Held until unbind. It is set to null there, so unbind can tell whether it has already run.
     */
    private EtiketTrain target;

    public EtiketTrain_ViewBinding(EtiketTrain target) {
        // Uses the window's decor view as the root, so every id in the activity's content layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EtiketTrain_ViewBinding(EtiketTrain target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type. The quoted field name appears in that error, so a layout mismatch
        // fails at bind time and not later as a null pointer.
        target.tvOriginToolbar = Utils.findRequiredViewAsType(source, R.id.tv_origin_toolbar, "field 'tvOriginToolbar'", TextView.class);
        target.tvDestinationToolbar = Utils.findRequiredViewAsType(source, R.id.tv_destination_toolbar, "field 'tvDestinationToolbar'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txt_train, "field 'txtTrain'", TextView.class);
        target.txtDepartDate = Utils.findRequiredViewAsType(source, R.id.txt_depart_date, "field 'txtDepartDate'", TextView.class);
        target.txtCodeOrigin = Utils.findRequiredViewAsType(source, R.id.txt_code_origin, "field 'txtCodeOrigin'", TextView.class);
        target.txtDepartCity = Utils.findRequiredViewAsType(source, R.id.txt_depart_city, "field 'txtDepartCity'", TextView.class);
        target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
        // This field and the share layout are bound here even though initcomponent never sets
        // them, so both ids must still exist in the layout.
        target.txtLamaperjalanan = Utils.findRequiredViewAsType(source, R.id.txt_lamaperjalanan, "field 'txtLamaperjalanan'", TextView.class);
        target.txtCodeDestination = Utils.findRequiredViewAsType(source, R.id.txt_code_destination, "field 'txtCodeDestination'", TextView.class);
        target.txtArriveCity = Utils.findRequiredViewAsType(source, R.id.txt_arrive_city, "field 'txtArriveCity'", TextView.class);
        target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
        target.tvBookingCode = Utils.findRequiredViewAsType(source, R.id.tv_booking_code, "field 'tvBookingCode'", TextView.class);
        target.txtTotalharga = Utils.findRequiredViewAsType(source, R.id.txt_totalharga, "field 'txtTotalharga'", TextView.class);
        target.layBtnShare = Utils.findRequiredViewAsType(source, R.id.lay_btnShare, "field 'layBtnShare'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EtiketTrain target = this.target;
        // A second call fails loudly instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object lives on. Any
        // access after unbind throws NullPointerException.
        target.tvOriginToolbar = null;
        target.tvDestinationToolbar = null;
        target.tvOrderId = null;
        target.toolbar = null;
        target.appBar = null;
        target.txtTrain = null;
        target.txtDepartDate = null;
        target.txtCodeOrigin = null;
        target.txtDepartCity = null;
        target.txtDepartTime = null;
        target.txtLamaperjalanan = null;
        target.txtCodeDestination = null;
        target.txtArriveCity = null;
        target.txtArriveTime = null;
        target.tvBookingCode = null;
        target.txtTotalharga = null;
        target.layBtnShare = null;
        target.recyclerView = null;
    }
}
