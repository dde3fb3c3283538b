/*
 * Shows a carriage's seat map as a grid of one-line cells and passes taps on bookable seats to an
 * optional listener. Each cell's look depends on the seat. A status of 1 shows grey with no click
 * handler, and an empty column shows a transparent gap. Other seats show green when selected or
 * white otherwise, and they are clickable. The adapter keeps the caller's list itself, so edits
 * the caller makes show after the caller sends a notify call.
 */
package irs.mobile.app.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.MyViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, so getItemCount depends on
     * the caller passing a non-null list.
     */
    private List<SeatClass> seatClassList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    Context context;
    public SeatAdapter(Context context, List<SeatClass> seatClassList) {
        this.seatClassList = seatClassList;
        this.context = context;
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return seatClassList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_seat, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position captured when the cell is bound, and the click reports this value. The
        // fragments keep it valid by reinserting each edited seat at the same position.
        final int index = position;
        final SeatClass seat = seatClassList.get(position);



        // Row number followed by column, e.g. row 3 and column "B" give "3B". An aisle entry with
        // an empty column shows only "3".
        holder.title.setText(String.format("%s%s", String.valueOf(seat.seat_row), seat.seat_column));

        // A reused cell drops the listener of the seat it showed before; only the bookable-seat
        // branch below sets one.
        holder.title.setOnClickListener(null);
        if (seat.status == 1) {
            holder.title.setBackgroundResource(R.drawable.shape_rectangle_grey);
        }
        else {
            // an empty column marks an aisle gap, not a seat
            if (seat.seat_column.isEmpty()) {
                holder.title.setBackgroundResource(R.drawable.shape_retangle_white_trans);
            } else {
                if (seat.selected == 1)
                    holder.title.setBackgroundResource(R.drawable.shape_rectange_green);
                else
                    holder.title.setBackgroundResource(R.drawable.shape_retangle_white);
                holder.title.setClickable(true);
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps on bookable seats do nothing.
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(v, seat, index);
                    }
                });
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);

        }
    }



    /**
     * Receives the tapped view, the same seat object held in the list, and its position, so a
     * handler can change the seat in place.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, SeatClass obj, int index);
    }


}
