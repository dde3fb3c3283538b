/*
 * Shows a list of AccountReport entries in a RecyclerView. Each row shows the transaction date, a
 * "type - recipient" line and the total amount with dots as thousands separators. Row clicks go to
 * an optional listener along with the report behind that row. setItems swaps the backing list and
 * redraws every row.
 */
package irs.mobile.app.kaspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import irs.mobile.app.R;
import irs.mobile.app.model.AccountReport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterHistori extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is only a starting value; the constructor replaces it with the list it is
     * given.
     */
    private List<AccountReport> items=new ArrayList<>();
    private Context ctx;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, AccountReport obj);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_waktu,txt_type,txt_amount;
        public MaterialRippleLayout lyt_parent;
        public ViewHolder(View v) {
            super(v);
            txt_waktu=v.findViewById(R.id.txt_waktu);
            txt_type=v.findViewById(R.id.txt_type);
            txt_amount=v.findViewById(R.id.txt_amount);
            lyt_parent=v.findViewById(R.id.lyt_parent);
        }
    }

    public AdapterHistori(Context context, List<AccountReport> items){
        this.ctx=context;
        // The caller's list is stored itself, so later changes to it show up only after a notify
        // call.
        this.items=items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_histori_kaspro, parent, false);
        return new AdapterHistori.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AdapterHistori.ViewHolder) {
            final AdapterHistori.ViewHolder view = (AdapterHistori.ViewHolder) holder;
            final AccountReport p = items.get(position);
            view.txt_waktu.setText(p.transaction_date);

            String trans_desc=p.type+ " - "+p.recipient;
            view.txt_type.setText(trans_desc);

            // The pattern has no decimals, so fractions are rounded away. For example, 1500000
            // formats as "1,500,000" and becomes "1.500.000" after the replace. The grouping
            // character comes from the default locale, and only commas are swapped.
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String formattedTotal = formatter.format(Double.valueOf(p.trans_total_amount));
            formattedTotal = formattedTotal.replaceAll(",", ".");

            view.txt_amount.setText(formattedTotal);

            // The listener is read when the click happens, not when the row is bound, so a
            // listener set after binding still receives clicks.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null) {
                        onItemClickListener.onItemClick(view, p);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AccountReport> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every visible row, because no finer change information is
        // kept.
        notifyDataSetChanged();
    }
}
