/*
 * Wires the views of FillDetailOneFragment's layout into that fragment's fields and later releases
 * them, using the ButterKnife Unbinder pattern. The constructor looks up each required view in
 * source by id and assigns it to the matching field. unbind clears every one of those fields
 * again, so it must follow the constructor and may run only once.
 */
package irs.mobile.app.train;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class FillDetailOneFragment_ViewBinding implements Unbinder {

    /**
     * Held so unbind can reach the fragment; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private FillDetailOneFragment target;

    public FillDetailOneFragment_ViewBinding(FillDetailOneFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from source
        // or the view has another class, so a layout mismatch shows up at bind time rather than as
        // a later null.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txtKelas = Utils.findRequiredViewAsType(source, R.id.txt_kelas, "field 'txtKelas'", TextView.class);
        target.txtCodeOrigin = Utils.findRequiredViewAsType(source, R.id.txt_code_origin, "field 'txtCodeOrigin'", TextView.class);
        target.txtCodeDestination = Utils.findRequiredViewAsType(source, R.id.txt_code_destination, "field 'txtCodeDestination'", TextView.class);
        target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
        target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
        target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
        target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
        target.txtKontakName = Utils.findRequiredViewAsType(source, R.id.txt_kontak_name, "field 'txtKontakName'", EditText.class);
        target.txtKontakEmail = Utils.findRequiredViewAsType(source, R.id.txt_kontak_email, "field 'txtKontakEmail'", EditText.class);
        target.txtKontakPhone = Utils.findRequiredViewAsType(source, R.id.txt_kontak_phone, "field 'txtKontakPhone'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.layoutPassanger = Utils.findRequiredViewAsType(source, R.id.layout_passanger, "field 'layoutPassanger'", LinearLayout.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    }

    @Override
    public void unbind() {
        FillDetailOneFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding on to the old view
        // hierarchy.
        target.title = null;
        target.txtKelas = null;
        target.txtCodeOrigin = null;
        target.txtCodeDestination = null;
        target.txtDepartTime = null;
        target.txtOrigin = null;
        target.txtArriveTime = null;
        target.txtDestination = null;
        target.txtKontakName = null;
        target.txtKontakEmail = null;
        target.txtKontakPhone = null;
        target.recyclerview = null;
        target.layoutPassanger = null;
        target.searchBtn = null;
    }

}
