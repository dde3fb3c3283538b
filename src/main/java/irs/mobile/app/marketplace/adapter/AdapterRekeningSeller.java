package irs.mobile.app.marketplace.adapter;

import android.app.Activity;
import android.view.View;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.RekeningSeller;

import java.util.List;

/** The seller's bank accounts; a tap selects one (shown highlighted) for the cash-out. */
public class AdapterRekeningSeller extends AdapterRow<RekeningSeller> {
    private OnItemClickListener mOnItemClickListener;
    private int selected = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, RekeningSeller obj);
    }

    public AdapterRekeningSeller(Activity ctx, List<RekeningSeller> items) {
        super(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    void bind(OriginalViewHolder holder, RekeningSeller r, int position) {
        holder.title.setText(r.bank + " " + r.norekening);
        holder.subtitle.setText("a.n. " + r.atasnama);
        holder.amount.setText(position == selected ? "Dipilih" : "");
        holder.lyt_parent.setBackgroundResource(position == selected ? R.color.grey_20 : android.R.color.transparent);
        holder.lyt_parent.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, r);
        });
    }

    public void addData(List<RekeningSeller> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void resetdata() {
        items.clear();
        selected = -1;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        items.remove(position);
        if (selected == position) selected = -1;
        notifyItemRemoved(position);
    }

    public RekeningSeller getItems(int position) {
        return items.get(position);
    }
}
