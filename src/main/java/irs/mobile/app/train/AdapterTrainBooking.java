/*
 * Binds each BookingResponse from the list given at construction to an item_train_booking row, and
 * statusText turns the status code into its label. The list is held as given and never changed
 * here. Taps go to the one listener set with setOnItemClickListener, which the history screen uses
 * to open the e-ticket or the payment screen.
 */
package irs.mobile.app.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.utils.Tools;

import java.util.List;

/** The user's train bookings: order id, train, route, departure, total and status; tapping one reports it. */
public class AdapterTrainBooking extends RecyclerView.Adapter<AdapterTrainBooking.OriginalViewHolder> {

    private final Context ctx;
    private final List<BookingResponse> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, BookingResponse obj, int pos);
    }

    public AdapterTrainBooking(Context ctx, List<BookingResponse> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** The status as the list shows it. */
    public static String statusText(String status) {
        // String.valueOf turns a null status into "null", so a null reaches the default branch
        // instead of throwing as a switch on a null String would. Any code other than "1" or "2",
        // "0" included, gets the waiting-for-payment label.
        switch (String.valueOf(status)) {
            case "1":
                return "Lunas";
            case "2":
                return "Dibatalkan";
            default:
                return "Menunggu Pembayaran";
        }
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView orderId, train, route, depart, total, status;
        View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            orderId = v.findViewById(R.id.tv_order_id);
            train = v.findViewById(R.id.txt_train);
            route = v.findViewById(R.id.txt_route);
            depart = v.findViewById(R.id.txt_depart_time);
            total = v.findViewById(R.id.txt_totalharga);
            status = v.findViewById(R.id.tv_status);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_booking, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        final BookingResponse b = items.get(position);
        holder.orderId.setText(b.order_id);
        holder.train.setText(String.format("%s (%s)", b.trainname, b.noka));
        holder.route.setText(String.format("%s - %s", b.stasiunoriginname, b.stasiundestname));
        holder.depart.setText(b.departdatetime);
        holder.total.setText("Rp " + Tools.getFormattedPrice(b.totalamount, ctx));
        holder.status.setText(statusText(b.status));
        holder.lyt_parent.setOnClickListener(v -> {
            // The listener field is read when the row is tapped, so a listener set after binding
            // still receives taps.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, b, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
