/*
 * Draws a carriage's SeatMap entries as a grid of labelled cells and reports taps on available
 * seats to an optional listener. Unavailable seats show grey and get no click handler. Available
 * seats show green when selected and white otherwise, and tapping them calls the listener with the
 * seat and its position. There is no aisle case here: every entry is treated as a seat. The
 * caller's list is used as is, so the caller must notify after editing it.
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
import irs.mobile.app.train.model.SeatMap;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapterV2 extends RecyclerView.Adapter<SeatAdapterV2.MyViewHolder> {

    /**
     * Replaced by the constructor argument. A null list would make getItemCount throw.
     */
    private List<SeatMap> seatMapList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    Context context;
    public SeatAdapterV2(Context context, List<SeatMap> seatMapList) {
        this.seatMapList = seatMapList;
        this.context = context;
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return seatMapList.size();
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

        final int index = position;
        // Kept final so the click handler reports this exact object, which the fragment then
        // changes in place.
        final SeatMap seat = seatMapList.get(position);



        // Label is row then column, e.g. row 12 and column "A" give "12A".
        holder.title.setText(String.format("%s%s", String.valueOf(seat.wagondetrow), seat.wagondetcol));

        // Unavailable seats are grey and are not wired for clicks; a reused cell drops the
        // listener of the seat it showed before.
        holder.title.setOnClickListener(null);
        if (!seat.isavilable) {
            holder.title.setBackgroundResource(R.drawable.shape_rectangle_grey);
        }
        else {
            holder.title.setBackgroundResource(R.drawable.shape_retangle_white_trans);
            if (seat.selected == 1)
                holder.title.setBackgroundResource(R.drawable.shape_rectange_green);
            else
                holder.title.setBackgroundResource(R.drawable.shape_retangle_white);
            holder.title.setClickable(true);
            holder.title.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Taps are ignored until a listener is set.
                     if(onItemClickListener != null)
                         onItemClickListener.onItemClick(v,seat,index);
                 }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }


    public interface OnItemClickListener {

        /**
         * Gets the tapped view, the seat instance from the list, and its position at bind time.
         */
        void onItemClick(View view, SeatMap obj, int index);
    }


}
