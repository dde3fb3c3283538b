/*
 * A RecyclerView adapter for paged balance transfers. setLoading appends one null entry, shown as
 * a plain ProgressBar row, and insertData removes it through setLoaded before appending the page
 * and notifying the inserted range. Rows show tanggal, the receiver as namatujuan with tujuan in
 * parentheses, and jumlah with dots between thousands. The caller's list is kept and changed in
 * place, including by resetListData.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import irs.mobile.app.R;
import irs.mobile.app.model.TrfSaldoSerpul;

/**
 * The balance transfers of a date range: date, receiver and amount; plus a loading row at the end while a
 * page loads (a null entry stands for it).
 */
public class AdapterRekapTrfSaldoSerpul extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_PROG = 0;

    private List<TrfSaldoSerpul> items;
    private final Context ctx;
    /**
     * Keeps setLoading from adding a second loading row before setLoaded runs.
     */
    private boolean loading;

    public AdapterRekapTrfSaldoSerpul(Context context, RecyclerView view, List<TrfSaldoSerpul> items) {
        this.ctx = context;
        this.items = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tanggal, tujuan, jumlah;

        public OriginalViewHolder(View v) {
            super(v);
            tanggal = v.findViewById(R.id.txt_tanggal);
            tujuan = v.findViewById(R.id.txt_tujuan);
            jumlah = v.findViewById(R.id.txt_jumlah);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The loading row is a ProgressBar built in code rather than inflated.
        if (viewType == VIEW_PROG) return new ProgressViewHolder(new ProgressBar(parent.getContext()));
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rekap_trfsaldo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (!(holder instanceof OriginalViewHolder)) return;
        TrfSaldoSerpul t = items.get(position);
        OriginalViewHolder v = (OriginalViewHolder) holder;
        v.tanggal.setText(t.tanggal);
        v.tujuan.setText(t.namatujuan + " (" + t.tujuan + ")");
        // The pattern groups digits by three, then commas become dots: 1500000 becomes "1,500,000"
        // and then "1.500.000".
        v.jumlah.setText(new DecimalFormat("#,###,###").format(t.jumlah).replace(",", "."));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertData(List<TrfSaldoSerpul> items) {
        setLoaded();
        // Counted after the loading row is gone: 15 rows plus that row become 15 rows, so 15 new
        // transfers are announced at 15 to 29.
        int start = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Removes the loading row. */
    public void setLoaded() {
        loading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /** Shows the loading row while a page loads. */
    public void setLoading() {
        if (loading) return;
        loading = true;
        // null marks the loading row for getItemViewType.
        items.add(null);
        notifyItemInserted(getItemCount() - 1);
    }

    public void resetListData() {
        // Clearing the flag lets the next setLoading show a loading row again.
        loading = false;
        items.clear();
        notifyDataSetChanged();
    }
}
