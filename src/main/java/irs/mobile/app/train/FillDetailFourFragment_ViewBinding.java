/*
 * Binds the view fields of FillDetailFourFragment to views in its inflated layout and releases
 * them again. The constructor resolves every annotated id inside source and assigns each view to
 * the matching field of target. unbind then sets each of those fields, and the stored target, to
 * null. Calls must come in that order, and a second unbind throws IllegalStateException.
 */
package irs.mobile.app.train;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class FillDetailFourFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value here is what marks the bindings as
   * cleared.
   */
  private FillDetailFourFragment target;

  /**
   * source must be the root of the inflated layout that contains every id below.
   */
  public FillDetailFourFragment_ViewBinding(FillDetailFourFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised otherwise.
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txt_train, "field 'txtTrain'", TextView.class);
    target.txtGerbongName = Utils.findRequiredViewAsType(source, R.id.txt_gerbong_name, "field 'txtGerbongName'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
    target.txtDepartCity = Utils.findRequiredViewAsType(source, R.id.txt_depart_city, "field 'txtDepartCity'", TextView.class);
    target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
    target.txtArriveCity = Utils.findRequiredViewAsType(source, R.id.txt_arrive_city, "field 'txtArriveCity'", TextView.class);
    target.txtJmlDewasa = Utils.findRequiredViewAsType(source, R.id.txt_jml_dewasa, "field 'txtJmlDewasa'", TextView.class);
    target.txtJmlInfant = Utils.findRequiredViewAsType(source, R.id.txt_jml_infant, "field 'txtJmlInfant'", TextView.class);
    target.txtHargaDewasa = Utils.findRequiredViewAsType(source, R.id.txt_harga_dewasa, "field 'txtHargaDewasa'", TextView.class);
    target.txtHargaBayi = Utils.findRequiredViewAsType(source, R.id.txt_harga_bayi, "field 'txtHargaBayi'", TextView.class);
    target.txtTotalharga = Utils.findRequiredViewAsType(source, R.id.txt_totalharga, "field 'txtTotalharga'", TextView.class);
    // Only the annotated searchBtn field is bound here; the fragment's separate search_btn field
    // is not set.
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.txtDiskon = Utils.findRequiredViewAsType(source, R.id.txt_diskon, "field 'txtDiskon'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layoutPassanger = Utils.findRequiredViewAsType(source, R.id.layout_passanger, "field 'layoutPassanger'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FillDetailFourFragment target = this.target;
    // The target is copied into a local and the field is nulled first, so any later call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.txtOrderId = null;
    target.txtTrain = null;
    target.txtGerbongName = null;
    target.txtOrigin = null;
    target.txtDestination = null;
    target.txtDepartTime = null;
    target.txtDepartCity = null;
    target.txtArriveTime = null;
    target.txtArriveCity = null;
    target.txtJmlDewasa = null;
    target.txtJmlInfant = null;
    target.txtHargaDewasa = null;
    target.txtHargaBayi = null;
    target.txtTotalharga = null;
    target.searchBtn = null;
    target.txtDiskon = null;
    target.txtAdmin = null;
    target.recyclerview = null;
    target.layoutPassanger = null;
  }
}
