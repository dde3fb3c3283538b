/*
 * Shared body of the four sales-history tabs: each subclass supplies only stage(), and this class
 * fetches that stage's orders, shows them and toggles an empty message. Loading happens on every
 * resume and whenever the tab becomes visible, so an order that moved on in another tab appears in
 * its new tab. On the new-orders tab a tap offers to accept the order, after which the list
 * reloads.
 */
package irs.mobile.app.marketplace.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.ActivityDetailOrder;
import irs.mobile.app.marketplace.adapter.AdapterBuyerOrder;
import irs.mobile.app.marketplace.api.Callback.CallbackListOrder;
import irs.mobile.app.marketplace.model.OrderModel;
import irs.mobile.app.utils.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of the seller's sales history (SellerOrderHistori): the shop's orders at one stage, newest first,
 * reloaded whenever the screen shows; an order opens its detail as the seller (where the waybill goes in).
 */
public abstract class OrderStage extends Fragment {
    /**
     * Shows one stage's orders; its adapter is replaced on every load.
     */
    private RecyclerView recyclerView;
    /**
     * Kept so the empty-state view can be found when a response arrives.
     */
    private View root;

    /** 0 new (paid), 1 ready to ship, 2 shipped, 3 delivered. */
    abstract int stage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.layout_list, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((TextView) root.findViewById(R.id.no_item_message)).setText("Tidak ada order");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first show and any return to this screen, such as coming back from the order
        // detail.
        load();
    }

    /** A tab shows the latest orders each time it is chosen (an order moves on between tabs). */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check prevents loading before onCreateView; a tab chosen before it is
        // resumed is loaded by onResume instead.
        if (isVisibleToUser && isResumed()) load();
    }

    private void load() {
        RestAdapter.createAPI_Marketplace().getSellerOrders(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid(), stage())
                .enqueue(new Callback<CallbackListOrder>() {
                    @Override
                    public void onResponse(Call<CallbackListOrder> call, Response<CallbackListOrder> response) {
                        CallbackListOrder resp = response.body();
                        if (getActivity() == null || resp == null || !resp.success) return;
                        // A null data list becomes an empty one, so the empty message shows
                        // instead of a crash.
                        AdapterBuyerOrder adapter = new AdapterBuyerOrder(getActivity(), resp.data == null ? new ArrayList<>() : resp.data);
                        adapter.showBuyer = true;
                        adapter.setOnItemClickListener((v, order) -> open(order));
                        recyclerView.setAdapter(adapter);
                        // The empty message follows the row count of the list just set: shown at
                        // 0, hidden otherwise.
                        root.findViewById(R.id.lyt_no_item).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CallbackListOrder> call, Throwable t) {
                        Log.v("sellerorders", String.valueOf(t.getMessage()));
                    }
                });
    }

    /** Opens the order's detail; a new order may instead be accepted, which makes it ready to ship. */
    void open(OrderModel order) {
        // Only stage 0 offers the accept choice; every other stage goes straight to the detail.
        if (stage() != 0) {
            ActivityDetailOrder.navigate(getActivity(), order, true);
            return;
        }
        // Choice 0 opens the detail, choice 1 accepts the order.
        new AlertDialog.Builder(getActivity()).setTitle("Order " + order.code)
                .setItems(new String[]{"Lihat detail / input resi", "Terima order (siap kirim)"}, (d, which) -> {
                    if (which == 0) ActivityDetailOrder.navigate(getActivity(), order, true);
                    else terima(order);
                }).show();
    }

    private void terima(OrderModel order) {
        RestAdapter.createAPI_Marketplace().terimaOrder(order.id, SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallBackGeneral>() {
                    @Override
                    public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                        CallBackGeneral resp = response.body();
                        // The server's message is shown whatever its success flag; the fallback
                        // text covers a missing body.
                        if (getActivity() == null) return;
                        new AlertDialog.Builder(getActivity()).setMessage(resp != null ? resp.msg : getString(R.string.failed_text))
                                .setPositiveButton("OK", null).show();
                        // Reloads so an accepted order leaves the new-orders tab at once.
                        load();
                    }

                    @Override
                    public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                        // A network failure only logs, with no dialog and no reload.
                        Log.v("terimaorder", String.valueOf(t.getMessage()));
                    }
                });
    }
}
