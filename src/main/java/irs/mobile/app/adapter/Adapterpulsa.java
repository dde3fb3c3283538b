/*
 * Lists Mod_Produk_Multi items as items_pulsa_list rows showing the name, formatted price, an
 * optional note and the operator logo, with a tinted arrow on each row. onBindViewHolder passes
 * the item's fields to ViewHolder helpers that look up and fill their views. It then applies the
 * gangguan state, which for codes 1 and 2 replaces the price text just written. New rows fade in
 * the first time they appear further down than any earlier row. Taps reach the OnItemClickListener
 * with the item and its bind-time position.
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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.Mod_Produk_Multi;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;
import java.util.List;

/**
 * List rows of Mod_Produk_Multi using items_pulsa_list, with an optional note, an operator logo
 * and a greyed look for items whose gangguan is 1 (disrupted) or 2 (out of stock).
 */
public class Adapterpulsa extends RecyclerView.Adapter<Adapterpulsa.ViewHolder>  {

    /**
     * Only grows, so each position animates at most once for the adapter's lifetime. Scrolling
     * back up to a row bound earlier plays no animation.
     */
    private int lastPosition = -1;
    private Context ctx;

    List<Mod_Produk_Multi> items;

    public interface ClickListener{
        void itemClicked(View view, int position);
    }

    private ClickListener clicklistener=null;

    public Adapterpulsa(Context ctx, List<Mod_Produk_Multi> dataholder){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_pulsa_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "StringFormatInvalid"})
    @Override
    public void onBindViewHolder(final ViewHolder hold, @SuppressLint("RecyclerView") final int position){

        hold.setheader(items.get(position).namaproduk);
        // hargajual must be a non-null numeric string, because sethaga passes it straight to
        // Float.valueOf.
        hold.sethaga(items.get(position).hargajual);

        final Mod_Produk_Multi modprodukmulti = items.get(position);

        // The note is shown only when it is longer than 4 characters: "-" or "none" is hidden, and
        // "Promo" is shown. Every branch sets visibility, so a recycled row never keeps an earlier
        // note.
        if (items.get(position).keterangan == null){
            hold.hideketerangan();
        }else {
            if (items.get(position).keterangan.length() > 4) {
                hold.setketerangan(items.get(position).keterangan);
            } else {
                hold.hideketerangan();
            }
        }

        // imgurloperator must be non-null. There is no imgurl fallback here, so an empty value or
        // one without "http" loads nothing, and the logo of a recycled row is cleared first.
        Tools.clearImage(hold.myView.findViewById(R.id.img_opr));
        if (!modprodukmulti.imgurloperator.isEmpty()) {
            if (modprodukmulti.imgurloperator.contains("http")) {
                hold.logimage(modprodukmulti.imgurloperator);
            }
        }

        // The listener field is read at tap time, so taps made before setOnItemClickListener are
        // ignored.
        hold.rmain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, modprodukmulti, position);
                }
            }
        });

        // This runs after sethaga, so for these codes the status text replaces the price. Swapping
        // the order would show the price instead.
        if (modprodukmulti.gangguan == 1){
            hold.rmain.setBackgroundColor(ContextCompat.getColor(ctx, R.color.grey_20));
            hold.txtharga.setText("Gangguan");
        }

        if (modprodukmulti.gangguan == 2){
            hold.rmain.setBackgroundColor(ContextCompat.getColor(ctx, R.color.grey_20));
            hold.txtharga.setText("Stok Kosong");
        }
        // setBackground(null) also removes any background set in the layout. Values other than 0,
        // 1 and 2 leave the background as it was.
        if (modprodukmulti.gangguan == 0){
            // A recycled holder may still be greyed from a disrupted item.
            hold.rmain.setBackground(null);
        }

        setAnimation(hold.itemView, position);

    }
    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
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
        // The ID is the position itself, so it belongs to the row slot, not the item.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView header,txtketerangan,txtharga;
        ImageView arrow,images;
        public LinearLayout rmain;
        public ViewHolder(View itemView) {
            super(itemView);

            myView        = itemView;

            // Row container that receives taps and the grey status background.
            rmain = myView.findViewById(R.id.itemspulsa);

            arrow         = myView.findViewById(R.id.iconright);

            // Tinted once per holder, since the colour never depends on the item.
            arrow.setColorFilter(ResourcesCompat.getColor(ctx.getResources(), R.color.colorPrimary, null));

        }

        public void setheader(String nama) {
            header        = myView.findViewById(R.id.txtnamaproduk);
            header.setText(nama);
        }

        public void set_image(int res) {

            images = myView.findViewById(R.id.imageproduk);
            images.setImageResource(res);
        }

        public void logimage(String url){
            images = myView.findViewById(R.id.img_opr);
            Tools.displayImageOriginal(ctx, images, url);
        }

        public void sethaga(String Harga) {

            String formatRupiah = "#,###,###";
            // Example: "10000" formats as "10,000" and, where the locale groups with commas, shows
            // as "10.000". Fractions are rounded away because the pattern has no fraction digits.
            txtharga        = myView.findViewById(R.id.txthargaproduk);

            DecimalFormat decimalFormat = new DecimalFormat(formatRupiah);
            String totalhargafinal = decimalFormat.format(Float.valueOf(Harga));
            totalhargafinal = totalhargafinal.replace(",",".");
            txtharga.setText(totalhargafinal);
        }

        public void hideketerangan() {
            // Each call looks the note view up again rather than caching it in the constructor.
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
