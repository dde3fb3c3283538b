/*
 * A RecyclerView adapter listing reward history entries with tanggal, keterangan and points. The
 * caller's list is kept and changed in place by insertData, which appends and notifies the
 * inserted range, and by resetListData, which clears it.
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
import irs.mobile.app.model.RewardHistori;

/** The reward history: date, description and points (a minus for points redeemed). */
public class AdapterRewardHistori extends RecyclerView.Adapter<AdapterRewardHistori.OriginalViewHolder> {
    private final List<RewardHistori> items;
    private final Context ctx;

    public AdapterRewardHistori(Context context, RecyclerView view, List<RewardHistori> items) {
        this.ctx = context;
        this.items = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tanggal, keterangan, poin;

        public OriginalViewHolder(View v) {
            super(v);
            tanggal = v.findViewById(R.id.txt_tanggal);
            keterangan = v.findViewById(R.id.txt_keterangan);
            poin = v.findViewById(R.id.txt_poin);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_histori, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        RewardHistori r = items.get(position);
        holder.tanggal.setText(r.tanggal);
        holder.keterangan.setText(r.keterangan);
        // Positive points get a plus sign, negative ones carry their own minus, and zero has no
        // sign: 50 shows "+50 poin", -20 shows "-20 poin" and 0 shows "0 poin".
        holder.poin.setText((r.poin > 0 ? "+" : "") + r.poin + " poin");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertData(List<RewardHistori> items) {
        // New entries go at the end: 8 entries plus 5 new ones announce rows 8 to 12.
        int start = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void resetListData() {
        // This empties the list passed to the constructor too, since it is the same object.
        items.clear();
        notifyDataSetChanged();
    }
}
