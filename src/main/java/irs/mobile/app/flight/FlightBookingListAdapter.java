/*
 * Binds each FlightBooking of a caller-owned list to one item_flight_booking row. The route comes
 * from the first and last segments, and the departure time from the booking-side depart_time
 * field. Taps go to a listener set with setOnItemClickListener, which may be left unset.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.flight.model.FlightBooking;
import irs.mobile.app.flight.model.FlightSegment;
import irs.mobile.app.utils.Tools;

import java.util.List;

/**
 * The user's flight bookings, one row each: route, departure, booking code, total and whether it
 * is paid (status "1") or waits for payment.
 */
public class FlightBookingListAdapter extends RecyclerView.Adapter<FlightBookingListAdapter.ViewHolder> {
    private final Activity ctx;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's list, so
     * a change made to it needs a notify call from the caller.
     */
    private final List<FlightBooking> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, FlightBooking obj, int pos);
    }

    public FlightBookingListAdapter(Activity ctx, List<FlightBooking> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView route, depart, code, total, status;
        final View lyt_parent;

        ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            route = v.findViewById(R.id.txt_route);
            depart = v.findViewById(R.id.txt_depart);
            code = v.findViewById(R.id.txt_code);
            total = v.findViewById(R.id.txt_total);
            status = v.findViewById(R.id.txt_status);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_booking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlightBooking b = items.get(position);
        // Every booking needs at least one segment, because an empty flight list makes get(0)
        // throw. With transits, the route runs from the first leg's departure to the last leg's
        // arrival.
        FlightSegment first = b.flight.get(0);
        FlightSegment last = b.flight.get(b.flight.size() - 1);
        int logo = FlightResultListAdapter.airlineLogo(b.airline);
        // A zero logo means an unknown airline code, so setImageResource is not called.
        if (logo != 0) holder.icon.setImageResource(logo);
        holder.route.setText(String.format("%s (%s) \u2192 %s (%s)", first.depart_city, first.depart_port, last.arrive_city, last.arrive_port));
        holder.depart.setText(String.format("%s %s, %s", FlightResultListAdapter.airlineName(b.airline), first.flight_num, first.depart_time));
        holder.code.setText(String.format("%s \u2022 %s", b.order_id, b.ref_number));
        holder.total.setText(String.format("Rp %s", Tools.getFormattedPrice(b.total_fare, ctx)));
        // Only the exact string "1" counts as paid; any other status, null included, shows the
        // waiting text.
        holder.status.setText("1".equals(b.status) ? "Lunas" : "Menunggu Pembayaran");
        holder.lyt_parent.setOnClickListener(v -> {
            // The position is read at tap time, so it follows any change to the list made after
            // binding.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, b, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
