/*
 * A RecyclerView adapter for cart or order lines. Each bind fills the image, name, price each,
 * amount and line total (amount × price_item), and shows the plus and minus buttons only when
 * is_cart is true. Taps on the row, plus and minus go to three separate listeners, each called
 * only if set. The adapter never changes its list; getItem hands that list out, so whoever changes
 * it must notify the adapter.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.Cart;
import irs.mobile.app.utils.Tools;

import java.util.List;

/**
 * Product lines of a cart or an order: image, name, price each, amount and line total. With is_cart the
 * rows also have the plus and minus buttons, whose listeners decide what they change.
 */
public class AdapterShoppingCart extends RecyclerView.Adapter<AdapterShoppingCart.ViewHolder> {

    private final Context ctx;
    /**
     * When true, the plus and minus buttons are shown on every row.
     */
    private final boolean is_cart;
    private final List<Cart> items;
    private OnItemClickListener onItemClickListener;
    private OnPLusClick onPLusClick;
    private OnMinusClick onMinusClick;

    public interface OnItemClickListener {
        void onItemClick(View view, Cart obj);
    }

    /**
     * The plus and minus listeners share one method shape but are set apart, so each button can
     * have its own.
     */
    public interface OnPLusClick {
        void onItemClick(View view, Cart obj);
    }

    public interface OnMinusClick {
        void onItemClick(View view, Cart obj);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPLusClick(OnPLusClick listener) {
        this.onPLusClick = listener;
    }

    public void setOnMinusClick(OnMinusClick listener) {
        this.onMinusClick = listener;
    }

    public AdapterShoppingCart(Context ctx, boolean is_cart, List<Cart> items) {
        this.ctx = ctx;
        this.is_cart = is_cart;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, price, amount, total;
        View plus, minus, lyt_parent;

        ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            price = v.findViewById(R.id.price);
            amount = v.findViewById(R.id.amount);
            total = v.findViewById(R.id.total);
            plus = v.findViewById(R.id.bt_plus);
            minus = v.findViewById(R.id.bt_minus);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // c is captured by the three listeners below, so each tap reports the line bound to that
        // row.
        final Cart c = items.get(position);
        holder.title.setText(c.product_name);
        holder.price.setText("Rp " + Tools.getFormattedPrice(c.price_item, ctx));
        holder.amount.setText(String.valueOf(c.amount));
        // The line total is computed here, not stored: 3 items at 15000 give 45000, shown as "Rp "
        // plus Tools' formatting of it.
        holder.total.setText("Rp " + Tools.getFormattedPrice(c.amount * c.price_item, ctx));
        Tools.displayImageOriginal(ctx, holder.image, c.image);
        holder.plus.setVisibility(is_cart ? View.VISIBLE : View.GONE);
        holder.minus.setVisibility(is_cart ? View.VISIBLE : View.GONE);
        holder.lyt_parent.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, c);
        });
        // The button listeners are set even when is_cart is false; a GONE view gets no taps.
        holder.plus.setOnClickListener(v -> {
            if (onPLusClick != null) onPLusClick.onItemClick(v, c);
        });
        holder.minus.setOnClickListener(v -> {
            if (onMinusClick != null) onMinusClick.onItemClick(v, c);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change the rows.
     */
    public List<Cart> getItem() {
        return items;
    }
}
