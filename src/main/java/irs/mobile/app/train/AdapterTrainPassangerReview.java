/*
 * Read-only rows for each Passenger of the list given at construction, with no click handling. The
 * list is held as given and is only read, for counting and binding.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;

import java.util.List;

/** The passengers of a booking to review: name, id number (an infant's date of birth) and picked seat. */
public class AdapterTrainPassangerReview extends RecyclerView.Adapter<AdapterTrainPassangerReview.OriginalViewHolder> {

    private final List<Passenger> items;

    public AdapterTrainPassangerReview(Activity ctx, List<Passenger> items) {
        this.items = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView name, id, seat;

        public OriginalViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
            id = v.findViewById(R.id.txt_idnumber);
            seat = v.findViewById(R.id.txt_seat);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_passanger_review, parent, false));
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        Passenger p = items.get(position);
        holder.name.setText(p.name);
        // is_infant decides which field is read: infant_date_of_birth for an infant, no_ktp
        // otherwise, each after its own label.
        holder.id.setText(p.is_infant ? "Bayi, lahir " + p.infant_date_of_birth : "NIK " + p.no_ktp);
        // Infants get an empty seat line; for anyone else, a null seat_lable shows a fallback text
        // instead of the word null after the label.
        holder.seat.setText(p.is_infant ? "" : (p.seat_lable == null ? "Kursi dipilihkan" : "Kursi " + p.seat_lable));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
