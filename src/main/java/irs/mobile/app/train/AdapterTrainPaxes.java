/*
 * Binds each Paxes of the list given at construction to an item_train_paxes row, putting four of
 * its strings straight into text views. The list is held as given and not changed here;
 * RecyclerView counts and binds from it directly. Taps go to the one listener, if set, with the
 * tapped Paxes and its position at tap time.
 */
package irs.mobile.app.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.train.model.Paxes;

import java.util.List;

/** The tickets of a booking: passenger, id number, ticket number and seat; tapping one reports it. */
public class AdapterTrainPaxes extends RecyclerView.Adapter<AdapterTrainPaxes.OriginalViewHolder> {

    private final List<Paxes> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Paxes obj, int position);
    }

    public AdapterTrainPaxes(Context ctx, List<Paxes> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView name, id, ticket, seat;
        View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
            id = v.findViewById(R.id.txt_idnumber);
            ticket = v.findViewById(R.id.txt_ticketnum);
            seat = v.findViewById(R.id.txt_seat);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_paxes, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        final Paxes p = items.get(position);
        holder.name.setText(p.name);
        // The values are set as they are, with no label or formatting; a null field leaves its
        // text view empty, since TextView.setText shows null as empty.
        holder.id.setText(p.idnumber);
        holder.ticket.setText(p.ticketnum);
        holder.seat.setText(p.seat);
        holder.lyt_parent.setOnClickListener(v -> {
            // The listener field is checked at tap time, so one set after binding still receives
            // taps.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, p, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
