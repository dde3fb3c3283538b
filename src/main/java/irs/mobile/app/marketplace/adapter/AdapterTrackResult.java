/*
 * Shows tracking events as rows of time, place and description, one row per event, in the order
 * the list holds them.
 */
package irs.mobile.app.marketplace.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.TrackingResult;

import java.util.List;

/** The events of a waybill's tracking: when, where and what happened. */
public class AdapterTrackResult extends RecyclerView.Adapter<AdapterTrackResult.ViewHolder> {

    /**
     * Kept by reference and never changed here; the caller owns its content.
     */
    private final List<TrackingResult.Event> items;

    public AdapterTrackResult(List<TrackingResult.Event> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView waktu, kota, keterangan;

        /**
         * The three text views are found once when a row is inflated and reused on rebind.
         */
        ViewHolder(View v) {
            super(v);
            waktu = v.findViewById(R.id.waktu);
            kota = v.findViewById(R.id.kota);
            keterangan = v.findViewById(R.id.keterangan);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_event, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each field is set straight from the event; the adapter does no formatting.
        TrackingResult.Event e = items.get(position);
        holder.waktu.setText(e.waktu);
        holder.kota.setText(e.kota);
        holder.keterangan.setText(e.keterangan);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
