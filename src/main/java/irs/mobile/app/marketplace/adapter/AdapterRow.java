/*
 * Base adapter for one-line lists: every row inflates the same three-text layout, and a subclass
 * fills it for its item type through bind. This base class only reads items, so the row count and
 * content follow whatever list the subclass passed in.
 */
package irs.mobile.app.marketplace.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;

import java.util.List;

/** The seller's plain lists (bank accounts, balance history, orders): a title, a line under it, an amount. */
public abstract class AdapterRow<T> extends RecyclerView.Adapter<AdapterRow.OriginalViewHolder> {
    /**
     * Held by reference, not copied; a caller that changes it must notify the adapter itself.
     */
    protected List<T> items;

    /**
     * Package-private, so only subclasses in this package can extend the class.
     */
    AdapterRow(List<T> items) {
        this.items = items;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle, amount;
        public View lyt_parent;

        /**
         * Views are looked up once per inflated row and reused on every rebind.
         */
        OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            subtitle = v.findViewById(R.id.subtitle);
            amount = v.findViewById(R.id.amount);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    /** Shows the item in the row. */
    abstract void bind(OriginalViewHolder holder, T item, int position);

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_row, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
