/*
 * A RecyclerView adapter listing outlet locations, each row showing name and formatted_address.
 * The caller's list is kept and grown in place by insertData, which notifies the RecyclerView of
 * the added range. A tap on a row's lyt_parent goes to the listener set through
 * setOnItemClickListener, if one is set.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import irs.mobile.app.R;
import irs.mobile.app.model.AlfamartLocation;

/** Outlets near the device: name and address; a tap goes to the listener. */
public class AdapterNearestAlfamart extends RecyclerView.Adapter<AdapterNearestAlfamart.OriginalViewHolder> {
    private final List<AlfamartLocation> items;
    private final Context ctx;
    private boolean loading;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, AlfamartLocation obj, int position);
    }

    public AdapterNearestAlfamart(Context context, RecyclerView view, List<AlfamartLocation> items) {
        this.ctx = context;
        // Held by reference, so insertData's additions also appear in the caller's list.
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView name, address;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            address = v.findViewById(R.id.address);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearest_alfamart, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        AlfamartLocation p = items.get(position);
        holder.name.setText(p.name);
        holder.address.setText(p.formatted_address);
        // The position is read at tap time with getAdapterPosition, so it reflects rows inserted
        // since binding; RecyclerView gives NO_POSITION (-1) if the row is no longer in the
        // adapter.
        holder.lyt_parent.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, p, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Adds the outlets after those already listed. */
    public void insertData(List<AlfamartLocation> items) {
        // setLoaded only clears the loading flag; no row is removed here.
        setLoaded();
        // With 10 outlets listed and 4 added, rows 10 to 13 are announced.
        int start = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setLoaded() {
        loading = false;
    }
}
