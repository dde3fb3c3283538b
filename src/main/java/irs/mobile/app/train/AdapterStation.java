/*
 * Keeps every station from setData in all and the visible subset in shown; binding and counting
 * read only shown. getFilter builds a Filter that runs off the main thread and matches the
 * lower-cased query as a substring of code, name and city joined by spaces. publishResults then
 * swaps shown and refreshes the list. A new setData resets shown to the full list and drops any
 * active filter.
 */
package irs.mobile.app.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The stations to pick from, each its name, code and city; the filter keeps those whose text holds the query. */
public class AdapterStation extends RecyclerView.Adapter<AdapterStation.OriginalViewHolder> implements Filterable {

    /**
     * Filled by copying in setData, so a later change to the caller's list does not alter the
     * search base.
     */
    private final List<ModelStation> all = new ArrayList<>();
    /**
     * Replaced and never changed in place: setData gives it a new copy, and publishResults gives
     * it the filter's own list, so it is never the same object as all.
     */
    private List<ModelStation> shown = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ModelStation obj, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<ModelStation> stations) {
        all.clear();
        all.addAll(stations);
        // A separate copy, so that shown and all are never one list object.
        shown = new ArrayList<>(all);
        notifyDataSetChanged();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView title, subtitle;
        View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            subtitle = v.findViewById(R.id.subtitle);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        final ModelStation s = shown.get(position);
        holder.title.setText(s.name);
        holder.subtitle.setText(String.format("%s - %s", s.code, s.city));
        holder.lyt_parent.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, s, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Locale.US keeps lower-casing the same whatever the device language; surrounding
                // spaces are trimmed, so a blank query matches every station.
                String q = query.toString().trim().toLowerCase(Locale.US);
                List<ModelStation> found = new ArrayList<>();
                for (ModelStation s : all) {
                    // Because the fields are joined in the order code, name, city with single
                    // spaces, a query made of a code followed by the start of the name also
                    // matches.
                    if ((s.code + " " + s.name + " " + s.city).toLowerCase(Locale.US).contains(q)) found.add(s);
                }
                FilterResults r = new FilterResults();
                r.values = found;
                r.count = found.size();
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Runs on the main thread after performFiltering; each newer query's result
                // replaces the one before.
                shown = (List<ModelStation>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
