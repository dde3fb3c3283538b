package irs.mobile.app.marketplace.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.marketplace.model.Historisaldosellermodel;
import irs.mobile.app.utils.Tools;

import java.util.List;

/** The shop's balance history: what happened, when, the change and the balance after it. */
public class AdapterHistoriSaldoSeller extends AdapterRow<Historisaldosellermodel> {
    private final Activity ctx;

    public AdapterHistoriSaldoSeller(Activity ctx, RecyclerView view, List<Historisaldosellermodel> items) {
        super(items);
        this.ctx = ctx;
    }

    @Override
    void bind(OriginalViewHolder holder, Historisaldosellermodel h, int position) {
        holder.title.setText(h.keterangan);
        holder.subtitle.setText(h.tanggal + " · saldo Rp " + Tools.getFormattedPrice(h.saldo, ctx));
        holder.amount.setText((h.jumlah < 0 ? "-Rp " : "+Rp ") + Tools.getFormattedPrice(Math.abs(h.jumlah), ctx));
    }

    public void insertData(List<Historisaldosellermodel> data) {
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}
