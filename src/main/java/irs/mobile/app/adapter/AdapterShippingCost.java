/*
 * A RecyclerView adapter listing a courier's services from LayananKurir entries: service name,
 * description, and the price and delivery time of the first cost entry. The caller's list is
 * changed in place by insertData and resetListData, and each notifies the RecyclerView. A tap
 * anywhere on a row passes that service, without its position, to the listener if one is set.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.LayananKurir;
import irs.mobile.app.utils.Tools;

import java.util.List;

/** A courier's services: name, description, cost per kilogram and delivery time; a tap picks one. */
public class AdapterShippingCost extends RecyclerView.Adapter<AdapterShippingCost.ViewHolder> {

    private final Context ctx;
    private final List<LayananKurir> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, LayananKurir obj);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public AdapterShippingCost(Context ctx, List<LayananKurir> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView service, description, cost, etd;

        ViewHolder(View v) {
            super(v);
            service = v.findViewById(R.id.service);
            description = v.findViewById(R.id.description);
            cost = v.findViewById(R.id.cost);
            etd = v.findViewById(R.id.etd);
        }
    }

    public void insertData(List<LayananKurir> data) {
        // Appends after the existing rows: 3 services plus 2 new ones announce rows 3 and 4.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void resetListData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_cost, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LayananKurir l = items.get(position);
        holder.service.setText(l.service);
        holder.description.setText(l.description);
        // Only the first cost entry is used; with a null or empty cost list, neither cost nor etd
        // is set.
        if (l.cost != null && !l.cost.isEmpty()) {
            // The price is formatted by Tools with the context and shown as "Rp " plus that text
            // plus " /kg".
            holder.cost.setText("Rp " + Tools.getFormattedPrice(l.cost.get(0).value, ctx) + " /kg");
            holder.etd.setText(l.cost.get(0).etd);
        }
        // itemView is the whole inflated row, so any tap on it counts.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, l);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
