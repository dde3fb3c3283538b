/*
 * Shows each Mod_Produk_Multi as an items_voucherfisikgrid row with its product name, formatted
 * price and an image. Rows fade in the first time they appear further down than earlier rows.
 * onBindViewHolder reads the item from the caller's list and hands each field to a ViewHolder
 * helper, which looks up its view and fills it. Row taps go to the OnItemClickListener with the
 * item and the position it was bound at. The list is held by reference, so the caller notifies the
 * adapter after changing it.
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
import irs.mobile.app.model.Mod_Produk_Multi;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterVoucherFisik extends RecyclerView.Adapter<AdapterVoucherFisik.ViewHolder>  {


    /**
     * Highest position animated so far. It only grows, so rows bound again after scrolling back do
     * not fade in.
     */
    private int lastPosition = -1;
    private Context ctx;

    List<Mod_Produk_Multi> items;

    public interface ClickListener{
        void itemClicked(View view, int position);
    }

    private ClickListener clicklistener=null;

    public AdapterVoucherFisik(Context ctx, List<Mod_Produk_Multi> dataholder){
        this.ctx = ctx;
        items = dataholder;
    }


    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, Mod_Produk_Multi obj, int pos);
    }
    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_voucherfisikgrid, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "StringFormatInvalid", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder hold, @SuppressLint("RecyclerView") final int position){

        hold.setheader(items.get(position).namaproduk);
        // A null hargajual shows "0" here, while Adapterpulsa and AdapterVoucherCodeFisik pass the
        // price straight to Float.valueOf.
        hold.sethaga(items.get(position).hargajual);
        final Mod_Produk_Multi modprodukmulti = items.get(position);

        // imgurloperator must be non-null here. A non-empty value without "http" loads nothing.
        // Only an empty one falls back to imgurl, which must then be non-null. The image is
        // cleared first, so a recycled row never keeps the previous product's picture.
        Tools.clearImage(hold.myView.findViewById(R.id.image));
        if (!modprodukmulti.imgurloperator.isEmpty()) {
            if (modprodukmulti.imgurloperator.contains("http")) {
                hold.logimage(modprodukmulti.imgurloperator);
            }
        }else{
            if (!modprodukmulti.imgurl.isEmpty()){
                hold.logimage(modprodukmulti.imgurl);
            }
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. With none set, taps are ignored.
        hold.rmain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, modprodukmulti, position);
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
            // Example: with lastPosition at 4, binding row 5 fades it in and raises lastPosition
            // to 5, while binding row 2 does nothing.
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setClickListener(ClickListener clicklistener){
        this.clicklistener = clicklistener;
    }
    @Override
    public long getItemId(int position) {
        // The ID equals the position, so it follows the row slot, not the item.
        return position;
    }

    /**
     * This is an inner class rather than a static one, so logimage can use the adapter's ctx to
     * load images.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View myView;
        public TextView header,txtketerangan,txtharga;
        public ImageView arrow,images;
        public LinearLayout rmain;
        public ViewHolder(View itemView) {
            super(itemView);

            myView        = itemView;

            // Only the tap target is looked up here. The text and image views are found again on
            // every bind by the setters below.
            rmain = myView.findViewById(R.id.lyt_parent);

        }

        public void setheader(String Header) {

            header        = myView.findViewById(R.id.txtnamaproduk);
            header.setText(Header);

        }
        public void logimage(String url) {
            images = myView.findViewById(R.id.image);
            Tools.displayImageOriginal(ctx, images, url);

        }
        public void sethaga(String Harga) {

            String formatRupiah = "#,###,###";
            txtharga        = myView.findViewById(R.id.txtharga);

            // A null price shows "0", and any other value must parse as a float. The pattern keeps
            // no fraction digits, so "12500.75" formats as 12,501. Under a locale that groups with
            // commas, it then becomes "12.501" after the replace below.
            String totalhargafinal = "0";
            if (Harga != null){
                DecimalFormat decimalFormat = new DecimalFormat(formatRupiah);
                totalhargafinal = decimalFormat.format(Float.valueOf(Harga));
            }

            totalhargafinal = totalhargafinal.replace(",",".");
            txtharga.setText(totalhargafinal);

        }

        public void hideketerangan() {
            txtketerangan        = myView.findViewById(R.id.txtketerangan);
            txtketerangan.setVisibility(View.GONE);
        }

        public void setketerangan(String keterangan) {
            txtketerangan        = myView.findViewById(R.id.txtketerangan);
            txtketerangan.setText(keterangan);
            txtketerangan.setVisibility(View.VISIBLE);
        }

    }

}
