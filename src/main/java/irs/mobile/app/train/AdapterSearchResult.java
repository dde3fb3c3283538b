/*
 * Binds each TrainSchedule of a search to an item_train_schedule row. The route's station codes
 * come from the shared TrainSearchModel rather than from the schedule, so every row shows the same
 * origin and destination. The list passed in is held, not copied, and insertData and resetData
 * change it in place, so it must support addAll and clear. Clicks go to the single listener set
 * with setOnItemClickListener.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.train.model.TrainSchedule;
import irs.mobile.app.utils.Tools;

import java.util.List;

/**
 * The trains of a search, each its name and number, class, times, the route's codes, the fare of one
 * adult and the seats left; tapping one reports it to the click listener.
 */
public class AdapterSearchResult extends RecyclerView.Adapter<AdapterSearchResult.OriginalViewHolder> {

    private final Activity ctx;
    private final List<TrainSchedule> items;
    /**
     * Read at bind time for the origin and destination codes, so both must be set before any row
     * is bound.
     */
    private final TrainSearchModel searchModel;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, TrainSchedule obj, int pos);
    }

    public AdapterSearchResult(Activity ctx, List<TrainSchedule> items, TrainSearchModel searchModel) {
        this.ctx = ctx;
        this.items = items;
        this.searchModel = searchModel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * start is read before addAll so it points past the old last row: with 5 rows and 3 new
     * schedules, rows 5 to 7 are announced as inserted and the existing rows are not rebound.
     */
    public void insertData(List<TrainSchedule> schedules) {
        int start = items.size();
        items.addAll(schedules);
        notifyItemRangeInserted(start, schedules.size());
    }

    public void resetData() {
        items.clear();
        // Clearing leaves no range to report, so a full refresh is signalled instead.
        notifyDataSetChanged();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView title, kelas, depart, arrive, origin, destination, price, seats;
        View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            kelas = v.findViewById(R.id.txt_kelas);
            depart = v.findViewById(R.id.txt_depart_time);
            arrive = v.findViewById(R.id.txt_arrive_time);
            origin = v.findViewById(R.id.txt_code_origin);
            destination = v.findViewById(R.id.txt_code_destination);
            price = v.findViewById(R.id.txt_price);
            seats = v.findViewById(R.id.txt_seats);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        final TrainSchedule s = items.get(position);
        holder.title.setText(String.format("%s (%s)", s.trainname, s.noka));
        holder.kelas.setText(String.format("%s (%s)", s.wagonclasscode, s.subclass));
        holder.depart.setText(s.departdatetime);
        holder.arrive.setText(s.arrivaldatetime);
        holder.origin.setText(searchModel.origin.code);
        holder.destination.setText(searchModel.destination.code);
        holder.price.setText("Rp " + Tools.getFormattedPrice(s.amount, ctx));
        holder.seats.setText(String.format("Sisa %d kursi", s.seats));
        holder.lyt_parent.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so it reflects inserts made since binding;
            // it returns NO_POSITION (-1) if the row is being removed.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, s, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
