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
import irs.mobile.app.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker list that can be narrowed by a text query over each city's name.
 */
public class AdapterCity extends RecyclerView.Adapter<AdapterCity.ViewHolder> implements Filterable {

    private List<City> original_items = new ArrayList<>();
    private List<City> filtered_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    private CharSequence query = "";

    public interface OnItemClickListener {
        void onItemClick(View view, City city, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View lyt_parent;

        public ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            lyt_parent = (View) v.findViewById(R.id.lyt_parent);
        }
    }

    public AdapterCity(Context context, List<City> items) {
        this.ctx = context;
        this.original_items = items;
        this.filtered_items = items;
    }

    /** Adds rows to the list, keeping the query typed so far. */
    public void insertData(List<City> items) {
        original_items.addAll(items);
        mFilter.filter(query);
    }

    public void resetListData() {
        original_items.clear();
        filtered_items = original_items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final City p = filtered_items.get(position);
        holder.title.setText(p.city_name);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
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
            // Matching ignores case, and an empty query matches every city.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<City> list = new ArrayList<>(original_items);
            final List<City> nlist = new ArrayList<City>(list.size());
            for (City p : list) {
                if (p.city_name.toLowerCase().contains(filterString)) nlist.add(p);
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            query = constraint;
            filtered_items = (List<City>) results.values;
            notifyDataSetChanged();
        }
    }
}
