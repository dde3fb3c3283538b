/*
 * Shows the user's virtual accounts as RecyclerView rows, with bank, account number and holder
 * name in each. onCreateViewHolder inflates a row and its ViewHolder looks up the three TextViews
 * once. onBindViewHolder fills them from the record at that position, and getItemCount sizes the
 * list.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import irs.mobile.app.R;
import irs.mobile.app.model.VirtualAccount;

/** The user's virtual accounts: bank, number and holder. */
public class VAadapter extends RecyclerView.Adapter<VAadapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so changes to it only show after the adapter
     * is notified.
     */
    private final List<VirtualAccount> items;
    private final Context ctx;

    public VAadapter(Context context, List<VirtualAccount> items) {
        this.ctx = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bank, nomor, nama;

        public ViewHolder(View v) {
            super(v);
            bank = v.findViewById(R.id.txt_bank_va);
            nomor = v.findViewById(R.id.txt_nomor_va);
            nama = v.findViewById(R.id.txt_nama_va);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_va, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VirtualAccount va = items.get(position);
        holder.bank.setText(va.bank);
        holder.nomor.setText(va.nomor_va);
        holder.nama.setText(va.nama);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
