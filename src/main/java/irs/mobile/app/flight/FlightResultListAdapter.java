/*
 * Backs a RecyclerView with a caller-owned list of FlightResult. insertData grows it as each
 * airline's answer is appended, resetListData empties it and sortby reorders it in place, and each
 * of these makes the matching notify call. The static helpers turn codes and time strings into row
 * text. airlineName and airlineLogo are also used by FlightBookingListAdapter, and minutes feeds
 * both the duration label and the shortest-duration sort.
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
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.flight.model.FlightSegment;
import irs.mobile.app.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The schedules of a flight search, one row each: airline, departure and arrival, duration,
 * transit and the fare per adult. The answers of the airlines are added as they arrive; sortby
 * reorders them by the label of the sort sheet's choice.
 */
public class FlightResultListAdapter extends RecyclerView.Adapter<FlightResultListAdapter.ViewHolder> {
    /**
     * sortby matches these with a string switch, so the label passed in must equal one of them
     * exactly.
     */
    public static final String SORT_CHEAPEST = "Harga Terendah";
    public static final String SORT_EARLIEST = "Berangkat Paling Awal";
    public static final String SORT_LATEST = "Berangkat Paling Akhir";
    public static final String SORT_SHORTEST = "Durasi Tersingkat";

    private final Activity ctx;
    /**
     * Read only for its seat_class, which is shown on every row.
     */
    private final Flight flight;
    private final List<FlightResult> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, FlightResult obj, int position);
    }

    public FlightResultListAdapter(Activity ctx, Flight flight, List<FlightResult> items) {
        this.ctx = ctx;
        this.flight = flight;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Appends at the end and announces only the new range: with 10 rows and 5 new results, rows 10
     * to 14 are notified. Null is ignored, and an empty list notifies a range of zero.
     */
    public void insertData(List<FlightResult> data) {
        if (data == null) return;
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void resetListData() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Orders the list by one of the SORT_* labels; another label leaves it as it is. */
    public void sortby(String label) {
        Comparator<FlightResult> order;
        // A null label throws NullPointerException from the string switch instead of reaching
        // default.
        switch (label) {
            case SORT_CHEAPEST:
                // Orders by the whole party's fare, not the fare per adult: 2 adults at 500000 and
                // 1 child at 400000 total 1400000.
                order = Comparator.comparingDouble(FlightResultListAdapter::totalPrice);
                break;
            case SORT_EARLIEST:
                // Compares the time strings as text; for fixed-width "yyyy-MM-dd HH:mm" values,
                // text order is time order.
                order = Comparator.comparing(r -> r.flight.get(0).depart_datetime);
                break;
            case SORT_LATEST:
                // The typed lambda parameter lets reversed() be called on a
                // Comparator<FlightResult>; without it the type is not inferred.
                order = Comparator.comparing((FlightResult r) -> r.flight.get(0).depart_datetime).reversed();
                break;
            case SORT_SHORTEST:
                // Results whose times cannot be parsed get Long.MAX_VALUE, so they sort last.
                order = Comparator.comparingLong(FlightResultListAdapter::minutes);
                break;
            default:
                return;
        }
        // Collections.sort is stable, so results that tie keep the order in which they arrived.
        Collections.sort(items, order);
        notifyDataSetChanged();
    }

    private static double totalPrice(FlightResult r) {
        return r.adult_request * r.price_adult + r.child_request * r.price_child + r.infant_request * r.price_infant;
    }

    /** Minutes from the first departure to the last arrival. */
    static long minutes(FlightResult r) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            // Spans the first departure to the last arrival, so time spent in transit counts. For
            // example, 06:30 out and 09:05 in on the same day give 9300000 ms, which is 155
            // minutes.
            return (f.parse(r.flight.get(r.flight.size() - 1).arrive_datetime).getTime()
                    - f.parse(r.flight.get(0).depart_datetime).getTime()) / 60000;
        } catch (Exception e) {
            // Any failure lands here, such as an unparseable or null time or an empty segment
            // list.
            return Long.MAX_VALUE;
        }
    }

    /** The airline's name for its code; an unknown code is shown as it is. */
    public static String airlineName(String code) {
        // String.valueOf turns null into "null", so the switch never sees null. A null code then
        // falls to default and is returned as null.
        switch (String.valueOf(code)) {
            case "GAR": return "Garuda";
            case "NAM": return "NamAir";
            case "BAT": return "Batik Air";
            case "CIT": return "CitiLink";
            case "SRI": return "Sriwijaya";
            case "LIO": return "Lion";
            case "AIR": return "Air Asia";
            default: return code;
        }
    }

    /** The airline's logo, or 0 for an unknown code. */
    public static int airlineLogo(String code) {
        // Null codes are handled the same way as in airlineName, and callers skip setImageResource
        // when this returns 0.
        switch (String.valueOf(code)) {
            case "GAR": return R.drawable.logo_airline_garuda;
            case "NAM": return R.drawable.logo_airline_nam;
            case "BAT": return R.drawable.logo_airline_batik;
            case "CIT": return R.drawable.logo_airline_citilink;
            case "SRI": return R.drawable.logo_airline_sriw;
            case "LIO": return R.drawable.logo_airline_lion;
            case "AIR": return R.drawable.logo_airline_airasia;
            default: return 0;
        }
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm" time. */
    static String time(String datetime) {
        // Characters 11 to 15 of a "yyyy-MM-dd HH:mm" value are the clock time, so a value ending
        // in "06:30" yields "06:30". A shorter string is returned whole, and null becomes "null".
        return datetime != null && datetime.length() >= 16 ? datetime.substring(11, 16) : String.valueOf(datetime);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView airline, depart, arrive, duration, transit, price;
        final View lyt_parent;

        ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            airline = v.findViewById(R.id.txt_airline);
            depart = v.findViewById(R.id.txt_depart);
            arrive = v.findViewById(R.id.txt_arrive);
            duration = v.findViewById(R.id.txt_duration);
            transit = v.findViewById(R.id.txt_transit);
            price = v.findViewById(R.id.txt_price);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlightResult r = items.get(position);
        FlightSegment first = r.flight.get(0);
        FlightSegment last = r.flight.get(r.flight.size() - 1);
        int logo = airlineLogo(r.airline);
        if (logo != 0) holder.icon.setImageResource(logo);
        holder.airline.setText(String.format("%s %s", airlineName(r.airline), first.flight_num));
        holder.depart.setText(String.format("%s %s", time(first.depart_datetime), first.depart_port));
        holder.arrive.setText(String.format("%s %s", time(last.arrive_datetime), last.arrive_port));
        long m = minutes(r);
        // Splits the minutes into hours and remainder: 155 gives "2j 35m". Locale.US fixes the
        // digits used.
        holder.duration.setText(String.format(Locale.US, "%dj %dm", m / 60, m % 60));
        holder.transit.setText(String.format("%s \u2022 %s", r.transit, flight.seat_class));
        // The row shows the fare per adult, while the cheapest sort uses the party total from
        // totalPrice. The sorted order can therefore differ from the order of the prices shown.
        holder.price.setText(String.format("Rp %s /org", Tools.getFormattedPrice(r.price_adult, ctx)));
        holder.lyt_parent.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects inserts and sorts made after
            // binding.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, r, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
