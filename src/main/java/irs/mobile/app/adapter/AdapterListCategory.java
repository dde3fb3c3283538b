/*
 * A RecyclerView adapter showing one tappable row per Operator, with its namaoperator as the
 * title. Rows are bound from items, and a tap on a row's lyt_parent is passed to the listener set
 * by setOnItemClickListener, if any. insertData appends a page of operators and resetListData
 * empties the list; both notify the RecyclerView themselves.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.Operator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of operators (or categories) of a product group, one per Operator, named by namaoperator.
 */
public class AdapterListCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Operator> items = new ArrayList<>();
    private Context ctx;

    public AdapterListCategory(Context context, RecyclerView view, List<Operator> items) {
        // The caller's list is kept, not copied, so insertData adds to that same list.
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Operator obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_operator, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Operator p = items.get(position);
        OriginalViewHolder vItem = (OriginalViewHolder) holder;
        vItem.title.setText(p.namaoperator);
        // The listener is read at tap time, so one set after binding still receives taps.
        vItem.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the index captured when this row was bound.
                    mOnItemClickListener.onItemClick(v, p, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertData(List<Operator> items) {
        // Rows are added at the end: with 5 rows and 3 new operators, positions 5 to 7 are
        // announced as inserted.
        int positionStart = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void resetListData() {
        // A new empty list replaces the kept one and leaves the caller's list as it was; later
        // insertData calls add to this new list.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }
}
