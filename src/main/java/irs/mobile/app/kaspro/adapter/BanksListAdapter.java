/*
 * Lists Banks entries by name and code, and narrows them with a case-insensitive substring search
 * through Android's Filter. original_items holds the full list and is never reassigned after
 * construction. filtered_items is what the rows display, and it is replaced each time the filter
 * publishes results. At first both fields point to the same list. Clicks report the bank and its
 * index in the currently displayed list.
 */
package irs.mobile.app.kaspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.kaspro.model.Banks;

import java.util.ArrayList;
import java.util.List;

public class BanksListAdapter extends RecyclerView.Adapter<BanksListAdapter.ViewHolder> implements Filterable {

    private List<Banks> original_items = new ArrayList<>();
    /**
     * Every row position, bind and count refers to this list, not to original_items.
     */
    private List<Banks> filtered_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();

    public interface OnItemClickListener {
        void onItemClick(View view, Banks bank, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle;
        public View lyt_parent;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            subtitle = v.findViewById(R.id.subtitle);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    public BanksListAdapter(Context context, List<Banks> items) {
        this.ctx = context;
        this.original_items = items;
        this.filtered_items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever filtering moves a bank to another
        // row.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Banks p = filtered_items.get(position);
        holder.title.setText(p.bank_name);
        holder.subtitle.setText(p.bank_code);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // This position is captured at bind time and indexes the filtered list, not
                    // the original one.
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

            // A null constraint would throw here. An empty string keeps every bank, because
            // contains("") is always true.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<Banks> list = original_items;
            int count = list.size();
            final List<Banks> nlist = new ArrayList<Banks>(count);

            for (int i = 0; i < list.size(); i++) {
                Banks bank = list.get(i);
                // Name and code are joined with no separator, so a query can span the join. For
                // example, name "Bank A" with code "014" gives "bank a014", which matches "a014".
                String concat_string = bank.bank_name + bank.bank_code;
                if (concat_string.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list is a new list, so original_items stays intact and a later search
            // still starts from the full set.
            filtered_items = (List<Banks>) results.values;
            notifyDataSetChanged();
        }

    }
}
