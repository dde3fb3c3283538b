/*
 * A generic, filterable RecyclerView adapter whose rows show the text that the name function gives
 * for each item. original_items holds every item and filtered_items holds the rows on screen.
 * ItemFilter builds a new filtered list from original_items and publishes it with
 * notifyDataSetChanged. insertData appends to original_items and reruns the last query, so the
 * shown rows change only when that filter run publishes.
 */
package irs.mobile.app.adapter;

import android.content.Context;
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
import java.util.function.Function;

/**
 * A region picker's list (cities, districts) that can be narrowed by a text query over each region's name.
 */
public class AdapterRegion<T> extends RecyclerView.Adapter<AdapterRegion.ViewHolder> implements Filterable {

    private List<T> original_items = new ArrayList<>();
    private List<T> filtered_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener<T> mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    private CharSequence query = "";
    /**
     * Gives each row's title and the text the query is matched against; it must not return null
     * for any item.
     */
    private final Function<T, String> name;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener<T> mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View lyt_parent;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    public AdapterRegion(Context context, List<T> items, Function<T, String> name) {
        this.ctx = context;
        this.name = name;
        this.original_items = items;
        // Both fields start as the same list object, the caller's; the first filter run gives
        // filtered_items its own list.
        this.filtered_items = items;
    }

    /** Adds rows to the list, keeping the query typed so far. */
    public void insertData(List<T> items) {
        original_items.addAll(items);
        // Filter.filter works on a worker thread and publishes on the UI thread, so the new rows
        // appear after this method returns.
        mFilter.filter(query);
    }

    public void resetListData() {
        original_items.clear();
        // Pointing filtered_items at the cleared list empties the screen at once, without a filter
        // run; query is kept for the next insertData.
        filtered_items = original_items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterRegion.ViewHolder holder, final int position) {
        final T p = filtered_items.get(position);
        holder.title.setText(name.apply(p));
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // pos is the index in the filtered rows at bind time, not in original_items.
                    mOnItemClickListener.onItemClick(view, p, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case, and an empty query matches every region.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Matching runs over a copy of original_items rather than the list itself.
            final List<T> list = new ArrayList<>(original_items);
            final List<T> nlist = new ArrayList<T>(list.size());
            for (T p : list) {
                // For example, the query "BAR" becomes "bar" and keeps a region named "Jawa
                // Barat".
                if (name.apply(p).toLowerCase().contains(filterString)) nlist.add(p);
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            query = constraint;
            // The new list replaces the shown one; original_items is untouched.
            filtered_items = (List<T>) results.values;
            notifyDataSetChanged();
        }
    }
}
