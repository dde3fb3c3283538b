/*
 * Binds FillDetailThreeFragment's annotated fields to the views of its layout and routes taps on
 * the Book button to onclickbook; unbind reverses this. The constructor looks up each view by id
 * and throws if one is missing or of the wrong class. It also keeps the button so its listener can
 * be removed later. unbind may run only once, after the constructor.
 */
package irs.mobile.app.train;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class FillDetailThreeFragment_ViewBinding implements Unbinder {

    private FillDetailThreeFragment target;

    /**
     * Kept only so unbind can detach the click listener; the fragment's btnBook field is nulled
     * separately.
     */
    private View bookView;

    public FillDetailThreeFragment_ViewBinding(final FillDetailThreeFragment target, View source) {
        this.target = target;

        target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txt_train, "field 'txtTrain'", TextView.class);
        target.txtGerbongName = Utils.findRequiredViewAsType(source, R.id.txt_gerbong_name, "field 'txtGerbongName'", TextView.class);
        target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
        target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
        target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
        target.txtDepartCity = Utils.findRequiredViewAsType(source, R.id.txt_depart_city, "field 'txtDepartCity'", TextView.class);
        target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
        target.txtArriveCity = Utils.findRequiredViewAsType(source, R.id.txt_arrive_city, "field 'txtArriveCity'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.layoutPassanger = Utils.findRequiredViewAsType(source, R.id.layout_passanger, "field 'layoutPassanger'", LinearLayout.class);
        target.txtHargaDewasa = Utils.findRequiredViewAsType(source, R.id.txt_harga_dewasa, "field 'txtHargaDewasa'", TextView.class);
        target.txtHargaBayi = Utils.findRequiredViewAsType(source, R.id.txt_harga_bayi, "field 'txtHargaBayi'", TextView.class);
        target.txtTotalharga = Utils.findRequiredViewAsType(source, R.id.txt_totalharga, "field 'txtTotalharga'", TextView.class);
        // One lookup serves both the field and the click binding, and the description names both
        // for the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'onclickbook'");
        target.btnBook = Utils.castView(view, R.id.btnBook, "field 'btnBook'", Button.class);
        bookView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap does not start two bookings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so this anonymous listener can call the fragment's method
                // directly.
                target.onclickbook();
            }
        });
        target.txtJmlDewasa = Utils.findRequiredViewAsType(source, R.id.txt_jml_dewasa, "field 'txtJmlDewasa'", TextView.class);
        target.txtJmlInfant = Utils.findRequiredViewAsType(source, R.id.txt_jml_infant, "field 'txtJmlInfant'", TextView.class);
    }

    @Override
    public void unbind() {
        FillDetailThreeFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTrain = null;
        target.txtGerbongName = null;
        target.txtOrigin = null;
        target.txtDestination = null;
        target.txtDepartTime = null;
        target.txtDepartCity = null;
        target.txtArriveTime = null;
        target.txtArriveCity = null;
        target.recyclerview = null;
        target.layoutPassanger = null;
        target.txtHargaDewasa = null;
        target.txtHargaBayi = null;
        target.txtTotalharga = null;
        target.btnBook = null;
        target.txtJmlDewasa = null;
        target.txtJmlInfant = null;

        // Removing the listener drops the button's reference back to the fragment, which the
        // listener held through target.
        bookView.setOnClickListener(null);
        bookView = null;
    }

}
