/*
 * Assigns each annotated view field of FillDetailFiveFragment from the inflated fragment layout,
 * and nulls those fields on unbind. The fragment passes the view it has just inflated as the
 * source, so lookups stay within that layout. The returned Unbinder is kept by the fragment and
 * released when its view is destroyed.
 */
package irs.mobile.app.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class FillDetailFiveFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which lets a second unbind be detected.
     */
    private FillDetailFiveFragment target;

    /**
     * Only this constructor is defined, because a fragment must supply its own root view. There is
     * no window to search.
     */
    public FillDetailFiveFragment_ViewBinding(FillDetailFiveFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws
        // IllegalStateException, naming the field in the message.
        target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txt_train, "field 'txtTrain'", TextView.class);
        target.txtDepartDate = Utils.findRequiredViewAsType(source, R.id.txt_depart_date, "field 'txtDepartDate'", TextView.class);
        target.txtCodeOrigin = Utils.findRequiredViewAsType(source, R.id.txt_code_origin, "field 'txtCodeOrigin'", TextView.class);
        target.txtDepartCity = Utils.findRequiredViewAsType(source, R.id.txt_depart_city, "field 'txtDepartCity'", TextView.class);
        target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
        target.txtLamaperjalanan = Utils.findRequiredViewAsType(source, R.id.txt_lamaperjalanan, "field 'txtLamaperjalanan'", TextView.class);
        target.txtCodeDestination = Utils.findRequiredViewAsType(source, R.id.txt_code_destination, "field 'txtCodeDestination'", TextView.class);
        target.txtArriveCity = Utils.findRequiredViewAsType(source, R.id.txt_arrive_city, "field 'txtArriveCity'", TextView.class);
        target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
        target.tvBookingCode = Utils.findRequiredViewAsType(source, R.id.tv_booking_code, "field 'tvBookingCode'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtTotalharga = Utils.findRequiredViewAsType(source, R.id.txt_totalharga, "field 'txtTotalharga'", TextView.class);
        target.layBtnShare = Utils.findRequiredViewAsType(source, R.id.lay_btnShare, "field 'layBtnShare'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FillDetailFiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second call fails at the check above.
        this.target = null;

        // After this, the fragment's view fields are null until the next onCreateView binds them
        // again.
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
        target.recyclerView = null;
        target.txtTotalharga = null;
        target.layBtnShare = null;
    }
}
