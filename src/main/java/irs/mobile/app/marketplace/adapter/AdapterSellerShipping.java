/*
 * Lists couriers by name and reports a tapped courier, with its current position, to the listener.
 * The list passed in is kept and edited in place by insertData and resetListData, so the caller's
 * own list changes with it.
 */
package irs.mobile.app.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.Kurir;

import java.util.List;

/** The couriers a shop ships with; a tap picks one. */
public class AdapterSellerShipping extends RecyclerView.Adapter<AdapterSellerShipping.ViewHolder> {

    private final Context ctx;
    /**
     * Final reference to the caller's list; never replaced, only appended to or cleared.
     */
    private final List<Kurir> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Kurir kurir, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public AdapterSellerShipping(Context ctx, List<Kurir> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
        }
    }

    public void insertData(List<Kurir> data) {
        // New rows start at the old size: 3 couriers plus 2 more are inserted at positions 3 and
        // 4.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void resetListData() {
        // Empties the shared list in place, so the caller's list is emptied too.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Kurir k = items.get(position);
        holder.title.setText(k.name);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it reflects
            // later changes; it can be NO_POSITION (-1) while the row has no current position.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, k, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
