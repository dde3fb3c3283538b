package irs.mobile.app.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.OrderModel;
import irs.mobile.app.utils.Tools;

import java.util.List;

/** The buyer's orders: code, shop, time, status and total; a tap opens the order. */
public class AdapterBuyerOrder extends RecyclerView.Adapter<AdapterBuyerOrder.ViewHolder> {

    private final Context ctx;
    private final List<OrderModel> items;
    private OnItemClickListener onItemClickListener;
    /** The seller's lists show who bought each order instead of the shop. */
    public boolean showBuyer;

    public interface OnItemClickListener {
        void onItemClick(View view, OrderModel obj);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public AdapterBuyerOrder(Context ctx, List<OrderModel> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView code, seller, waktu, status, total;

        ViewHolder(View v) {
            super(v);
            code = v.findViewById(R.id.code);
            seller = v.findViewById(R.id.seller_name);
            waktu = v.findViewById(R.id.waktu);
            status = v.findViewById(R.id.status);
            total = v.findViewById(R.id.total);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderModel o = items.get(position);
        holder.code.setText(o.code);
        holder.seller.setText(showBuyer ? o.nama_penerima : o.seller_name);
        holder.waktu.setText(o.waktu);
        holder.status.setText(o.status_order);
        holder.total.setText("Rp " + Tools.getFormattedPrice(o.total, ctx));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, o);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
