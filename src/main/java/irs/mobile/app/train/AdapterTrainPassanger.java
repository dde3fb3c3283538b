/*
 * Shows each Passenger from the list given at construction as a row, with a status line that
 * depends on whether that passenger's details are complete. The list is held as given, so a change
 * made to a Passenger elsewhere appears once the owner notifies the adapter. Taps go to the
 * listener with the position read at tap time.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;

import java.util.List;

/**
 * The passengers of a booking being made: name, and whether their details are filled in; tapping one
 * reports it to the click listener (to edit it).
 */
public class AdapterTrainPassanger extends RecyclerView.Adapter<AdapterTrainPassanger.OriginalViewHolder> {

    private final List<Passenger> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Passenger obj, int position);
    }

    public AdapterTrainPassanger(Activity ctx, List<Passenger> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView name, status;
        View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
            status = v.findViewById(R.id.txt_status);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_passanger, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        final Passenger p = items.get(position);
        holder.name.setText(p.name);
        // Until done is set, the row asks for the passenger's data; once it is set, is_infant
        // picks the infant or adult label.
        holder.status.setText(p.done ? (p.is_infant ? "Bayi" : "Dewasa") : "Isi data penumpang");
        holder.lyt_parent.setOnClickListener(v -> {
            // getAdapterPosition is read when the row is tapped, so it matches the row even after
            // the list has shifted; it is -1 if the row has left the adapter.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, p, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
