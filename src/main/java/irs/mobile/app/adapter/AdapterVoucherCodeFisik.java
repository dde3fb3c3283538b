/*
 * Shows each VoucherCodeFisik from the caller's list as an item_voucher_code_gosok row with its
 * price, product name, code and operator image. Rows fade in the first time they appear further
 * down than any row before them. The adapter keeps the list by reference, so the caller changes it
 * and then notifies the adapter. Row taps go to the listener set through setOnItemClickListener,
 * along with the item and the position it was bound at.
 */
package irs.mobile.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.VoucherCodeFisik;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterVoucherCodeFisik extends RecyclerView.Adapter<AdapterVoucherCodeFisik.ViewHolder>  {


    /**
     * Highest position animated so far. It only grows and is never reset, so a row animates at
     * most once per adapter instance, even after scrolling back.
     */
    private int lastPosition = -1;
    private Context ctx;

    List<VoucherCodeFisik> items;

    public interface ClickListener{
        void itemClicked(View view, int position);
    }

    public AdapterVoucherCodeFisik(Context ctx, List<VoucherCodeFisik> items){
        this.ctx = ctx;
        this.items = items;
    }


    /**
     * Stays null until set, and taps are ignored until then. The click handler reads this field at
     * tap time, so a listener set later still works for rows bound earlier.
     */
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, VoucherCodeFisik obj, int pos);
    }
    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_code_gosok, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "StringFormatInvalid", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder hold, @SuppressLint("RecyclerView") final int position){

        final VoucherCodeFisik vcf = items.get(position);
        // The grouping pattern has no fraction digits, so fractional prices are rounded to whole
        // numbers. hargajual must parse as a float, or Float.valueOf throws.
        String formatRupiah = "#,###,###";
        DecimalFormat decimalFormat = new DecimalFormat(formatRupiah);
        String totalhargafinal = decimalFormat.format(Float.valueOf(vcf.hargajual));
        // With a locale whose grouping separator is a comma, 15000 is formatted as "15,000" and
        // then becomes "15.000" here.
        totalhargafinal = totalhargafinal.replace(",",".");

        hold.txthargajual.setText(totalhargafinal);
        hold.txtnamaproduk.setText(vcf.namaproduk);
        hold.txtkodevoucher.setText(vcf.nogosok);
        // A null imgurloperator loads no image. An empty one falls back to imgurl, which must then
        // be non-null. The image of a recycled row is cleared first.
        Tools.clearImage(hold.images);
        if (vcf.imgurloperator != null){
            if (!vcf.imgurloperator.isEmpty()) {
                if (vcf.imgurloperator.contains("http")) {
                    Tools.displayImageOriginal(ctx, hold.images, vcf.imgurloperator);
                }
            }else{
                if (!vcf.imgurl.isEmpty()){
                    Tools.displayImageOriginal(ctx, hold.images, vcf.imgurl);
                }
            }
        }
        // The captured position is the one at bind time, so it goes stale if items shift without a
        // rebind.
        hold.rmain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, vcf, position);
                }
            }
        });

        setAnimation(hold.itemView, position);


    }
    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: after rows 0 to 7 are bound, scrolling back to row 3 skips this step
            // because 3 is not greater than 7.
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it moves with the row slot rather than with the item.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View myView;

        TextView txtkodevoucher,txtnamaproduk,txtwaktu,txthargajual;
        public ImageView images;
        public LinearLayout rmain;
        public ViewHolder(View itemView) {
            super(itemView);

            myView        = itemView;

            txtwaktu = myView.findViewById(R.id.txtwaktu);

            images = myView.findViewById(R.id.image);
            txtkodevoucher = myView.findViewById(R.id.txtkodevoucher);
            txtnamaproduk = myView.findViewById(R.id.txtnamaproduk);
            txthargajual = myView.findViewById(R.id.txthargajual);

            rmain = myView.findViewById(R.id.lyt_parent);

        }

    }

}
