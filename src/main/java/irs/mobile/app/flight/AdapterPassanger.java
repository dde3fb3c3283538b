/*
 * Shows a list of passengers in a RecyclerView. Each row displays the passenger's title and full
 * name, and a tap is reported to an optional listener. The adapter reads directly from the list
 * given to its constructor.
 */
package irs.mobile.app.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.flight.model.Pessager;

import java.util.ArrayList;
import java.util.List;

public class AdapterPassanger extends RecyclerView.Adapter<AdapterPassanger.ViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument. A null argument would make
     * getItemCount throw.
     */
    private List<Pessager> items = new ArrayList<>();

    /**
     * Optional. When it is null, row taps are ignored.
     */
    private AdapterPassanger.OnItemClickListener mOnItemClickListener;
    private Context ctx;

    public AdapterPassanger(Context context, List<Pessager> items) {
        // Stored as given, so changes the caller makes to this list show up only after the adapter
        // is notified.
        this.items = items;
        ctx = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Pessager obj, int position);
    }

    public void setOnItemClickListener(final AdapterPassanger.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Caches the row's child views once per inflated row. icon is looked up but never set in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View lyt_parent;
        public TextView txt_title;
        public TextView txt_name;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            txt_title = v.findViewById(R.id.txt_title);
            txt_name = v.findViewById(R.id.txt_name);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }
    @Override
    public AdapterPassanger.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passanger_flight, parent, false);
        return new AdapterPassanger.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterPassanger.ViewHolder holder, final int position) {
        final Pessager passanger = items.get(position);

        // Joins first and last name with a space, for example "X" and "Y" give "X Y". A null part
        // prints as the text "null".
        holder.txt_name.setText(String.format("%s %s",passanger.first_name,passanger.last_name));
        holder.txt_title.setText(passanger.title);

        // Each bind replaces the row's click listener. The listener captures the position and
        // passenger at bind time, so if items move without a rebind, the old position is reported.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, passanger, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * IDs equal the adapter position, so an item's ID changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
